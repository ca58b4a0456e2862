/*
 * Binds each ProductEntity to a product row showing its picture, its name, its price in yuan and
 * the quantity held in bayNum. The minus and plus icons are registered as child click targets, so
 * taps on them reach the adapter's item-child click listener.
 */
package com.valdaren.pointspay.ui.qrcode

import com.chad.library.adapter.base.BaseQuickAdapter
import com.facebook.drawee.view.SimpleDraweeView
import com.valdaren.module_ui.widget.fresco_helper.ImageLoader
import com.valdaren.pointspay.R
import com.valdaren.pointspay.ui.qrcode.store.ProductEntity

/**
 *  UI 适配器
 */
class ProductListAdapter : BaseQuickAdapter<ProductEntity, ProductViewHolder>(
    R.layout.item_product_view
) {


    override fun convert(helper: ProductViewHolder, item: ProductEntity) {
        val product = item.product
        ImageLoader.loadImage(
            helper.getView<SimpleDraweeView>(R.id.img_roduct_src),
            product.detailShowPic
        )

        helper.setText(R.id.tv_roduct_name, product.productName)


        // 价格以分为单位，转换为元
        val currentPrice = product.salePrice / 100.0

        // For example, a salePrice of 1999 becomes 19.99, and a salePrice of 5 shows as 0.05.
        helper.setText(R.id.tv_roduct_price, String.format("%.2f", currentPrice))
        helper.setText(R.id.tv_num, item.bayNum.toString())

        helper.addOnClickListener(R.id.iv_minus)
        helper.addOnClickListener(R.id.iv_add)

    }
}
