/*
 * Reserves a gap below items and paints a line into it. getItemOffsets and onDraw apply the same
 * rule, skipping the last adapter position and views without a position, so a line is drawn only
 * where space was reserved.
 */
package com.valdaren.module_ui.widget.rv_item_decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Divider line of a vertical list: a band of size px in color below every row except the last.
 * Made with Builder(context).color(...).size(...).build().
 */
class HorizontalItemDecoration private constructor(color: Int, private val size: Int) : RecyclerView.ItemDecoration() {

    private val mPaint = Paint().apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, positions 0 to 3 get size px below them and position 4 gets none; for an
        // empty adapter count - 1 is -1, so no item gets a gap.
        if (position != RecyclerView.NO_POSITION && position < count - 1) {
            outRect.set(0, 0, 0, size)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        val left = parent.paddingLeft
        // The line spans the list's width inside its horizontal padding.
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue
            }
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Starts below the child's bottom margin and follows translationY, so the line moves
            // with the row during item animations.
            val top = child.bottom + params.bottomMargin + child.translationY.toInt()
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + size).toFloat(), mPaint)
        }
    }

    /**
     * Colour and size start at 0, so a build that sets neither gives no gap.
     */
    class Builder(context: Context?) {
        private var mColor = 0
        private var mSize = 0

        /**
         * Colour of the line.
         */
        fun color(color: Int): Builder = this.apply { mColor = color }

        /**
         * Thickness of the line in px.
         */
        fun size(size: Int): Builder = this.apply { mSize = size }

        fun build(): HorizontalItemDecoration = HorizontalItemDecoration(mColor, mSize)
    }
}
