package com.valdaren.api.entity

/**
 * 分账明细
 */
class FinanceAccountDistributionDetail
