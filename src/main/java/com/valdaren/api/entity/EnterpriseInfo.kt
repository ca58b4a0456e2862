package com.valdaren.api.entity

/**
 *
 * ================================================
 * @describe:  商改企业信息数据
 * ================================================
 */
data class EnterpriseInfo(var identityBack: String? = null, var createUserId: String? = null, var lastUpdateDate: String? = null, var lastUpdateUserId: String? = null, var kid: String? = null, var identityFront: String? = null, var leadingOfficialName: String? = null, var rejectReason: String? = null, var enterpriseStatus: Int? = null, var auditStatus: Int? = null, var enterpriseName: String? = null, var leadingOfficialPhone: String? = null, var createDate: String? = null)
