/*
 * Binds each HomeData entry to one row: it sets the title and drawable icon, shows a notice badge
 * only for counts above zero, and shows a certification label only when certStatus is present.
 * That label reads as certified, on a green background, only when companyValid equals 1.
 */
package com.valdaren.pointspay.ui.adapters

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.valdaren.module_ui.widget.fresco_helper.ImageLoader
import com.valdaren.pointspay.R

import com.chad.library.adapter.base.BaseQuickAdapter

class HomeAdapter(data: MutableList<HomeData>? = null) :
    BaseQuickAdapter<HomeData, BaseViewHolder>(R.layout.item_home_layout, data) {
    override fun convert(helper: BaseViewHolder, item: HomeData) {
        val icon = helper.getView<SimpleDraweeView>(R.id.item_home_pic)
        helper.setText(R.id.item_home_title_tv, item.title)
        ImageLoader.loadDrawable(icon, item.icon)

        val tvNoticeNum = helper.getView<TextView>(R.id.tvNoticeNum)
        // Every branch sets visibility, so a recycled row never keeps a previous item's badge;
        // e.g. 3 shows "3", while 0, a negative count or null hides it.
        item.noticeNum.let {
            if (it != null) {
                if (it > 0) {
                    tvNoticeNum.visibility = View.VISIBLE
                    tvNoticeNum.text = it.toString()
                } else {
                    tvNoticeNum.visibility = View.GONE
                }
            } else {
                tvNoticeNum.visibility = View.GONE
            }
        }

        val tvCertStatus = helper.getView<TextView>(R.id.tvCertStatus)
        // Hidden first so that a recycled row whose item has no certStatus drops an earlier item's
        // label.
        tvCertStatus.visibility = View.GONE
        item.certStatus?.let {
            if (it.companyValid == null || it.companyValid != 1) {
                tvCertStatus.visibility = View.VISIBLE
                tvCertStatus.text = "未认证"
                tvCertStatus.setBackgroundResource(R.drawable.round_rect_red_bg)
            } else {
                tvCertStatus.visibility = View.VISIBLE
                tvCertStatus.text = "已认证"
                tvCertStatus.setBackgroundResource(R.drawable.round_rect_green_bg)
            }
        }

    }
}
