/*
 * Declares the cooperation platform's HTTP endpoints as Retrofit interfaces, grouped by resource
 * into nested interfaces under an outer interface that has no methods of its own. Retrofit builds
 * each nested interface on its own. Each method's annotation gives the HTTP verb and a relative
 * path, which is joined to the base URL of the Retrofit instance. Its parameters fill the request:
 * `@Body` objects go through the configured converter, `@QueryMap` entries become query
 * parameters, and `@Path("kid")` replaces `{kid}` in the path. Every call returns an RxJava
 * `Observable` of `BaseModel`, so with Retrofit's RxJava adapter no request is sent until
 * something subscribes. The `@JvmSuppressWildcards` on `Any` keeps each query map's value type
 * free of wildcards, because Retrofit rejects wildcard parameter types; any null key or value in
 * such a map makes Retrofit fail the call.
 */
package com.valdaren.api.apiserver

import com.valdaren.api.entity.BindPushVO
import com.valdaren.api.entity.CooperationCheckTokenVO
import com.valdaren.api.entity.CooperationManagerLoginAuthVO
import com.valdaren.api.entity.CooperationManagerLoginVO
import com.valdaren.database.entity.CooperationManagerMenu
import com.valdaren.api.entity.CooperationManagerRole
import com.valdaren.api.entity.CooperationManagerRolePermission
import com.valdaren.api.entity.CooperationManagerRoleVO
import com.valdaren.api.entity.CooperationManagerUserVO
import com.valdaren.api.entity.CooperationPayPasswordVO
import com.valdaren.api.entity.EnterpriseInfo
import com.valdaren.api.entity.EnterpriseInfoDTO
import com.valdaren.api.entity.EnterpriseInfoVO
import com.valdaren.api.entity.ExcelExportRecord
import com.valdaren.api.entity.MerchantEditPasswordVO
import com.valdaren.api.entity.MerchantResetPasswordVO
import com.valdaren.api.entity.PageList
import com.valdaren.network.http.model.BaseModel

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * 合作平台CooperationApiServer
 */

interface CooperationApiServer {

    /**刷新token*/
    interface AuthServer {
        /**刷新token*/
        @POST("cooperation/[api_version]/pb/auth/action/refreshToken")
        fun refreshToken(@Body authTokenVO: CooperationCheckTokenVO): Observable<BaseModel<CooperationCheckTokenVO>>
    }

    /**Jpush绑定用户*/
    interface UserBaseInfosServer {
        /**
         * Posts the whole `BindPushVO` as the request body and emits only a Boolean result inside
         * `BaseModel`, so callers learn nothing about the binding beyond that flag. Unlike
         * `refreshToken`, `create` and `login`, whose paths use the `pb` segment, this path uses
         * `pt`, like most calls that act on an existing account. Subscribing again to the same
         * `Observable` sends the request again, so a retry or a second subscriber repeats the
         * binding call.
         */
        @POST("cooperation/[api_version]/pt/user-base-infos/action/bindJpushId")
        fun bindJpushId(@Body bindPushVO: BindPushVO): Observable<BaseModel<Boolean>>
    }

    /**登录注册*/
    interface EnterpriseInfosServer {
        /**创建主账号*/
        @POST("cooperation/[api_version]/pb/enterprise-infos/action/create")
        fun create(@Body enterpriseInfoDTO: EnterpriseInfoDTO): Observable<BaseModel<CooperationManagerLoginAuthVO>>

        /**查询登录企业详细信息(可考虑存本地，不用每次登陆都获取)*/
        @GET("cooperation/[api_version]/pt/enterprise-infos/action/detailApp")
        fun detailApp(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<EnterpriseInfoVO>>

        /**修改主账号*/
        @PUT("cooperation/[api_version]/pt/enterprise-infos/action/updateApp")
        fun updateApp(@Body enterpriseInfo: EnterpriseInfo): Observable<BaseModel<Boolean>>
    }

    /**登录管理*/
    interface ManagerUsersServer {

        /**用户登录*/
        @POST("cooperation/[api_version]/pb/manager-users/action/login")
        fun login(@Body loginUser: CooperationManagerLoginVO): Observable<BaseModel<CooperationManagerLoginAuthVO>>

