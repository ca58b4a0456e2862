package com.valdaren.api.entity

/**
 * 商品搜索参数
 */
class ProductSearchDTO
