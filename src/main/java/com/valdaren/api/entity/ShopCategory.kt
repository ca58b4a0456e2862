package com.valdaren.api.entity

/**
 * 店铺分类
 */
class ShopCategory