        /**退出登录*/
        @POST("cooperation/[api_version]/pt/manager-users/action/login-out")
        fun loginOut(): Observable<BaseModel<Boolean>>

        /**重置用户密码*/
        @POST("cooperation/[api_version]/pt/manager-users/action/resetPassword")
        fun resetPassword(@Body merchantResetPasswordVO: MerchantResetPasswordVO): Observable<BaseModel<Boolean>>

        /**修改自己登录密码*/
        @POST("cooperation/[api_version]/pt/manager-users/action/editPassword")
        fun editPassword(@Body merchantEditPasswordVO: MerchantEditPasswordVO): Observable<BaseModel<Boolean>>

        /**批量删除用户*/
        @POST("cooperation/[api_version]/pt/manager-users/action/deleteByIds")
        fun deleteByIds(@Body kids: List<Long>): Observable<BaseModel<Boolean>>

        /**管理后台分页查询用户信息(把用户信息，角色信息一起返回)*/
        @GET("cooperation/[api_version]/pt/manager-users/action/list-admin")
        fun listAdmin(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<PageList<CooperationManagerUserVO>>>

        /**新增用户信息*/
        @POST("cooperation/[api_version]/pt/manager-users")
        fun post(@Body managerUserVO: CooperationManagerUserVO): Observable<BaseModel<Boolean>>

        /**根据kid获取用户信息*/
        @GET("cooperation/[api_version]/pt/manager-users/{kid}")
        fun get(@Path("kid") kid: String): Observable<BaseModel<CooperationManagerUserVO>>

        /**修改用户信息*/
        @PUT("cooperation/[api_version]/pt/manager-users/{kid}")
        fun put(@Path("kid") kid: String, @Body managerUserVO: CooperationManagerUserVO): Observable<BaseModel<Boolean>>
    }

    /**角色接口*/
    interface ManagerRolesServer {
        /**查询角色关联权限*/
        @GET("cooperation/[api_version]/pt/manager-roles/action/list-permission")
        fun listPermission(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<List<CooperationManagerRolePermission>>>

        /**管理后台分页查询角色*/
        @GET("cooperation/[api_version]/pt/manager-roles/action/list-admin")
        fun listAdmin(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<PageList<CooperationManagerRole>>>

        /**新增角色*/
        @POST("cooperation/[api_version]/pt/manager-roles")
        fun post(@Body managerRoleVO: CooperationManagerRoleVO): Observable<BaseModel<Long>>

        /**批量删除角色信息*/
        @POST("cooperation/[api_version]/pt/manager-roles/action/deleteByIds")
        fun deleteByIds(@Body kids: List<Long>): Observable<BaseModel<Boolean>>
    }

    /**合作平台菜单接口*/
    interface ManagerMenusServer {
        /**app端查询自己的菜单列表*/
        @GET("cooperation/[api_version]/pt/manager-menus/action/search-myself-app")
        fun searchMyselfApp(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<PageList<CooperationManagerMenu>>>
    }

    /**Excel*/
    interface ExcelExportsServer {
        /**Excel导出下载*/
        @POST("cooperation/[api_version]/pt/excel-exports/action/export")
        fun export(@Body excelExportRecord: ExcelExportRecord): Observable<BaseModel<Boolean>>
    }

    /**支付密码*/
    interface CooperationPayPasswordsServer {
        /**创建或者修改支付密码*/
        @POST("cooperation/[api_version]/pt/cooperation-pay-passwords/action/createOrUpdate")
        fun createOrUpdate(@Body cooperationPayPasswordVO: CooperationPayPasswordVO): Observable<BaseModel<Boolean>>

        /**判断支付密码是否存在*/
        @GET("cooperation/[api_version]/pt/cooperation-pay-passwords/action/getPayPwdFlag")
        fun getPayPwdFlag(): Observable<BaseModel<Boolean>>

        /**校验支付密码*/
        @GET("cooperation/[api_version]/pt/cooperation-pay-passwords/action/checkPassword")
        fun checkPassword(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<Boolean>>
    }


    /**Status检查*/
    interface HealthsServer {
        /**检查服务状态*/
        @GET("cooperation/[api_version]/pb/healths/action/check")
        fun check(): Observable<BaseModel<Boolean>>
    }
}
