package com.valdaren.api.entity

/**
 * 搜索结果中的店铺商品
 */
class ProductShopSearchVO
