package com.valdaren.api.entity

/**
 * 更新店铺信息参数
 */
class ShopAddDTO
