// Stand-in for the ydk SDK's NativePageLinker: a component name that is the class name of an
// activity the app's manifest declares is a native page and opens directly. From an Activity (the
// router that holds it) the page starts for a result under the router's request code 1002, so its
// RESULT_OK comes back to the router's onActivityResult; other contexts start it as a new task.
// Deep links <scheme>://<ComponentName>?key=value open that page (native or React Native) with the
// query parameters as string props.
package ydk.navigation.react;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import ydk.navigation.Navigation;

public class NativePageLinker {

    private static final NativePageLinker INSTANCE = new NativePageLinker();
    private static final int REQUEST_CODE = 1002;

    public static NativePageLinker getInstance() {
        return INSTANCE;
    }

    public boolean isNativePages(Context context, String componentName) {
        if (componentName == null || componentName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getActivityInfo(new ComponentName(context, componentName), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void directOpen(Context context, String componentName, Bundle props) {
        Intent intent = new Intent().setClassName(context, componentName);
        if (props != null) {
            intent.putExtras(props);
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void open(Context context, String scheme, Uri uri) {
        if (!scheme.equals(uri.getScheme())) {
            return;
        }
        String componentName = uri.getHost();
        if (componentName == null || componentName.isEmpty()) {
            return;
        }
        Bundle props = new Bundle();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                props.putString(name, uri.getQueryParameter(name));
            }
        }
        if (isNativePages(context, componentName)) {
            directOpen(context, componentName, props);
        } else {
            Navigation.openRNPage(context, componentName, props);
        }
    }
}
