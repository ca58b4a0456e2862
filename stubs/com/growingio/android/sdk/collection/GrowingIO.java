// Stand-in for the GrowingIO analytics SDK's GrowingIO: nothing is sent anywhere; the one instance
// records what it is given (the start configuration, custom events with their attributes, the
// user id), readable through getConfiguration, getTrackedEvents and getUserId.
package com.growingio.android.sdk.collection;

import android.app.Application;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    private Configuration configuration;
    private final List<Event> trackedEvents = Collections.synchronizedList(new ArrayList<>());
    private volatile String userId;

    /** One custom event as the app handed it over. */
    public static final class Event {
        public final String name;
        public final JSONObject attributes;

        Event(String name, JSONObject attributes) {
            this.name = name;
            this.attributes = attributes;
        }

        @Override
        public String toString() {
            return name + " " + attributes;
        }
    }

    private GrowingIO() {
    }

    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        INSTANCE.configuration = configuration;
        return INSTANCE;
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject attributes) {
        trackedEvents.add(new Event(eventName, attributes));
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The configuration given at start, or null before start. */
    public Configuration getConfiguration() {
        return configuration;
    }

    public List<Event> getTrackedEvents() {
        synchronized (trackedEvents) {
            return new ArrayList<>(trackedEvents);
        }
    }

    public String getUserId() {
        return userId;
    }
}
