// Stand-in for the ydk SDK's IRouter: the routing calls a page host answers (push, pop, result,
// modal).
package ydk.navigation.react;

import android.os.Bundle;

import com.facebook.react.bridge.ReadableMap;

public interface IRouter {

    void push(String componentName, String componentId, Bundle options);

    void setResult(String componentId, String targetComponentId, ReadableMap data);

    void pop(String componentId);

    void popTo(String componentId);

    void popToRoot();

    void popToRoot(Integer tabIndex);

    void showModal(String componentName, ReadableMap options);

    void dismissModal();
}
