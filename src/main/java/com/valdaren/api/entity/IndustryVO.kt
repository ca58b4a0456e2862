package com.valdaren.api.entity

/**
 *@描述: 经营概况
 *
 */
data class IndustryVO(
    var mccId: String? = null, //经营概况id
    var mccName: String? = null //经营概况名称
)
