/*
 * Retrofit service for refreshing the token; each call supplies the full endpoint through @Url and
 * sends the VO as the request body.
 */
package com.valdaren.pointspay.http

import com.valdaren.network.http.model.BaseModel

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface AuthServer {

    /**
     * 检测选择的商家刷新token
     */
    @POST
    fun refreshToken(@Url url: String, @Body authTokenVO: CooperationCheckTokenVO): Call<BaseModel<CooperationCheckTokenVO>>
}
