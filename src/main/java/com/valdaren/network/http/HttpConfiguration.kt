package com.valdaren.network.http

/**
 * What the app hands to HttpClient.initHttpClient: the extra headers sent with every request.
 * headers() is read again for each request, so a change shows on the next call.
 */
interface HttpConfiguration {
    fun headers(): Map<String, String>
}
