// Stand-in for the ydk SDK's PushOptionsData: the EventBus event asking to push a page.
package ydk.navigation.react;

import android.os.Bundle;

public class PushOptionsData {

    private final String componentName;
    private final String componentId;
    private final Bundle props;

    public PushOptionsData(String componentName, String componentId, Bundle props) {
        this.componentName = componentName;
        this.componentId = componentId;
        this.props = props;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getComponentId() {
        return componentId;
    }

    public Bundle getProps() {
        return props;
    }
}
