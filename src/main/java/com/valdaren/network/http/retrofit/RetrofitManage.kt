package com.valdaren.network.http.retrofit

import com.valdaren.network.NetworkConfig
import com.valdaren.network.http.HttpClient
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ydk.core.YdkConfigManager

/**
 * Makes the Retrofit services: answers parsed with Gson, calls returned as RxJava 2 Observables,
 * paths resolved against the configured httpBaseUrl. Built on first use after
 * HttpClient.initHttpClient, and built again (config read afresh) after a later initHttpClient.
 */
class RetrofitManage private constructor(private val client: OkHttpClient) {

    private val retrofit: Retrofit

    init {
        var baseUrl = YdkConfigManager.getConfig(NetworkConfig::class.java).httpBaseUrl ?: ""
        // Relative service paths resolve under the base URL's path only when it ends with "/".
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/"
        }
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun <T> createService(cls: Class<T>): T {
        return retrofit.create(cls)
    }

    companion object {
        private var instance: RetrofitManage? = null

        @Synchronized
        fun getInstance(): RetrofitManage {
            val client = HttpClient.okHttpClient()
            val current = instance
            if (current != null && current.client === client) {
                return current
            }
            return RetrofitManage(client).also { instance = it }
        }
    }
}
