package com.valdaren.api.entity

/**
 * 商品详情
 */
class ProductDetailVO
