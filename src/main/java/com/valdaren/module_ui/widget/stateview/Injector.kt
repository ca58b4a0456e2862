/*
 * Repoints the constraints of each child of a ConstraintLayout so that they refer to the given
 * FrameLayout instead of the view whose id is injectViewId. The FrameLayout is first given the
 * fixed id R.id.root_id, and every matching constraint id is then replaced with it.
 */
package com.valdaren.module_ui.widget.stateview

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.valdaren.module_ui.R

/**
 * <p><b>入侵布局结构，替换各个布局约束</b>
 *      仅针对于ViewGroup：Constraint 有效
 */

fun changeChildrenConstraints(viewParent: ViewGroup, root: FrameLayout, injectViewId: Int) {

    // Only a ConstraintLayout parent is handled; any other ViewGroup falls through and nothing
    // changes, not even the root's id.
    when(viewParent) {
        is ConstraintLayout -> {
            // 给根布局指定固定id
            root.id = R.id.root_id

            val count = viewParent.childCount
            for (i in 0 until count) {
                val child = viewParent.getChildAt(i)
                // Every child must carry ConstraintLayout.LayoutParams, otherwise this cast
                // throws.
                val param = child.layoutParams as ConstraintLayout.LayoutParams

                // A circle constraint takes priority: when it matches, the edge and baseline
                // constraints of that child are left as they are.
                if (param.circleConstraint == injectViewId) {
                    // 替换 圆形约束
                    param.circleConstraint = R.id.root_id
                } else {

                    // 替换 左边约束
                    when {
                        // Within each side only the first matching field is replaced; if
                        // leftToLeft matches, leftToRight is not checked.
                        param.leftToLeft == injectViewId -> param.leftToLeft = R.id.root_id
                        param.leftToRight == injectViewId -> param.leftToRight = R.id.root_id
                    }

                    // 替换 右边约束
                    when {
                        param.rightToLeft == injectViewId -> param.rightToLeft = R.id.root_id
                        param.rightToRight == injectViewId -> param.rightToRight = R.id.root_id
                    }

                    // 替换 上边约束
                    when {
                        param.topToTop == injectViewId -> param.topToTop = R.id.root_id
                        param.topToBottom == injectViewId -> param.topToBottom = R.id.root_id
                    }

                    // 替换 底部约束
                    when {
                        param.bottomToTop == injectViewId -> param.bottomToTop = R.id.root_id
                        param.bottomToBottom == injectViewId -> param.bottomToBottom = R.id.root_id
                    }

                    // 替换 baseline 约束
                    if (param.baselineToBaseline == injectViewId) {
                        param.baselineToBaseline = R.id.root_id
                    }
                }
            }
        }
    }

}
