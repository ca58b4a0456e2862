// Stand-in for React Native's ReactRootView: starting an application on it creates the instance
// manager's context and modules, then tells the event listener the view is attached. No
// JavaScript runs, so the view itself stays empty.
package com.facebook.react;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {

    public interface ReactRootViewEventListener {
        void onAttachedToReactInstance(ReactRootView rootView);
    }

    private ReactRootViewEventListener eventListener;

    public ReactRootView(Context context) {
        super(context);
    }

    public void setEventListener(ReactRootViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName) {
        reactInstanceManager.createReactContextIfNeeded();
        Log.i("ReactRootView", "started " + moduleName);
        if (eventListener != null) {
            eventListener.onAttachedToReactInstance(this);
        }
    }
}
