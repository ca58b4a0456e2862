package com.valdaren.module_ui.widget.magic_indicator.buildins.commonnavigator.abs

import android.content.Context

/**
 * Supplies the titles and the indicator of a CommonNavigator. Title and indicator must be Views.
 */
abstract class CommonNavigatorAdapter {

    abstract fun getCount(): Int

    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView

    /**
     * null for no indicator.
     */
    abstract fun getIndicator(context: Context): IPagerIndicator?
}
