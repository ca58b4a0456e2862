package com.valdaren.api.entity

/**
 * @description : 商家修改密码
 */
data class MerchantResetPasswordVO(var password: String? = null, var verifyCode: String? = null,var userPhone: String? = null, var userId: String? = null)
