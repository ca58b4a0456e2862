package com.valdaren.network.http

import com.valdaren.network.NetworkConfig
import okhttp3.OkHttpClient
import ydk.core.YdkConfigManager

/**
 * Builds the one OkHttpClient the Retrofit services share. initHttpClient runs once at app start,
 * after Ydk is set up, since it reads the api version from NetworkConfig.
 */
object HttpClient {

    @Volatile
    private var client: OkHttpClient? = null

    fun initHttpClient(configuration: HttpConfiguration?) {
        val apiVersion = YdkConfigManager.getConfig(NetworkConfig::class.java).apiVersion ?: ""
        client = OkHttpClient.Builder()
            .addInterceptor(HttpInterceptor(apiVersion, configuration))
            .build()
    }

    internal fun okHttpClient(): OkHttpClient {
        return client ?: throw IllegalStateException("HttpClient.initHttpClient has not been called")
    }
}
