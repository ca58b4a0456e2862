package com.valdaren.api.entity

/**
 * @description : 订单提交参数
 */
data class OrderSubmitDTO(var serviceType: Int? = null, var notes: String? = null, var shopKid: String? = null, var phone: String? = null, var pickUpTime: String? = null, var addressKid: String? = null, var productList: List<KeyValueDTO>? = null)
