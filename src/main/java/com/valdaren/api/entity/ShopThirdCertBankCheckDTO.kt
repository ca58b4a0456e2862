/*
 * Groups an identity number with bank card details (code, card number, card type, holder name) as
 * five nullable, mutable String fields defaulting to null.
 */
package com.valdaren.api.entity

data class ShopThirdCertBankCheckDTO(var identityNo: String? = null,
                                     var bankCode: String? = null,
                                     var bankCard: String? = null,
                                     var bankCardType: String? = null,
                                     var bankCardName: String? = null)
