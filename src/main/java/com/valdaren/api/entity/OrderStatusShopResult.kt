package com.valdaren.api.entity

/**
 * @description : 商户各状态订单数量
 */
data class OrderStatusShopResult(
    /** 待自提 */
    var waitPickUp: Int? = null,
    /** 待退款 */
    var waitRefund: Int? = null,
    /** 待发货 */
    var waitDelivery: Int? = null
)
