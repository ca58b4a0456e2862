package com.valdaren.api.entity

/**
 * 银行卡信息查询结果
 */
class BankCardBinQueryOutput
