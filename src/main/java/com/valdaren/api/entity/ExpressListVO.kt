/*
 * Pairs a courier company's display name with its code for listing.
 */
package com.valdaren.api.entity

data class ExpressListVO(
        /** 快递公司名称   */
        var expressName: String? = null,
        /** 快递编号   */
        var expressCode: String? = null
)
