/*
 * Describes one shipment: tracking number, recipient and courier phones, company, goods photo and
 * count, status, and its tracking events.
 */
package com.valdaren.api.entity

/**
 * Count and status are kept as strings, and detailVOS nests ExpressDetailVO entries.
 */
data class ExpressVO(
        /** 快递单号   */
        var no: String? = null,
        /** 物品数量   */
        var goodsCount: String? = null,
        /** 收件人手机号   */
        var phone: String? = null,
        /** 快递员电话   */
        var courierPhone: String? = null,
        /** 所属快递公司   */
        var company: String? = null,
        /** 物品照片   */
        var goodsImage: String? = null,
        /** 详细信息   */
        var detailVOS: List<ExpressDetailVO>? = null,
        /** 快递状态   */
        var status: String? = null
)
