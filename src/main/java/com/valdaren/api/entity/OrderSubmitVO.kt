package com.valdaren.api.entity

/**
 * @description : 订单提交结果
 */
data class OrderSubmitVO(
    /** 订单ID */
    var orderId: String? = null
)
