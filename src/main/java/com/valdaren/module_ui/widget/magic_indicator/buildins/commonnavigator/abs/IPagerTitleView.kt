package com.valdaren.module_ui.widget.magic_indicator.buildins.commonnavigator.abs

/**
 * A title of a CommonNavigator; it is told when its page becomes selected or stops being so.
 */
interface IPagerTitleView {

    fun onSelected(index: Int, totalCount: Int)

    fun onDeselected(index: Int, totalCount: Int)
}
