/*
 * Hosts a swipeable feature tour: once its XML children exist, it builds three FeatureIntroPage
 * slides, gives them to the ViewPager and drives a dot indicator from the pager's callbacks. The
 * end button appears only on the last slide and reports completion through onIntroDone.
 */
package com.valdaren.pointspay.ui.guidance

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import com.valdaren.module_core.common.extensions.inflate
import com.valdaren.module_ui.widget.magic_indicator.MagicIndicator
import com.valdaren.module_ui.widget.magic_indicator.buildins.circlenavigator.FilledCircleNavigator
import com.valdaren.pointspay.R

class NewFeatureIntro : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * While this is null, tapping the end button does nothing.
     */
    var onIntroDone: (() -> Unit)? = null

    val pages = ArrayList<FeatureIntroPage>()

    /**
     * This runs after the XML children are inflated, so the findViewById calls below can find
     * them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<TextView>(R.id.tvEndIntro).setOnClickListener { onIntroDone?.invoke() }

        // Each slide is inflated from new_feature_page with no parent and then cast, so that
        // layout's root must be a FeatureIntroPage. pageIndex is set after inflating, when the
        // slide's image views exist.
        pages.add((inflate(R.layout.new_feature_page, null, false) as FeatureIntroPage).apply { pageIndex = 0 })
        pages.add((inflate(R.layout.new_feature_page, null, false) as FeatureIntroPage).apply { pageIndex = 1 })
        pages.add((inflate(R.layout.new_feature_page, null, false) as FeatureIntroPage).apply { pageIndex = 2 })

        findViewById<ViewPager>(R.id.vpFeaturePage).adapter = FeaturePageAdapter(pages)

        findViewById<MagicIndicator>(R.id.miIndic).navigator = FilledCircleNavigator(context).apply {
            // The dot count follows pages.size, so adding a slide needs no change here.
            setCircleCount(pages.size)
            setFollowTouch(true)
            setCircleColor(Color.parseColor("#FD602E"), Color.parseColor("#88FD602E"))
        }

        findViewById<ViewPager>(R.id.vpFeaturePage).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                findViewById<MagicIndicator>(R.id.miIndic).onPageSelected(position)
                // With three pages the button shows only at position 2. It is updated only when a
                // page is selected, so before the first swipe its state comes from the layout.
                findViewById<TextView>(R.id.tvEndIntro).visibility = if (position == pages.size - 1) View.VISIBLE else View.GONE
            }

            override fun onPageScrolled(position: Int,
                                        positionOffset: Float,
                                        positionOffsetPixels: Int) {
                findViewById<MagicIndicator>(R.id.miIndic).onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                findViewById<MagicIndicator>(R.id.miIndic).onPageScrollStateChanged(state)
            }
        })
    }

}
