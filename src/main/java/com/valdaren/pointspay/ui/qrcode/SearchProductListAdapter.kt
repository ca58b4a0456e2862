/*
 * Binds each ProductEntity search result to a row through ProductViewHolder, and each row shows
 * only the product's name.
 */
package com.valdaren.pointspay.ui.qrcode

import com.chad.library.adapter.base.BaseQuickAdapter
import com.valdaren.pointspay.R
import com.valdaren.pointspay.ui.qrcode.store.ProductEntity

/**
 * 搜索后的商品列表
 */
class SearchProductListAdapter :
        BaseQuickAdapter<ProductEntity, ProductViewHolder>(R.layout.item_search_product_view) {
    override fun convert(helper: ProductViewHolder, item: ProductEntity) {
        helper.setText(R.id.tv_roduct_name, item.product.productName)
    }
}
