package com.valdaren.api.entity

/**
 * 新加商品检查结果
 */
class ProductInsertVO
