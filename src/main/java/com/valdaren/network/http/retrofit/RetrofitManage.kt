package com.valdaren.network.http.retrofit

import com.valdaren.network.NetworkConfig
import com.valdaren.network.http.HttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ydk.core.YdkConfigManager

/**
 * Makes the Retrofit services: answers parsed with Gson, calls returned as RxJava 2 Observables,
 * paths resolved against the configured httpBaseUrl. Built on first use, after
 * HttpClient.initHttpClient.
 */
class RetrofitManage private constructor() {

    private val retrofit: Retrofit

    init {
        var baseUrl = YdkConfigManager.getConfig(NetworkConfig::class.java).httpBaseUrl ?: ""
        // Relative service paths resolve under the base URL's path only when it ends with "/".
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/"
        }
        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(HttpClient.okHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun <T> createService(cls: Class<T>): T {
        return retrofit.create(cls)
    }

    companion object {
        @Volatile
        private var instance: RetrofitManage? = null

        fun getInstance(): RetrofitManage {
            return instance ?: synchronized(this) {
                instance ?: RetrofitManage().also { instance = it }
            }
        }
    }
}
