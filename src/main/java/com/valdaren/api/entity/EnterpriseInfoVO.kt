/*
 * Holds one enterprise record as mutable, nullable fields: identity photos, login credentials,
 * responsible person, audit and enterprise status codes, and creation and update audit fields.
 */
package com.valdaren.api.entity

/**
 * Every property defaults to null, so an instance can be built with no arguments and filled field
 * by field; the generated equals, hashCode and copy cover all sixteen properties.
 */
data class EnterpriseInfoVO(
        /** 证件背面照   */
        var identityBack: String? = null,
        /** 创建人   */
        var createUserId: String? = null,
        /** 最后修改时间   */
        var lastUpdateDate: String? = null,
        /** 最后修改人   */
        var lastUpdateUserId: String? = null,
        /** 主键   */
        var kid: String? = null,
        /** 证件正面照   */
        var identityFront: String? = null,
        /** 所属的用户Id   */
        var userId: String? = null,
        /** 用户登录密码   */
        var password: String? = null,
        /** 负责人名称   */
        var leadingOfficialName: String? = null,
        /** 驳回原因   */
        var rejectReason: String? = null,
        /** 企业状态   */
        var enterpriseStatus: Int? = null,
        /** 用户登录手机   */
        var loginName: String? = null,
        /** 审核状态   */
        var auditStatus: Int? = null,
        /** 企业名称   */
        var enterpriseName: String? = null,
        /** 负责人电话   */
        var leadingOfficialPhone: String? = null,
        /** 创建时间   */
        var createDate: String? = null
)
