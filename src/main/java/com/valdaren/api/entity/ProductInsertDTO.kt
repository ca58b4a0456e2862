package com.valdaren.api.entity

/**
 * 创建或修改商品参数
 */
class ProductInsertDTO
