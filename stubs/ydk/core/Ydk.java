// Stand-in for the ydk SDK's Ydk: keeps the application and the app config JSON given at setup,
// the event emitter, and answers permission checks from the state Android reports.
package ydk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.facebook.react.ReactApplication;

import io.reactivex.Observable;
import ydk.navigation.event.EventEmitter;

public final class Ydk {

    private static Application application;
    private static EventEmitter eventEmitter;

    private Ydk() {
    }

    public static void setup(Application app, String configJson) {
        application = app;
        YdkConfigManager.setConfig(configJson);
        eventEmitter = new EventEmitter(app instanceof ReactApplication
                ? ((ReactApplication) app).getReactNativeHost() : null);
    }

    public static Context getApplicationContext() {
        return application;
    }

    public static EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    /** Emits true when every permission is granted, else false (nothing is asked of the user). */
    public static Observable<Boolean> getPermissions(Activity activity, String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        });
    }
}
