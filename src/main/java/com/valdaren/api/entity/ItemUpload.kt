/*
 * Upload result fields: ok flag, error message, format, url and token.
 */
package com.valdaren.api.entity

data class ItemUpload(
    var bizCode: String? = null,
    var errorMessage: String? = null,
    var format: String? = null,
    var ok: Boolean? = null,
    var url: String? = null,
    var token: String? = null
)
