package com.valdaren.module_ui.utils.extensions

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * Screen width in pixels.
 */
fun SCREEN_WIDTH(): Int = Resources.getSystem().displayMetrics.widthPixels

/**
 * Screen height in pixels.
 */
fun SCREEN_HEIGHT(): Int = Resources.getSystem().displayMetrics.heightPixels

/**
 * Height in pixels of the action bar of context's theme (android:actionBarSize); 0 when the theme
 * does not set it.
 */
fun ACTION_BAR_HEIGHT(context: Context): Int {
    val typedValue = TypedValue()
    if (context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
        return TypedValue.complexToDimensionPixelSize(typedValue.data, context.resources.displayMetrics)
    }
    return 0
}

/**
 * dp to px, rounded.
 */
fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * px to dp, rounded.
 */
fun px2dp(px: Double): Int = (px / Resources.getSystem().displayMetrics.density + 0.5).toInt()
