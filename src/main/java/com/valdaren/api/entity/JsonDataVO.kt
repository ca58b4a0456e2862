package com.valdaren.api.entity

/**
 *@描述: 省市区
 *
 */
data class JsonDataVO(
    var childArea: List<InnerCityVO>? = null,
    var pinyin: String? = null,
    var name: String? = null,
    var id: String? = null
)
