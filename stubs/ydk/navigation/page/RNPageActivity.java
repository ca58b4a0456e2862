// Stand-in for the ydk SDK's RNPageActivity: a React Native page. No JavaScript runs here, so the
// page shows one TextView with the component name (extra "Component") on the first line and its
// props (the other extras, "withmodal" aside) as JSON on the second. It reports appear/disappear
// and results to the provider's event emitter, hands the provider the results it claims, lets it
// take back presses, and keeps the provider's secure components off screenshots.
package ydk.navigation.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.TreeSet;

import ydk.navigation.Navigation;
import ydk.navigation.event.IEmitComponent;
import ydk.navigation.provider.NavigationProvider;

public class RNPageActivity extends Activity {

    private String componentName;
    private String passProps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Bundle props = extras == null ? new Bundle() : new Bundle(extras);
        props.remove("Component");
        props.remove("withmodal");
        componentName = getIntent().getStringExtra("Component");
        passProps = propsJson(props);

        NavigationProvider provider = Navigation.getNavigationProvider();
        if (provider != null && provider.getSecureRNComponent().contains(componentName)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(componentView(this, componentName, passProps));
    }

    @Override
    protected void onResume() {
        super.onResume();
        IEmitComponent emitter = emitter();
        if (emitter != null) {
            emitter.emitComponentDidAppear(componentName, passProps);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        IEmitComponent emitter = emitter();
        if (emitter != null) {
            emitter.emitComponentDidDisappear(componentName, passProps);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NavigationProvider provider = Navigation.getNavigationProvider();
        if (provider == null) {
            return;
        }
        if (provider.isActivityResult(requestCode, resultCode)) {
            provider.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            IEmitComponent emitter = provider.providerEventEmitter();
            if (emitter != null) {
                emitter.emitComponentReceiveResult(componentName, data.getExtras());
            }
        }
    }

    @Override
    public void onBackPressed() {
        NavigationProvider provider = Navigation.getNavigationProvider();
        if (provider != null && provider.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private static IEmitComponent emitter() {
        NavigationProvider provider = Navigation.getNavigationProvider();
        return provider == null ? null : provider.providerEventEmitter();
    }

    static TextView componentView(Context context, String componentName, String passProps) {
        TextView view = new TextView(context);
        view.setText(componentName + "\n" + passProps);
        return view;
    }

    /** The props as JSON text (slashes left unescaped). */
    static String propsJson(Bundle props) {
        return toJson(props).toString().replace("\\/", "/");
    }

    @SuppressWarnings("deprecation")
    private static JSONObject toJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle == null) {
            return json;
        }
        for (String key : new TreeSet<>(bundle.keySet())) {
            Object value = bundle.get(key);
            try {
                json.put(key, value instanceof Bundle ? toJson((Bundle) value) : JSONObject.wrap(value));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return json;
    }
}
