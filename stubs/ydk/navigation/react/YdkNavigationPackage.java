// Stand-in for the ydk SDK's YdkNavigationPackage: no script runs to call a navigation module, so
// it registers no native module; routing requests reach the activities as EventBus events.
package ydk.navigation.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public class YdkNavigationPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
