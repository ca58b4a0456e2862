package com.valdaren.network.http.model

/**
 * A refreshed token, as LoginServ.refreshToken stores it.
 */
data class RefreshTokenVo(
    var token: String? = null,
    var refreshToken: String? = null,
    var expireAt: Long? = null,
    var isFrozen: Boolean = false,
    var isRefreshTokenFlag: Boolean = false,
    var refreshExpireAt: Long? = null
)
