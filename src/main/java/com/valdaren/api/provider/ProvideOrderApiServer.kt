package com.valdaren.api.provider

import com.valdaren.api.apiserver.OrderApiServer
import com.valdaren.network.http.retrofit.RetrofitManage

/**
 * Like the other providers, makes the service on each call and keeps nothing.
 */
object ProvideOrderApiServer {
    fun provideOrdersServer(): OrderApiServer.OrdersServer {
        return RetrofitManage.getInstance().createService(OrderApiServer.OrdersServer::class.java)
    }
}
