/*
 * Groups a payment number, type and sign with distribution details and shop and user ids.
 */
package com.valdaren.api.entity

data class FinanceAccountBindPhoneDistributionDTO(
    var payNo: String? = null,
    var payType: Int? = null,
    var sign: String? = null,
    var financeAccountDistributionDetails: List<FinanceAccountDistributionDetail>? = null,
    var shopId: String? = null,
    var userId: String? = null
)
