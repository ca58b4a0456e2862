/*
 * Builds a frame holding the adapter's indicator and, on top of it, a horizontal row of the
 * adapter's titles, then forwards page events to both. Building happens when the navigator is put
 * into a MagicIndicator, or when an adapter is set after that. Each layout pass then measures the
 * titles and hands the indicator their positions. The selected index survives a rebuild.
 */
package com.valdaren.module_ui.widget.magic_indicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.valdaren.module_ui.widget.magic_indicator.abs.IPagerNavigator
import com.valdaren.module_ui.widget.magic_indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.valdaren.module_ui.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.valdaren.module_ui.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.valdaren.module_ui.widget.magic_indicator.buildins.commonnavigator.model.PositionData

/**
 * Navigator of a row of titles with an indicator drawn behind the selected one. Titles and
 * indicator come from the adapter. In adjust mode the titles share the width equally; otherwise
 * they keep their own width.
 */
class CommonNavigator(context: Context) : FrameLayout(context), IPagerNavigator {

    var isEnablePivotScroll = false

    /**
     * Read only while building, so a change takes effect on the next build, such as setting the
     * adapter again.
     */
    var isAdjustMode = false

    var adapter: CommonNavigatorAdapter? = null
        set(value) {
            field = value
            // Before attachment there is nothing to rebuild; onAttachToMagicIndicator builds later
            // with the adapter set here.
            if (parent != null) {
                init()
            }
        }

    private var mTitleContainer: LinearLayout? = null
    private var mIndicator: IPagerIndicator? = null
    private val mTitleViews = ArrayList<IPagerTitleView>()
    private val mPositionDataList = ArrayList<PositionData>()
    private var mSelectedIndex = -1

    override fun onAttachToMagicIndicator() {
        init()
    }

    private fun init() {
        // Drops the views, titles, positions and indicator of any earlier build so nothing from an
        // old adapter keeps receiving events.
        removeAllViews()
        mTitleViews.clear()
        mPositionDataList.clear()
        mIndicator = null

        val frame = FrameLayout(context)
        val titleContainer = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        mTitleContainer = titleContainer

        // With no adapter the navigator stays empty; the container is never added, so onLayout
        // finds zero titles.
        val adapter = adapter ?: return
        val count = adapter.getCount()

        val indicator = adapter.getIndicator(context)
        // Added to the frame before the titles so it is drawn behind them; an indicator that is
        // not a View is left out and gets no events.
        if (indicator is View) {
            frame.addView(indicator, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            mIndicator = indicator
        }
        for (i in 0 until count) {
            val titleView = adapter.getTitleView(context, i)
            if (titleView is View) {
                val lp = if (isAdjustMode) {
                    // Weight 1 with zero width splits the row's width equally among the titles.
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                } else {
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
                }
                titleContainer.addView(titleView, lp)
            }
            // Every title is kept here, View or not, so selection calls reach all of them by
            // adapter index.
            mTitleViews.add(titleView)
        }
        frame.addView(titleContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        addView(frame, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // Restores the earlier selection after a rebuild; if the new adapter has no page at that
        // index, no title is selected.
        if (mSelectedIndex in 0 until count) {
            selectTitle(mSelectedIndex)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val titleContainer = mTitleContainer ?: return
        // Positions are recomputed on every layout pass because title sizes can change; the
        // indicator gets a copy, so clearing this list later leaves its data intact.
        mPositionDataList.clear()
        for (i in 0 until titleContainer.childCount) {
            mPositionDataList.add(positionOf(titleContainer.getChildAt(i)))
        }
        mIndicator?.onPositionDataProvide(ArrayList(mPositionDataList))
    }

    /**
     * The bounds of a title in the container; for a TextView the content is its text, centred as
     * the title draws it, else the whole title.
     */
    private fun positionOf(view: View): PositionData {
        if (view is TextView) {
            val textWidth = view.paint.measureText(view.text.toString()).toInt()
            val fontMetrics = view.paint.fontMetrics
            val textHeight = (fontMetrics.bottom - fontMetrics.top).toInt()
            // Centres the text in the title: a title 120 px wide at left 40 showing 60 px of text
            // gets content from 70 to 130.
            val contentLeft = view.left + (view.width - textWidth) / 2
            val contentTop = view.top + (view.height - textHeight) / 2
            return PositionData(view.left, view.top, view.right, view.bottom,
                    contentLeft, contentTop, contentLeft + textWidth, contentTop + textHeight)
        }
        return PositionData(view.left, view.top, view.right, view.bottom,
                view.left, view.top, view.right, view.bottom)
    }

    private fun selectTitle(position: Int) {
        val count = mTitleViews.size
        // Every title is told its state, so the previously selected one is deselected without
        // being tracked.
        for (i in 0 until count) {
            if (i == position) {
                mTitleViews[i].onSelected(i, count)
            } else {
                mTitleViews[i].onDeselected(i, count)
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        mIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        // Stored so a later rebuild can select this title again.
        mSelectedIndex = position
        selectTitle(position)
        mIndicator?.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        mIndicator?.onPageScrollStateChanged(state)
    }
}
