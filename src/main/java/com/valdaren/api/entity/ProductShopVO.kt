/*
 * Holds a product's shop-facing fields as a plain value object with no behaviour of its own. Every
 * field is a nullable var that defaults to null, so an instance can be built with no arguments and
 * filled in field by field.
 */
package com.valdaren.api.entity

/**
 * Because this is a data class, equals, hashCode, toString and copy use every constructor
 * property, including the mutable skus list. Changing any field after the instance is placed in a
 * hash-based set or map therefore changes its hash code.
 */
data class ProductShopVO(

    var commissionRate: Double? = null,
    var distributionType: Int? = null,
    var skus: MutableList<ProductSku>? = null,
    var shippingTemplateId: String? = null,
    var detailShowPic: String? = null,
    var kid: String? = null,
    var description: String? = null,
    var companyValid: Int? = null,
    var businessTime: String? = null,

    var delFlag: Int? = null,
    var productName: String? = null,
    var sales: Int? = null,
    var points: Double? = null,
    var shopId: String? = null,

    var cash: Double? = null,
    var productNo: String? = null,
    var templatePrice: Double? = null,
    var recommandSort: Int? = null,
    var salePrice: Double? = null,
    var businessStatus: Int? = null,
    var versionCode: Int? = null,
    var shopProductCategoryId: String? = null,
    var shelveFlag: Int? = null,
    var auditStatus: Int? = null,
    var enterpriseId: String? = null,
    var pointPrice: Double? = null
)
