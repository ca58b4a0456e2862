package com.valdaren.pointspay.ui.qrcode

import android.content.Context
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import com.valdaren.module_ui.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Tab title whose text colour flips to selectedColor when its page is selected and back to
 * normalColor when it is not.
 */
class ColorFlipPagerTitleView(context: Context) : AppCompatTextView(context), IPagerTitleView {

    var normalColor = 0
        set(value) {
            field = value
            if (!mSelected) setTextColor(value)
        }

    var selectedColor = 0
        set(value) {
            field = value
            if (mSelected) setTextColor(value)
        }

    private var mSelected = false

    init {
        gravity = Gravity.CENTER
        setSingleLine()
    }

    override fun onSelected(index: Int, totalCount: Int) {
        mSelected = true
        setTextColor(selectedColor)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        mSelected = false
        setTextColor(normalColor)
    }
}
