package com.valdaren.module_ui.utils

import android.content.Context
import android.os.Bundle

import ydk.navigation.Navigation

/**
 * Opens React Native pages by their component name.
 */
object RNUtil {

    fun openRNPage(context: Context, pageName: String, bundle: Bundle?) {
        Navigation.openRNPage(context, pageName, bundle)
    }
}
