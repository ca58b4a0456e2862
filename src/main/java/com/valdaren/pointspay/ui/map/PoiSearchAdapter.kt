/*
 * Binds each PoiItem to a row with its title and snippet. The row at layout position 0 gets the
 * big location icon and every other row gets the small one, so the first result stands out.
 */
package com.valdaren.pointspay.ui.map

import com.amap.api.services.core.PoiItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.valdaren.pointspay.R

class PoiSearchAdapter : BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_poi_search) {

    override fun convert(helper: BaseViewHolder, item: PoiItem) {
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_content, item.snippet)
        if (helper.layoutPosition == 0) {
            helper.setImageResource(R.id.iv_img, R.mipmap.icon_location_circle_big)
        } else {
            helper.setImageResource(R.id.iv_img, R.mipmap.icon_location_circle)
        }
    }
}
