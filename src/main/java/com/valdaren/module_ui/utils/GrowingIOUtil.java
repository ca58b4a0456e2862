/*
 * Static helpers around the GrowingIO analytics SDK. initConfig starts the SDK with a channel and
 * a test flag. track and setUserId reach the SDK singleton through getInstance, so they expect
 * initConfig to have run first. track adds the login state, the device model and a local timestamp
 * to each event before sending it.
 */
package com.valdaren.module_ui.utils;

import android.app.Application;
import android.os.Build;

import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.valdaren.database.DAOManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GrowingIOUtil {
    /**
     * Shared by every track call; the pattern gives local time to the second.
     */
    private  static SimpleDateFormat timeFormatter= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * SDK 初始化
     *
     * @param application 参数一：application
     * @param channel     参数二：渠道包名称
     * @param testMode    参数三：是否开启测试模式(true或false)
     */

    public static void initConfig(Application application, String channel, boolean testMode) {
        // The single testMode flag turns on both the SDK's debug mode and its test mode.
        GrowingIO.startWithConfiguration(application, new Configuration()
                .trackAllFragments()
                .setChannel(channel)
                .setDebugMode(testMode)
                .setTestMode(testMode));

    }

    private static GrowingIO getInstance() {
        return GrowingIO.getInstance();
    }

    /**
     * @param event      自定义 event 名称
     * @param attributes event 属性 JSONObject 格式
     */
    public static void track(String event,JSONObject attributes) {
        // The caller's attributes object is changed in place and must not be null; uid, model and
        // timestamp overwrite any existing keys of those names, and a logged-out user gets the
        // literal uid "unlogin".
        try {
            if (DAOManager.getInstance().getLoginServ().isLogin()) {
                attributes.put("uid",DAOManager.getInstance().getLoginServ().getLoginUserInfo().getUserId());
            }else{
                attributes.put("uid","unlogin");
            }
            // Four build fields joined by dashes, manufacturer first.
            attributes.put("model",Build.MANUFACTURER + "-" + Build.MODEL + "-" + Build.BRAND +"-"+ Build.DEVICE);
            attributes.put("timestamp",timeFormatter.format(new Date(System.currentTimeMillis())));


        }catch (JSONException e){
            e.printStackTrace();
        }

        // A failed put is only printed, so the event is still sent with whatever keys were added
        // before the failure.
        getInstance().track(event, attributes);
    }

    /**
     * 绑定用户id
     *
     * @param useId 用户id
     */
    public static void setUserId(String useId) {
        getInstance().setUserId(useId);
    }
}
