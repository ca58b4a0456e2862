/*
 * Carries a password with the old password; both default to null.
 */
package com.valdaren.api.entity

data class MerchantEditPasswordVO(
    var password: String? = null,
    var oldPassword: String? = null
)
