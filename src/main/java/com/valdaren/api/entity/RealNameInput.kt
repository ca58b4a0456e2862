package com.valdaren.api.entity

/**
 * @desc 实名认证请求输入
 */
data class RealNameInput(
    var identityNo: String? = null, // 证件号码
    var identityType: Int? = null, // 身份类型
    var phone: String?= null, // 手机号
    var sceneCode: String? = null, // 场景码
    var name: String?= null, // 用户名称
    var tradeCode: String? = null, // 交易码
    var proxyChannel: Int? = null // 代理渠道
)
