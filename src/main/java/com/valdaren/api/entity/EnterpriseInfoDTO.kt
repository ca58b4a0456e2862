/*
 * Carries one enterprise account record, covering login credentials, identity images, legal
 * representative details, audit and effective status, and audit trail stamps, as plain nullable
 * data with no behaviour.
 */
package com.valdaren.api.entity

/**
 * Every property is a nullable var defaulting to null, so an instance can be built with no
 * arguments and filled in afterwards. Dates stay strings and statuses stay Int codes, unparsed and
 * unchecked. The generated equals, hashCode, toString and copy cover all fifteen properties.
 */
data class EnterpriseInfoDTO(
        /**
         * 身份证反面
         */
        var identityBack: String? = null,
        /**
         * 创建人
         */
        var createUserId: String? = null,
        /**
         * 最后更新时间
         */
        var lastUpdateDate: String? = null,
        /**
         * 更新人
         */
        var lastUpdateUserId: String? = null,
        /**
         * id
         */
        var kid: String? = null,
        /**
         * 身份证正面
         */
        var identityFront: String? = null,
        /**
         * 输入登录密码
         */
        var password: String? = null,
        /**
         * 法人姓名
         */
        var leadingOfficialName: String? = null,
        /**
         * 驳回原因
         */
        var rejectReason: String? = null,
        /**
         * 生效状态
         */
        var enterpriseStatus: Int? = null,
        /**
         * 登录账号
         */
        var loginName: String? = null,
        /**
         * 审核状态
         */
        var auditStatus: Int? = null,
        /**
         * 企业名称
         */
        var enterpriseName: String? = null,
        /**
         * 法人手机号
         */
        var leadingOfficialPhone: String? = null,
        /**
         * 创建时间
         */
        var createDate: String? = null
)
