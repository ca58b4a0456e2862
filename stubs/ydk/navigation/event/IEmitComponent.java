// Stand-in for the ydk SDK's IEmitComponent: page life-cycle and login events sent to script.
package ydk.navigation.event;

import android.os.Bundle;

public interface IEmitComponent {

    void emitComponentDidDisappear(String componentName, String passProps);

    void emitComponentDidAppear(String componentName, String passProps);

    void emitComponentReceiveResult(String componentName, Bundle resultBundle);

    void emitChangeLoginResult();
}
