package com.valdaren.pointspay.http

import com.valdaren.network.http.HttpConfiguration
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's extra request headers. putHeader sets the "shopKid" header that tells the server which
 * shop of a chain the calls are for; clearHeader drops it (on logout).
 */
class AppHttpConfiguration : HttpConfiguration {

    override fun headers(): Map<String, String> = HEADERS

    companion object {
        private const val SHOP_KID = "shopKid"

        private val HEADERS = ConcurrentHashMap<String, String>()

        fun putHeader(kid: String?) {
            if (kid == null) {
                HEADERS.remove(SHOP_KID)
            } else {
                HEADERS[SHOP_KID] = kid
            }
        }

        fun clearHeader() {
            HEADERS.clear()
        }
    }
}
