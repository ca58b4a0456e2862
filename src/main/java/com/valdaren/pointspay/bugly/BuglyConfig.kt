package com.valdaren.pointspay.bugly

/**
 * The crash reporting part of the app config, "bugly": {"appId": ...}. Read with
 * YdkConfigManager.getConfig(BuglyConfig::class.java), which fills it from the whole config.
 */
class BuglyConfig {

    private var bugly: Bugly? = null

    val appId: String?
        get() = bugly?.appId

    private class Bugly {
        var appId: String? = null
    }
}
