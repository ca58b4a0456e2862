package com.valdaren.module_ui.widget.magic_indicator.buildins.commonnavigator.abs

import com.valdaren.module_ui.widget.magic_indicator.buildins.commonnavigator.model.PositionData

/**
 * The indicator a CommonNavigator draws behind its titles.
 */
interface IPagerIndicator {

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)

    fun onPageSelected(position: Int)

    fun onPageScrollStateChanged(state: Int)

    /**
     * The titles' positions, once they are laid out.
     */
    fun onPositionDataProvide(dataList: List<PositionData>)
}
