/*
 * Category name and Int ID, both nullable, defaulting to null.
 */
package com.valdaren.api.entity

data class CategoryVO (

    /**
     * 品类名字
     */
    var categoryName: String? = null,
    /**
     * 品类ID
     */
    var categoryId: Int? = null
)
