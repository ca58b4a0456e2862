package com.valdaren.network.http.token

/**
 * Holds the current token in memory. The request interceptor sends header.token as
 * "Authorization"; with no header cached, requests go without it.
 */
class TokenCache {
    companion object {
        @Volatile
        internal var header: HttpHeader? = null
            private set

        fun refreshToken(header: HttpHeader) {
            this.header = header
        }

        fun clearToken() {
            header = null
        }
    }
}
