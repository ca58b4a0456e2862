package com.valdaren.api.entity

/**
 * @desc sku
 */
data class ProductSku(
    var createUserId: String? = null,
    var productId: String? = null,
    var salePrice: Double? = null,
    var lastUpdateDate: String? = null,
    var lastUpdateUserId: String? = null,
    var kid: String? = null,
    var delFlag: Int? = null,
    var sales: Int? = null,
    var spec: String? = null, //sku名
    var pointPrice: Double? = null,
    var stock: Int? = null,
    var createDate: String? = null,
    var specAttrName: String? = null

)
