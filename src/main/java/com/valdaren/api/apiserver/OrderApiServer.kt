package com.valdaren.api.apiserver

import com.valdaren.api.entity.OrderStatusShopResult
import com.valdaren.api.entity.OrderSubmitVO
import com.valdaren.api.entity.ShopOrderSubmitDTO
import com.valdaren.network.http.model.BaseModel

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Order-openApiServer
 */

interface OrderApiServer {

    /**订单*/
    interface OrdersServer {
        /**商户扫码收款提交订单*/
        @POST("order/[api_version]/pt/orders/action/submitShopOrder")
        fun submitShopOrder(@Body dto: ShopOrderSubmitDTO): Observable<BaseModel<OrderSubmitVO>>

        /**商户各状态订单数量*/
        @GET("order/[api_version]/pt/orders/action/shopOrderCount")
        fun shopOrderCount(): Observable<BaseModel<OrderStatusShopResult>>
    }
}
