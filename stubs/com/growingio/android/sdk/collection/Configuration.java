// Stand-in for the GrowingIO SDK's Configuration: the start options the app hands to
// GrowingIO.startWithConfiguration, kept as given.
package com.growingio.android.sdk.collection;

public class Configuration {

    private boolean trackAllFragments;
    private String channel;
    private boolean debugMode;
    private boolean testMode;

    public Configuration trackAllFragments() {
        this.trackAllFragments = true;
        return this;
    }

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public Configuration setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    @Override
    public String toString() {
        return "Configuration{trackAllFragments=" + trackAllFragments + ", channel=" + channel
                + ", debugMode=" + debugMode + ", testMode=" + testMode + "}";
    }
}
