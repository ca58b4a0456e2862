package com.valdaren.module_ui.widget.font_text

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.valdaren.module_ui.utils.extensions.dp2px

import kotlin.math.max

/**
 * TextView used for glyph buttons such as the back arrow of a toolbar.
 */
class FontTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}

/**
 * Sets text and sizes the view as a badge: the height is dp, the width is dp too, or wider when
 * the text (with the horizontal padding) needs more room, as for "99+".
 */
fun TextView.setTextAndWH(text: String, dp: Int) {
    this.text = text
    val height = dp2px(dp)
    val width = max(height, paint.measureText(text).toInt() + paddingLeft + paddingRight)
    val params = layoutParams ?: ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    layoutParams = params
}
