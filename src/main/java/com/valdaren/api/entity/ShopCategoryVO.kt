package com.valdaren.api.entity

/**
 * 平台二级分类
 */
class ShopCategoryVO
