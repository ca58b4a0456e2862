package com.valdaren.api.entity

/**
 * @desc 省份概要信息
 */
data class ProvinceVO (
    var provinceCode: String? = null, // 省份编码code
    var provinceName: String? = null // 省份名称

)
