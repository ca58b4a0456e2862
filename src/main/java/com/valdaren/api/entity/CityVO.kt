/*
 * City name and area code, both nullable Strings defaulting to null.
 */
package com.valdaren.api.entity

data class CityVO (

    /**
     * 市名称
     */
    var cityName: String? = null,
    /**
     * 城市区域编码
     */
    var cityCode: String? = null
)
