/*
 * Describes one bank entry linked to a parent bank by code, with province, city, name, ID and
 * create and update dates.
 */
package com.valdaren.api.entity

/**
 * All eight fields are nullable Strings, dates included, so each may be null.
 */
data class CertBank (

    /**
     * 银行编码
     */
    var bankCode: String? = null,
    /**
     * 上级银行编码
     */
    var parentBankCode: String? = null,
    /**
     * 省
     */
    var province: String? = null,
    /**
     * 市
     */
    var city: String? = null,
    /**
     * 最后一次更新日期
     */
    var lastUpdateDate: String? = null,
    /**
     * Id
     */
    var kid: String? = null,
    /**
     * 银行名称
     */
    var bankName: String? = null,
    /**
     * 创建日期
     */
    var createDate: String? = null
)
