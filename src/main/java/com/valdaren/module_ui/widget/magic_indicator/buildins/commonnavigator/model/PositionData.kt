package com.valdaren.module_ui.widget.magic_indicator.buildins.commonnavigator.model

/**
 * Where one title sits in its navigator: the title's bounds and the bounds of its content (the
 * text of a TextView title), in px.
 */
class PositionData(
        val left: Int,
        val top: Int,
        val right: Int,
        val bottom: Int,
        val contentLeft: Int,
        val contentTop: Int,
        val contentRight: Int,
        val contentBottom: Int)
