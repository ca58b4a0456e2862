package com.valdaren.api.entity

/**
 * 获取订单商品信息参数
 */
class OrderShopProductDTO
