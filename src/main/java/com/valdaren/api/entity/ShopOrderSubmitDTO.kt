/*
 * Wraps a nullable list of KeyValueDTO entries submitted with a shop order.
 */
package com.valdaren.api.entity

data class ShopOrderSubmitDTO(
    var productList: List<KeyValueDTO>? = null
)
