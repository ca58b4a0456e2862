// Stand-in for the ydk SDK's YdkConfigManager: reads the config JSON given to Ydk.setup into the
// asked class with Gson. The system property pointspay.httpBaseUrl, when set, replaces the
// config's httpBaseUrl (so a run can reach the local stand-in server).
package ydk.core;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class YdkConfigManager {

    private static String configJson;

    private YdkConfigManager() {
    }

    static void setConfig(String json) {
        configJson = json;
    }

    public static <T> T getConfig(Class<T> cls) {
        if (configJson == null) {
            throw new IllegalStateException("Ydk.setup has not been called");
        }
        JsonObject config = JsonParser.parseString(configJson).getAsJsonObject();
        String httpBaseUrl = System.getProperty("pointspay.httpBaseUrl");
        if (httpBaseUrl != null && !httpBaseUrl.isEmpty()) {
            config.addProperty("httpBaseUrl", httpBaseUrl);
        }
        return new Gson().fromJson(config, cls);
    }
}
