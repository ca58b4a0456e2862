// Stand-in for the ydk SDK's HomePagePushResultEvent: the EventBus event carrying the extras a
// pushed page returned.
package ydk.navigation.event;

import android.os.Bundle;

public class HomePagePushResultEvent {

    private final Bundle data;

    public HomePagePushResultEvent(Bundle data) {
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }
}
