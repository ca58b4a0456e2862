/*
 * Groups a token and refresh token with lists of cooperation IDs and permission codes; every field
 * may be null.
 */
package com.valdaren.api.entity

data class CooperationCheckTokenVO (

    /**
     * cooperationids
     */
    var cooperationIds: List<Long>? = null,
    /**
     * 权限code列表
     */
    var permissionCodeList: List<String>? = null,
    /**
     * refreshToken
     */
    var refreshToken: String? = null,
    /**
     * token
     */
    var token: String? = null
)
