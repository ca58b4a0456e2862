package com.valdaren.module_ui.widget.magic_indicator.buildins.circlenavigator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

import com.valdaren.module_ui.utils.extensions.dp2px
import com.valdaren.module_ui.widget.magic_indicator.abs.IPagerNavigator

/**
 * Navigator of one dot per page, centred in the view: every dot drawn in the normal colour, the
 * current page's dot filled in the selected colour. With follow touch the filled dot slides along
 * while the pages are dragged; otherwise it jumps when a page is selected.
 */
class FilledCircleNavigator(context: Context) : View(context), IPagerNavigator {

    private val mRadius = dp2px(3)
    private val mCircleSpacing = dp2px(8)
    private var mCircleCount = 0
    private var mFollowTouch = true
    private var mSelectedColor = Color.BLACK
    private var mNormalColor = Color.LTGRAY
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private var mCurrentIndex = 0
    private var mIndicatorX = 0f

    fun setCircleCount(count: Int) {
        mCircleCount = count
    }

    fun setFollowTouch(followTouch: Boolean) {
        mFollowTouch = followTouch
    }

    /**
     * selectedColor fills the current page's dot, normalColor the others.
     */
    fun setCircleColor(selectedColor: Int, normalColor: Int) {
        mSelectedColor = selectedColor
        mNormalColor = normalColor
        invalidate()
    }

    override fun onAttachToMagicIndicator() {
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = paddingLeft + paddingRight + mCircleCount * mRadius * 2 + (mCircleCount - 1).coerceAtLeast(0) * mCircleSpacing
        val height = paddingTop + paddingBottom + mRadius * 2
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mIndicatorX = circleX(mCurrentIndex)
    }

    /**
     * Centre x of dot index, the row of dots being centred in the view.
     */
    private fun circleX(index: Int): Float {
        val rowWidth = mCircleCount * mRadius * 2 + (mCircleCount - 1).coerceAtLeast(0) * mCircleSpacing
        val start = paddingLeft + (width - paddingLeft - paddingRight - rowWidth) / 2f
        return start + mRadius + index * (mRadius * 2 + mCircleSpacing)
    }

    override fun onDraw(canvas: Canvas) {
        if (mCircleCount <= 0) {
            return
        }
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        mPaint.color = mNormalColor
        for (i in 0 until mCircleCount) {
            canvas.drawCircle(circleX(i), centerY, mRadius.toFloat(), mPaint)
        }
        mPaint.color = mSelectedColor
        canvas.drawCircle(mIndicatorX, centerY, mRadius.toFloat(), mPaint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (!mFollowTouch || mCircleCount <= 0) {
            return
        }
        val current = circleX(position.coerceIn(0, mCircleCount - 1))
        val next = circleX((position + 1).coerceIn(0, mCircleCount - 1))
        mIndicatorX = current + (next - current) * positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        mCurrentIndex = position
        if (!mFollowTouch) {
            mIndicatorX = circleX(position)
            invalidate()
        }
    }

    override fun onPageScrollStateChanged(state: Int) = Unit
}
