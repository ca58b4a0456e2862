package com.valdaren.api.entity

/**
 * 附近店铺搜索参数
 */
class ShopSearchNearDTO
