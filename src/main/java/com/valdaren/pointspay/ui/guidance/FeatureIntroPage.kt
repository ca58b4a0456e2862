/*
 * Shows one intro slide whose picture and caption image are picked from a fixed set of three by
 * pageIndex. The layout must already hold ivIntroImg and ivIntroLabel, so the index is set after
 * inflation, as NewFeatureIntro does.
 */
package com.valdaren.pointspay.ui.guidance

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.valdaren.pointspay.R

class FeatureIntroPage : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * -1 means no slide has been chosen yet. Values outside 0 to 2 are stored but leave both
     * images as they were, and each assignment looks up the views again.
     */
    var pageIndex = -1
        set(value) {
            field = value
            when (value) {
                0 -> {
                    findViewById<ImageView>(R.id.ivIntroImg).setImageResource(R.mipmap.intro_page_img1)
                    findViewById<ImageView>(R.id.ivIntroLabel).setImageResource(R.mipmap.intro_page_label1)
                }
                1 -> {
                    findViewById<ImageView>(R.id.ivIntroImg).setImageResource(R.mipmap.intro_page_img2)
                    findViewById<ImageView>(R.id.ivIntroLabel).setImageResource(R.mipmap.intro_page_label2)
                }
                2 -> {
                    findViewById<ImageView>(R.id.ivIntroImg).setImageResource(R.mipmap.intro_page_img3)
                    findViewById<ImageView>(R.id.ivIntroLabel).setImageResource(R.mipmap.intro_page_label3)
                }
            }
        }
}
