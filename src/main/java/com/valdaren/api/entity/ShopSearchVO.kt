/*
 * Holds one shop search result as a flat record: category and parent category, province, city and
 * area codes and names, coordinates, opening and status data, sales, plus a nested list of product
 * entries.
 */
package com.valdaren.api.entity

/**
 * Every property is a nullable var defaulting to null, so an instance can start empty and be
 * filled later; equals, hashCode and copy cover all 25 fields, including products.
 */
data class ShopSearchVO(
        var shopCategoryIdName: String? = null,
        var shopCategoryIdParentName: String? = null,
        var distributionType: Int? = null,
        var distance: String? = null,
        var shopCategoryId: String? = null,
        var cityCode: String? = null,
        var kid: String? = null,
        var latitude: Double? = null,
        var shopName: String? = null,
        var businessTime: String? = null,
        var sales: Int? = null,
        var products: List<ProductShopSearchVO>? = null,
        var cityName: String? = null,
        var areaName: String? = null,
        var businessAddress: String? = null,
        var longitude: Double? = null,
        var markLocation: String? = null,
        var provinceCode: String? = null,
        var shopLogo: String? = null,
        var businessStatus: Int? = null,
        var areaCode: String? = null,
        var shopCategoryIdParentIcon: String? = null,
        var shopTitle: String? = null,
        var shopCategoryIdParent: String? = null,
        var provinceName: String? = null
)
