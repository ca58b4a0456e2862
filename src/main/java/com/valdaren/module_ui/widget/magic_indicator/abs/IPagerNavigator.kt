package com.valdaren.module_ui.widget.magic_indicator.abs

/**
 * The view a MagicIndicator shows; it gets the page events of the pager it follows.
 */
interface IPagerNavigator {

    /**
     * Called when the navigator is put into a MagicIndicator; builds its views.
     */
    fun onAttachToMagicIndicator()

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)
}
