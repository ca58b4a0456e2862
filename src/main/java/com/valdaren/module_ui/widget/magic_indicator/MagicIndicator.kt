package com.valdaren.module_ui.widget.magic_indicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.valdaren.module_ui.widget.magic_indicator.abs.IPagerNavigator

/**
 * Page indicator: a frame that shows its navigator (a View implementing IPagerNavigator) and
 * hands it the page events of the pager it follows.
 */
class MagicIndicator : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Setting a navigator replaces the shown one and builds the new one's views.
     */
    var navigator: IPagerNavigator? = null
        set(value) {
            if (field === value) {
                return
            }
            removeAllViews()
            field = value
            if (value is View) {
                addView(value, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                value.onAttachToMagicIndicator()
            }
        }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        navigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    fun onPageSelected(position: Int) {
        navigator?.onPageSelected(position)
    }

    fun onPageScrollStateChanged(state: Int) {
        navigator?.onPageScrollStateChanged(state)
    }
}
