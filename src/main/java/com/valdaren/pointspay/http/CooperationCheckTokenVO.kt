package com.valdaren.pointspay.http

/**
 * 检测选择的商家刷新token
 */
data class CooperationCheckTokenVO(var cooperationIds: List<Long>? = null, var permissionCodeList: List<String>? = null,
                                   var refreshToken: String? = null, var token: String? = null)
