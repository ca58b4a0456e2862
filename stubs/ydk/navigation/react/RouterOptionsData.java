// Stand-in for the ydk SDK's RouterOptionsData: the EventBus event carrying a router action
// ("pop", "setResult") for a component.
package ydk.navigation.react;

import com.facebook.react.bridge.ReadableMap;

public class RouterOptionsData {

    private final String action;
    private final String componentId;
    private final ReadableMap props;

    public RouterOptionsData(String action, String componentId, ReadableMap props) {
        this.action = action;
        this.componentId = componentId;
        this.props = props;
    }

    public String getAction() {
        return action;
    }

    public String getComponentId() {
        return componentId;
    }

    public ReadableMap getProps() {
        return props;
    }
}
