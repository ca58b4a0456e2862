/*
 * Holds nullable product fields for an update: shop category, updating user, shelve flag and
 * delete flag.
 */
package com.valdaren.api.entity

data class ProductUpdateDTO(
        var shopProductCategoryId: String? = null,
        var lastUpdateUserId: String? = null,
        var shelveFlag: Int? = null,
        var delFlag: Int? = null
)
