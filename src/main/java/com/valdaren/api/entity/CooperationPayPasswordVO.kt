package com.valdaren.api.entity

/**
 * ================================================
 * @describe:商家支付密码数据
 * ================================================
 */
data class CooperationPayPasswordVO(var optType: Int? = null, var userKid: String? = null, var createUserId: String? = null, var oldPayPassword: String? = null, var verifyCode: String? = null, var lastUpdateDate: String? = null, var lastUpdateUserId: String? = null, var kid: String? = null, var userPhone: String? = null, var payPassword: String? = null, var createDate: String? = null)
