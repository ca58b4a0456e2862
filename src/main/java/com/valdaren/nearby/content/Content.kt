/*
 * Constants for the map search: default zoom levels, default centre coordinates and radius.
 */
package com.valdaren.nearby.content

// 搜索框联想关键字
val POI_SEARCH_KEY = ""

/**
 * 地图默认定位到据街道范围15-18的比例
 */
val MAP_DEFAULT_ZOOM = 15f
/**
 * 地图显示名字所在的缩放比例
 */
val MAP_SHOWNAME_ZOOM = 17f

val DEFAULT_LATITUDE = 30.507446
val DEFAULT_LONGITUDE = 114.398248

val DEFAULT_RADIUS = 3
