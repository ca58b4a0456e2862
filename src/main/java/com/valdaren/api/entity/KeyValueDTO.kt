/*
 * Pairs an untyped key and value, both nullable and null by default.
 */
package com.valdaren.api.entity

data class KeyValueDTO(
    var value: Any? = null,
    var key: Any? = null
)
