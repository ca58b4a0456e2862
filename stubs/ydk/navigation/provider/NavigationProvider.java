// Stand-in for the ydk SDK's NavigationProvider: what the app tells the navigation layer (back
// handling, event emitter, results it takes over, home page, pages to keep off screenshots).
package ydk.navigation.provider;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import ydk.navigation.event.IEmitComponent;

public interface NavigationProvider {

    boolean onBackPressed();

    IEmitComponent providerEventEmitter();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean isActivityResult(int requestCode, int resultCode);

    Class<? extends Activity> getHomeActivityClass();

    List<String> getSecureRNComponent();
}
