package com.valdaren.api.entity

/**
 * @description : 通过订单获取门店以及门店商品信息
 */
data class OrderShopProductVO(var productMap: Any? = null, var shop: ShopWithThirdIDVO? = null)
