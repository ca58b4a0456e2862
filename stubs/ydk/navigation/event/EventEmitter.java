// Stand-in for the ydk SDK's EventEmitter: sends named events toward script. No JavaScript runs
// here (the React Native host has no script to reach), so each event is written to the log
// (tag "EventEmitter") as "<name> <data>".
package ydk.navigation.event;

import android.os.Bundle;
import android.util.Log;

import com.facebook.react.ReactNativeHost;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventEmitter implements IEmitComponent {

    public EventEmitter(ReactNativeHost reactNativeHost) {
    }

    public void emit(String eventName, Object data) {
        Log.i("EventEmitter", eventName + " " + data);
    }

    @Override
    public void emitComponentDidDisappear(String componentName, String passProps) {
        emit("componentDidDisappear", component(componentName, "passProps", passProps));
    }

    @Override
    public void emitComponentDidAppear(String componentName, String passProps) {
        emit("componentDidAppear", component(componentName, "passProps", passProps));
    }

    @Override
    public void emitComponentReceiveResult(String componentName, Bundle resultBundle) {
        emit("componentReceiveResult", component(componentName, "result", resultBundle));
    }

    @Override
    public void emitChangeLoginResult() {
        emit("changeLoginResult", null);
    }

    private static Map<String, Object> component(String componentName, String key, Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("componentName", componentName);
        data.put(key, value);
        return data;
    }
}
