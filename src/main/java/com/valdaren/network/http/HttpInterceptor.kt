/*
 * Each request passes through intercept in a fixed order: the path placeholder is swapped for
 * apiVersion, then the cached token, then the configuration's headers are set, then the call
 * proceeds, and only on the answer are the token headers and body code checked. TokenCache is the
 * state it shares with the rest of the app: it reads the token before the call and may replace it
 * after, and it posts both events on the thread that ran the call.
 */
package com.valdaren.network.http

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.valdaren.network.http.model.RefreshTokenVo
import com.valdaren.network.http.token.HttpHeader
import com.valdaren.network.http.token.TokenCache
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/**
 * Puts the api version into the path, adds the token and the configuration's headers, and
 * watches answers for a lost token (code "401") or a new one (response headers "token" and
 * "refreshToken").
 */
internal class HttpInterceptor(
    private val apiVersion: String,
    private val configuration: HttpConfiguration?
) : Interceptor {

    private val gson = Gson()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url()
        // The placeholder can arrive raw or percent-encoded, so both forms are replaced;
        // "/[api_version]/user" with apiVersion "v2" becomes "/v2/user".
        val path = url.encodedPath()
            .replace(API_VERSION, apiVersion)
            .replace(API_VERSION_ENCODED, apiVersion)
        val builder = request.newBuilder().url(url.newBuilder().encodedPath(path).build())
        // header() replaces any value of the same name, so this token overrides an Authorization
        // set on the service, and a configuration header named Authorization would override it in
        // turn.
        TokenCache.header?.token?.let { builder.header(AUTHORIZATION, it) }
        configuration?.headers()?.forEach { (name, value) -> builder.header(name, value) }

        val response = chain.proceed(builder.build())

        val newToken = response.header(TOKEN)
        if (!newToken.isNullOrEmpty()) {
            val refreshToken = response.header(REFRESH_TOKEN)
            val old = TokenCache.header
            // The new header keeps the old userId, so a refresh never loses which user the token
            // belongs to; refreshToken is null if the answer lacks that header.
            TokenCache.refreshToken(HttpHeader(newToken, refreshToken).apply { userId = old?.userId })
            EventBus.getDefault().post(EventBusRefreshToken(RefreshTokenVo(newToken, refreshToken)))
        }
        // Checked even when a token was just refreshed, so one answer can post both events.
        if (isTokenLost(response)) {
            EventBus.getDefault().post(EventBusTokenLose())
        }
        return response
    }

    /** Reads the "code" of a JSON body without consuming the body. */
    private fun isTokenLost(response: Response): Boolean {
        if (response.body()?.contentType()?.subtype() != "json") {
            return false
        }
        return try {
            // peekBody copies at most PEEK_LIMIT (1 MiB) bytes, leaving the real body unread for
            // Retrofit; a longer body is cut off, fails to parse and counts as not lost.
            val json = gson.fromJson(response.peekBody(PEEK_LIMIT).string(), JsonElement::class.java)
            if (json == null || !json.isJsonObject) {
                return false
            }
            val code = json.asJsonObject.get("code")
            // asString matches both the number 401 and the string "401"; an object or array code
            // throws and ends as false.
            code != null && !code.isJsonNull && code.asString == CODE_TOKEN_LOST
        } catch (e: Exception) {
            false
        }
    }

    companion object {
        private const val API_VERSION = "[api_version]"
        private const val API_VERSION_ENCODED = "%5Bapi_version%5D"
        private const val AUTHORIZATION = "Authorization"
        private const val TOKEN = "token"
        private const val REFRESH_TOKEN = "refreshToken"
        private const val CODE_TOKEN_LOST = "401"
        private const val PEEK_LIMIT = 1024L * 1024L
    }
}
