package com.valdaren.network.http

import com.valdaren.network.http.model.RefreshTokenVo

/**
 * Posted on the default EventBus when a response carries a new token in its headers.
 */
class EventBusRefreshToken(val refreshTokenVo: RefreshTokenVo)
