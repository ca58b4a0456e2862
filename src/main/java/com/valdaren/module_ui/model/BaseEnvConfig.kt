package com.valdaren.module_ui.model

/**
 * The part of the app config that names the environment ("env": "prod", "mo", ...). Read with
 * YdkConfigManager.getConfig(BaseEnvConfig::class.java).
 */
class BaseEnvConfig {
    var env: String? = null
}
