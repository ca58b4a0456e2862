package com.valdaren.api.entity

/**
 * 模板配送区域
 */
class ShopTemplateShippingRegion
