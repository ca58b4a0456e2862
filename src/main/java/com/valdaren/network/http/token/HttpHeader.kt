package com.valdaren.network.http.token

/**
 * The token a signed-in user sends, with the refresh token and the user it belongs to.
 */
class HttpHeader(var token: String?, var refreshToken: String?) {
    var userId: String? = null
}
