// Stand-in for the ydk SDK's ModalOptionsData: the EventBus event asking to show a page as a
// modal.
package ydk.navigation.react;

import com.facebook.react.bridge.ReadableMap;

public class ModalOptionsData {

    private final String componentName;
    private final ReadableMap props;

    public ModalOptionsData(String componentName, ReadableMap props) {
        this.componentName = componentName;
        this.props = props;
    }

    public String getComponentName() {
        return componentName;
    }

    public ReadableMap getProps() {
        return props;
    }
}
