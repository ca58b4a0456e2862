/*
 * Supplies clients for the interfaces nested in MarketApiServer, in the same way
 * ProvideCooperationApiServer does for its own interfaces. Each of the eleven functions takes no
 * arguments, calls RetrofitManage.getInstance().createService with the matching interface class,
 * and returns the result under that interface type. No state is kept here, so calls can come in
 * any order, and any sharing between the returned clients depends on RetrofitManage.
 */
package com.valdaren.api.provider

import com.valdaren.api.apiserver.MarketApiServer
import com.valdaren.network.http.retrofit.RetrofitManage

object ProvideMarketApiServer {
    fun provideProvinceCitysServer(): MarketApiServer.ProvinceCitysServer {
        return RetrofitManage.getInstance().createService(MarketApiServer.ProvinceCitysServer::class.java)
    }
    fun provideShopTemplaTeShippingRegionsServer(): MarketApiServer.ShopTemplaTeShippingRegionsServer {
        return RetrofitManage.getInstance().createService(MarketApiServer.ShopTemplaTeShippingRegionsServer::class.java)
    }
    fun provideShopThirdCertsServer(): MarketApiServer.ShopThirdCertsServer {
        return RetrofitManage.getInstance().createService(MarketApiServer.ShopThirdCertsServer::class.java)
    }
    fun provideShopCategorysServer(): MarketApiServer.ShopCategorysServer {
        return RetrofitManage.getInstance().createService(MarketApiServer.ShopCategorysServer::class.java)
    }
    fun provideShopsServer(): MarketApiServer.ShopsServer {
        return RetrofitManage.getInstance().createService(MarketApiServer.ShopsServer::class.java)
    }
    /**
     * This shares its name with a function in ProvideCooperationApiServer but returns
     * MarketApiServer.ExcelExportsServer, and provideHealthsServer below does the same, so the
     * object named at the call site picks the interface.
     */
    fun provideExcelExportsServer(): MarketApiServer.ExcelExportsServer {
        return RetrofitManage.getInstance().createService(MarketApiServer.ExcelExportsServer::class.java)
    }
    fun provideHealthsServer(): MarketApiServer.HealthsServer {
        return RetrofitManage.getInstance().createService(MarketApiServer.HealthsServer::class.java)
    }
    fun provideShopProductCategorysServer(): MarketApiServer.ShopProductCategorysServer {
        return RetrofitManage.getInstance().createService(MarketApiServer.ShopProductCategorysServer::class.java)
    }
    fun provideIndustryComparisonsServer(): MarketApiServer.IndustryComparisonsServer {
        return RetrofitManage.getInstance().createService(MarketApiServer.IndustryComparisonsServer::class.java)
    }

    fun provideShopCodesServer(): MarketApiServer.ShopCodesServer {
        return RetrofitManage.getInstance().createService(MarketApiServer.ShopCodesServer::class.java)
    }

    fun provideProductsServer(): MarketApiServer.ProductsServer {
        return RetrofitManage.getInstance().createService(MarketApiServer.ProductsServer::class.java)
    }
    
}
