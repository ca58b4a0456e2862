package com.valdaren.api.entity

/**
 * 店铺搜索参数
 */
class ShopSearchMainDTO
