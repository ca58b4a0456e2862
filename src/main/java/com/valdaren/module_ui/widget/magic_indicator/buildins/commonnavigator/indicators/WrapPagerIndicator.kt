/*
 * Draws one rounded rectangle from the title positions the navigator supplies and the latest
 * scroll position and offset. Nothing is drawn until positions arrive, and each scroll event
 * redraws. Selection and scroll-state events are ignored, so the shape moves only through scroll
 * events.
 */
package com.valdaren.module_ui.widget.magic_indicator.buildins.commonnavigator.indicators

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator

import com.valdaren.module_ui.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.valdaren.module_ui.widget.magic_indicator.buildins.commonnavigator.model.PositionData

/**
 * Indicator that wraps the selected title's text in a filled rounded rectangle, padded by
 * horizontalPadding and verticalPadding. While the pages scroll the left edge follows
 * startInterpolator and the right edge endInterpolator, so the shape stretches to the next title.
 */
class WrapPagerIndicator(context: Context) : View(context), IPagerIndicator {

    var roundRadius = 0
    var startInterpolator: Interpolator = LinearInterpolator()
    var endInterpolator: Interpolator = LinearInterpolator()
    var fillColor = Color.TRANSPARENT
    var horizontalPadding = 0
    var verticalPadding = 0

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val mRect = RectF()
    /**
     * Empty until the navigator's first layout pass; until then onDraw draws nothing.
     */
    private var mPositionDataList: List<PositionData> = emptyList()
    private var mPosition = 0
    private var mPositionOffset = 0f

    override fun onDraw(canvas: Canvas) {
        if (mPositionDataList.isEmpty()) {
            return
        }
        // Indexes are clamped, so at the last title next equals current and the shape does not
        // stretch past the row.
        val current = mPositionDataList[mPosition.coerceIn(0, mPositionDataList.size - 1)]
        val next = mPositionDataList[(mPosition + 1).coerceIn(0, mPositionDataList.size - 1)]
        val startFraction = startInterpolator.getInterpolation(mPositionOffset)
        val endFraction = endInterpolator.getInterpolation(mPositionOffset)
        // With linear interpolators, horizontalPadding 10, offset 0.5, current text 70 to 130 and
        // next text 190 to 270: left is 70 - 10 + 120 × 0.5 = 120, and right is 130 + 10 + 140 ×
        // 0.5 = 210.
        mRect.left = current.contentLeft - horizontalPadding + (next.contentLeft - current.contentLeft) * startFraction
        mRect.right = current.contentRight + horizontalPadding + (next.contentRight - current.contentRight) * endFraction
        // The height comes from the current title only; it is not blended with the next one.
        mRect.top = (current.contentTop - verticalPadding).toFloat()
        mRect.bottom = (current.contentBottom + verticalPadding).toFloat()
        mPaint.color = fillColor
        canvas.drawRoundRect(mRect, roundRadius.toFloat(), roundRadius.toFloat(), mPaint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        mPosition = position
        mPositionOffset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        mPositionDataList = dataList
        invalidate()
    }
}
