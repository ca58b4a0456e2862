/*
 * Replays, to every attached indicator, the events a ViewPager would send when a page is chosen in
 * code: settling, the selection, the scroll position, then idle. The last selected index and the
 * running scroll animator are kept between calls, so a new selection cancels the previous slide
 * before starting its own. Indicators attached after a selection get no replay of it.
 */
package com.valdaren.module_ui.widget.magic_indicator

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.viewpager.widget.ViewPager

/**
 * Drives MagicIndicators for screens that switch fragments without a ViewPager: each
 * handlePageSelected sends the indicators the page events a pager would send.
 */
class FragmentContainerHelper {

    private val mMagicIndicators = ArrayList<MagicIndicator>()
    private var mLastSelectedIndex = -1
    private var mScrollAnimator: ValueAnimator? = null

    fun attachMagicIndicator(magicIndicator: MagicIndicator) {
        mMagicIndicators.add(magicIndicator)
    }

    /**
     * Selects page selectedIndex. With smooth the indicators scroll over to it in 150 ms;
     * otherwise, and for the first selection, they jump there.
     */
    fun handlePageSelected(selectedIndex: Int, smooth: Boolean = true) {
        // Selecting the current page again sends no events at all.
        if (mLastSelectedIndex == selectedIndex) {
            return
        }
        // Stops a slide still in progress so its update listener no longer moves the indicators
        // toward the old target.
        mScrollAnimator?.cancel()
        val from = mLastSelectedIndex
        mLastSelectedIndex = selectedIndex
        // -1 means nothing was selected yet, so there is no start point to animate from; the jump
        // reports offset 0 at the target.
        if (!smooth || from < 0) {
            dispatchPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING)
            dispatchPageSelected(selectedIndex)
            dispatchPageScrolled(selectedIndex, 0f, 0)
            dispatchPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE)
            return
        }
        dispatchPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING)
        dispatchPageSelected(selectedIndex)
        mScrollAnimator = ValueAnimator.ofFloat(from.toFloat(), selectedIndex.toFloat()).apply {
            duration = 150
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                // Splits the animated value into page and offset; sliding from 3 to 1, value 2.5
                // gives position 2 with offset 0.5, as a pager reports it.
                val position = value.toInt()
                dispatchPageScrolled(position, value - position, 0)
                // Idle is sent only when the animated value equals the target, which is the
                // animation's end value.
                if (value == selectedIndex.toFloat()) {
                    dispatchPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE)
                }
            }
            start()
        }
    }

    private fun dispatchPageSelected(position: Int) {
        for (magicIndicator in mMagicIndicators) {
            magicIndicator.onPageSelected(position)
        }
    }

    private fun dispatchPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        for (magicIndicator in mMagicIndicators) {
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    private fun dispatchPageScrollStateChanged(state: Int) {
        for (magicIndicator in mMagicIndicators) {
            magicIndicator.onPageScrollStateChanged(state)
        }
    }
}
