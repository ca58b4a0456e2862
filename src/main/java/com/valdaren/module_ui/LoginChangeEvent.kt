package com.valdaren.module_ui

/**
 * EventBus event telling screens that the login changed. type names the change and code its kind,
 * e.g. type "com.nutritionplan.login.change" with code 1001.
 */
class LoginChangeEvent(val type: String?, val code: Int)
