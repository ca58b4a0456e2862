// Stand-in for the ydk SDK's RNModalProxy: shows a React Native page as a modal dialog over the
// activity; with no JavaScript running, the dialog shows the component name and its props as
// RNPageActivity does.
package ydk.navigation.page;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

public class RNModalProxy {

    private final Dialog dialog;

    public RNModalProxy(Activity activity, String componentName, Bundle props) {
        dialog = new Dialog(activity);
        dialog.setContentView(RNPageActivity.componentView(activity, componentName,
                RNPageActivity.propsJson(props)));
    }

    public void showModal() {
        dialog.show();
    }

    public void dismissModal() {
        dialog.dismiss();
    }
}
