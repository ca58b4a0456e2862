// Stand-in for the ydk SDK's YdkAlbumPackage (the photo album package): no script runs to call its
// modules here, so it registers no native module.
package ydk.album.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public class YdkAlbumPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
