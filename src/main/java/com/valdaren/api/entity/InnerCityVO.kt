package com.valdaren.api.entity

/**
 *@描述: 市区列表
 *
 */
data class InnerCityVO(
    var pinyin: String? = null,
    var name: String? = null,
    var id: String? = null
)
