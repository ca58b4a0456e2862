package com.valdaren.api.entity

/**
 * 商品分类
 */
class ShopProductCategory
