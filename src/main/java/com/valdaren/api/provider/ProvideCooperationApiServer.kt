/*
 * Hands out typed client objects for the service interfaces nested in CooperationApiServer, so
 * callers get an implementation without building one themselves. Each of the nine functions takes
 * no arguments, passes its interface's class to createService on the instance that
 * RetrofitManage.getInstance() returns, and returns the result typed as that interface. The object
 * holds no state of its own, so the functions can be called in any order, and any configuration or
 * reuse of the returned clients comes from RetrofitManage.
 */
package com.valdaren.api.provider

import com.valdaren.api.apiserver.CooperationApiServer
import com.valdaren.network.http.retrofit.RetrofitManage

object ProvideCooperationApiServer {
    fun provideAuthServer(): CooperationApiServer.AuthServer {
        return RetrofitManage.getInstance().createService(CooperationApiServer.AuthServer::class.java)
    }
    fun provideManagerRolesServer(): CooperationApiServer.ManagerRolesServer {
        return RetrofitManage.getInstance().createService(CooperationApiServer.ManagerRolesServer::class.java)
    }
    fun provideManagerUsersServer(): CooperationApiServer.ManagerUsersServer {
        return RetrofitManage.getInstance().createService(CooperationApiServer.ManagerUsersServer::class.java)
    }
    /**
     * This has the same name as provideExcelExportsServer in ProvideMarketApiServer but returns
     * CooperationApiServer.ExcelExportsServer, and provideHealthsServer below is paired the same
     * way, so the object the caller names decides which interface it receives.
     */
    fun provideExcelExportsServer(): CooperationApiServer.ExcelExportsServer {
        return RetrofitManage.getInstance().createService(CooperationApiServer.ExcelExportsServer::class.java)
    }
    fun provideUserBaseInfosServer(): CooperationApiServer.UserBaseInfosServer {
        return RetrofitManage.getInstance().createService(CooperationApiServer.UserBaseInfosServer::class.java)
    }
    fun provideEnterpriseInfosServer(): CooperationApiServer.EnterpriseInfosServer {
        return RetrofitManage.getInstance().createService(CooperationApiServer.EnterpriseInfosServer::class.java)
    }
    fun provideHealthsServer(): CooperationApiServer.HealthsServer {
        return RetrofitManage.getInstance().createService(CooperationApiServer.HealthsServer::class.java)
    }
    fun provideManagerMenusServer(): CooperationApiServer.ManagerMenusServer {
        return RetrofitManage.getInstance().createService(CooperationApiServer.ManagerMenusServer::class.java)
    }
    fun provideCooperationPayPasswordsServer(): CooperationApiServer.CooperationPayPasswordsServer {
        return RetrofitManage.getInstance().createService(CooperationApiServer.CooperationPayPasswordsServer::class.java)
    }
}
