package com.valdaren.module_ui.utils

/**
 * Info log for debugging output, written through LogUtil.
 */
fun debugLogI(tag: String, msg: String) {
    LogUtil.i(tag, msg)
}
