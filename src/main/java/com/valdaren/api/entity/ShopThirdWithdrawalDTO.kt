package com.valdaren.api.entity

/**
 * 第三方支付提现配置
 */
class ShopThirdWithdrawalDTO
