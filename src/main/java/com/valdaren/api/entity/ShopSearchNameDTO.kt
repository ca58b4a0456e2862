package com.valdaren.api.entity

/**
 * 店铺名称搜索参数
 */
class ShopSearchNameDTO
