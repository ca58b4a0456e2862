package com.valdaren.api.apiserver

import com.valdaren.api.entity.BankCardBinQueryOutput
import com.valdaren.api.entity.BatchRequest
import com.valdaren.api.entity.CategoryVO
import com.valdaren.api.entity.CertBank
import com.valdaren.api.entity.CityVO
import com.valdaren.api.entity.CooperationManagerLoginAuthVO
import com.valdaren.api.entity.ExcelExportRecord
import com.valdaren.api.entity.IndustryVO
import com.valdaren.api.entity.ItemUpload
import com.valdaren.api.entity.JsonDataVO
import com.valdaren.api.entity.NetProtocolContractOutput
import com.valdaren.api.entity.OrderShopProductDTO
import com.valdaren.api.entity.OrderShopProductVO
import com.valdaren.api.entity.PageList
import com.valdaren.api.entity.PageRequest
import com.valdaren.api.entity.Product
import com.valdaren.api.entity.ProductDetailVO
import com.valdaren.api.entity.ProductInsertDTO
import com.valdaren.api.entity.ProductInsertVO
import com.valdaren.api.entity.ProductSearchDTO
import com.valdaren.api.entity.ProductShopVO
import com.valdaren.api.entity.ProductUpdateDTO
import com.valdaren.api.entity.ProvinceVO
import com.valdaren.api.entity.RealNameInput
import com.valdaren.api.entity.Shop
import com.valdaren.api.entity.ShopAPPVO
import com.valdaren.api.entity.ShopAddDTO
import com.valdaren.api.entity.ShopCategory
import com.valdaren.api.entity.ShopCategoryVO
import com.valdaren.api.entity.ShopCertifyDTO
import com.valdaren.api.entity.ShopDetailVO
import com.valdaren.api.entity.ShopProductCategory
import com.valdaren.api.entity.ShopSearchMainDTO
import com.valdaren.api.entity.ShopSearchNameDTO
import com.valdaren.api.entity.ShopSearchNearDTO
import com.valdaren.api.entity.ShopSearchVO
import com.valdaren.api.entity.ShopSubUserVO
import com.valdaren.api.entity.ShopTemplateShippingRegion
import com.valdaren.api.entity.ShopThirdCert
import com.valdaren.api.entity.ShopThirdCertBankCheckDTO
import com.valdaren.api.entity.ShopThirdCertEnterpriseDTO
import com.valdaren.api.entity.ShopThirdCertStatusVO
import com.valdaren.api.entity.ShopThirdWithdrawalDTO
import com.valdaren.network.http.model.BaseModel

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

/**
 * Market-openApiServer
 */

interface MarketApiServer {

    /**店铺认证*/
    interface ShopThirdCertsServer {

        /**第三方认证订单[入参:orderNo(订单号) certStr(订单标题)]*/
        @GET("market/[api_version]/pt/shop-third-certs/action/bindThirdCert")
        fun bindThirdCert(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<Boolean>>

        /**查询绑定结果及失败原因*/
        @GET("market/[api_version]/pt/shop-third-certs/action/thirdDetail")
        fun thirdDetail(): Observable<BaseModel<ShopThirdCertStatusVO>>

        /**查询绑定结果及失败原因列表*/
        @GET("market/[api_version]/pt/shop-third-certs/action/thirdDetailList")
        fun thirdDetailList(): Observable<BaseModel<List<ShopThirdCertStatusVO>>>

        /**第三方认证成功后，查询认证信息*/
        @GET("market/[api_version]/pt/shop-third-certs/action/certInfoDetail")
        fun certInfoDetail(): Observable<BaseModel<ShopThirdCert>>

        /**获取第三支付提现配置信息*/
        @GET("market/[api_version]/pt/shop-third-certs/action/withdrawal")
        fun withdrawal(): Observable<BaseModel<ShopThirdWithdrawalDTO>>

        /**步骤一：第三方企业信息认证*/
        @POST("market/[api_version]/pt/shop-third-certs/action/step1Enterprise")
        fun step1Enterprise(@Body dto: ShopThirdCertEnterpriseDTO): Observable<BaseModel<Boolean>>

        /**步骤二：实名认证验证短信并接收返回的图片list*/
        @GET("market/[api_version]/pt/shop-third-certs/action/attachUpload")
        fun attachUpload(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<List<ItemUpload>>>

        /**步骤二：实名认证全部操作*/
        @POST("market/[api_version]/pt/shop-third-certs/action/realNameAuthentication")
        fun realNameAuthentication(@Body input: RealNameInput): Observable<BaseModel<Boolean>>

        /**步骤三-第一步：银行卡信息验证信息接口*/
        @POST("market/[api_version]/pt/shop-third-certs/action/bankCardCheck")
        fun bankCardCheck(@Body dto: ShopThirdCertBankCheckDTO): Observable<BaseModel<Boolean>>

        /**步骤三-第二步：查询银行卡号对应的银行信息（字典）*/
        @GET("market/[api_version]/pt/shop-third-certs/action/certBank")
        fun certBank(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<PageList<CertBank>>>

        /**步骤三-第三步：银行卡信息查询及验证接口(查询该银行是否支持信用卡和借记卡，并且返回银行卡信息)*/
        @GET("market/[api_version]/pt/shop-third-certs/action/bankCardBinQuery")
        fun bankCardBinQuery(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<BankCardBinQueryOutput>>

        /**步骤四：商户网络协议信息获取接口*/
        @GET("market/[api_version]/pt/shop-third-certs/action/merchantNetProtocol")
        fun merchantNetProtocol(): Observable<BaseModel<NetProtocolContractOutput>>

    }


    /**店铺*/
    interface ShopsServer {
        /**平台端查询店铺基本信息，不返回店铺商品*/
        @GET("market/[api_version]/pt/shops/action/detailAdminTemp")
        fun detailAdminTemp(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<ShopDetailVO>>

        /**MainSearch*/
        @POST("market/[api_version]/pb/shops/action/mainSearch")
        fun mainSearch(@Body dto: ShopSearchMainDTO): Observable<BaseModel<PageList<ShopSearchVO>>>

        /**NearSearch*/
        @POST("market/[api_version]/pb/shops/action/nearSearch")
        fun nearSearch(@Body dto: ShopSearchNearDTO): Observable<BaseModel<PageList<ShopSearchVO>>>

        /**NameSearch*/
        @POST("market/[api_version]/pb/shops/action/nameSearch")
        fun nameSearch(@Body dto: ShopSearchNameDTO): Observable<BaseModel<PageList<ShopSearchVO>>>

        /**categorySearch*/
        @POST("market/[api_version]/pb/shops/action/categorySearch")
        fun categorySearch(@Body dto: ShopSearchMainDTO): Observable<BaseModel<PageList<ShopSearchVO>>>

        /**detailByCode*/
        @GET("market/[api_version]/pb/shops/action/detailByCode")
        fun detailByCode(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<ShopAPPVO>>

        /**detailWithProducts*/
        @GET("market/[api_version]/pb/shops/action/detailWithProducts")
        fun detailWithProducts(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<ShopAPPVO>>

        /**创建经销商(个人信息)账号*/
        @POST("market/[api_version]/pb/shops/action/createAccount")
        fun createAccount(@Body shop: ShopCertifyDTO): Observable<BaseModel<CooperationManagerLoginAuthVO>>

        /**创建经销商(企业信息)账号*/
        @POST("market/[api_version]/pt/shops/action/createAccountEnterprise")
        fun createAccountEnterprise(@Body shop: ShopCertifyDTO): Observable<BaseModel<Shop>>

        /**修改经销商(个人信息)信息*/
        @POST("market/[api_version]/pt/shops/action/editAccount")
        fun editAccount(@Body shop: ShopCertifyDTO): Observable<BaseModel<Boolean>>

        /**修改经销商(企业信息)信息*/
        @POST("market/[api_version]/pt/shops/action/editAccountEnterprise")
        fun editAccountEnterprise(@Body shop: ShopCertifyDTO): Observable<BaseModel<Boolean>>

        /**sdk查询店铺详情*/
        @GET("market/[api_version]/pb/shops/action/detail")
        fun detail(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<ShopAPPVO>>

        /**根据用户shopNo获取子账号*/
        @GET("market/[api_version]/pt/shops/action/pageSubUser")
        fun pageSubUser(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<PageList<ShopSubUserVO>>>

        /**根据登陆用户查询该用户所有店铺*/
        @GET("market/[api_version]/pt/shops/action/getMyShopList")
        fun getMyShopList(): Observable<BaseModel<List<Shop>>>

        /**获取店铺详情，展示到后台*/
        @GET("market/[api_version]/pt/shops/action/detailAdmin")
        fun detailAdmin(): Observable<BaseModel<ShopDetailVO>>

        /**修改店铺营业状态是否营业*/
        @GET("market/[api_version]/pt/shops/action/changeBusinessStatus")
        fun changeBusinessStatus(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<Boolean>>

        /**更新店铺信息*/
        @POST("market/[api_version]/pt/shops/action/updateShop")
        fun updateShop(@Body shopAddDTO: ShopAddDTO): Observable<BaseModel<Boolean>>

        /**查询店铺信息(带距离)*/
        @GET("market/[api_version]/pb/shops/action/detailPBWithDistance")
        fun detailPBWithDistance(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<ShopAPPVO>>
    }

    /**平台店铺分类*/
    interface ShopCategorysServer {
        /**平台查询二级分类数据*/
        @GET("market/[api_version]/pb/shop-categorys/action/main")
        fun main(): Observable<BaseModel<List<ShopCategoryVO>>>

        /**平台端分页查询店铺分类*/
        @GET("market/[api_version]/pb/shop-categorys/action/list-page")
        fun listPage(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<PageList<ShopCategory>>>
    }

    /**商品*/
    interface ProductsServer {
        /**pb查询商品列表信息*/
        @GET("market/[api_version]/pb/products/action/list-page")
        fun listPage(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<PageList<Product>>>

        /**pb查询商品详细信息*/
        @GET("market/[api_version]/pb/products/action/detail")
        fun detail(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<ProductShopVO>>

        /**pb查询商品列表（以及拥有的属性信息）信息*/
        @POST("market/[api_version]/pb/products/action/search")
        fun search(@Body dto: ProductSearchDTO): Observable<BaseModel<PageList<ProductShopVO>>>

        /**查询商品缓存信息，在创建或修改带入*/
        @GET("market/[api_version]/pt/products/action/cache")
        fun cache(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<PageList<ProductShopVO>>>

        /**根据productNo查询商品信息*/
        @GET("market/[api_version]/pt/products/action/detailByProductNo")
        fun detailByProductNo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<ProductShopVO>>

        /**根据productNo判断是否可以新加商品 若productId有值，返回productId*/
        @GET("market/[api_version]/pt/products/action/checkByProductNo")
        fun checkByProductNo(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<ProductInsertVO>>

        /**重新编辑商品项目，并回写到cache表里*/
        @GET("market/[api_version]/pt/products/action/detailEdit")
        fun detailEdit(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<ProductDetailVO>>

        /**修改商品信息*/
        @PUT("market/[api_version]/pt/products/action/update")
        fun update(@Body product: ProductInsertDTO): Observable<BaseModel<Boolean>>

        /**创建商品信息*/
        @POST("market/[api_version]/pt/products/action/create")
        fun create(@Body product: ProductInsertDTO): Observable<BaseModel<Boolean>>

        /**商品批量操作：上架，下架及删除处理*/
        @PUT("market/[api_version]/pt/products/action/batch-update")
        fun batchUpdate(@Body batchRequest: BatchRequest<ProductUpdateDTO>): Observable<BaseModel<Boolean>>

        /**获取订单商品信息*/
        @POST("market/[api_version]/pt/products/action/getOrderShopProductPT")
        fun getOrderShopProductPT(@Body dto: OrderShopProductDTO): Observable<BaseModel<OrderShopProductVO>>

        /**分页查询商品列表*/
        @GET("market/[api_version]/pt/products/action/listAdmin")
        fun listAdmin(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<PageList<ProductShopVO>>>

        /**查询商品列表*/
        @GET("market/[api_version]/pt/products/action/listAPP")
        fun listAPP(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<PageList<ProductShopVO>>>

        /**查询商品详情*/
        @GET("market/[api_version]/pt/products/action/detailAdmin")
        fun detailAdmin(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<ProductDetailVO>>

        /**修改商品排序*/
        @GET("market/[api_version]/pt/products/action/updateSort")
        fun updateSort(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<Boolean>>
    }

    /**商品分类*/
    interface ShopProductCategorysServer {
        /**ShopProductCategoryList*/
        @GET("market/[api_version]/pt/shop-product-categorys/action/list-page")
        fun listPage(): Observable<BaseModel<List<ShopProductCategory>>>

        /**pt端分页查询商品分类AdminList*/
        @POST("market/[api_version]/pt/shop-product-categorys/action/listAdmin")
        fun listAdmin(@Body pageRequest: PageRequest<ShopProductCategory>): Observable<BaseModel<PageList<ShopProductCategory>>>

        /**pb端根据shopNo查询商品分类*/
        @GET("market/[api_version]/pb/shop-product-categorys/action/listByShop")
        fun listByShop(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<List<ShopProductCategory>>>

        /**Detail*/
        @GET("market/[api_version]/pt/shop-product-categorys/action/detail")
        fun detail(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<ShopProductCategory>>

        /**Create*/
        @POST("market/[api_version]/pt/shop-product-categorys/action/create")
        fun create(@Body shopProductCategory: ShopProductCategory): Observable<BaseModel<Boolean>>

        /**Update*/
        @PUT("market/[api_version]/pt/shop-product-categorys/action/update")
        fun update(@Body shopProductCategory: ShopProductCategory): Observable<BaseModel<Boolean>>

        /**Batch-Update*/
        @PUT("market/[api_version]/pt/shop-product-categorys/action/batch-update")
        fun batchUpdate(@Body batchRequest: BatchRequest<ShopProductCategory>): Observable<BaseModel<Boolean>>

    }


    /**店铺码绑定*/
    interface ShopCodesServer {
        /**绑定店铺码*/
        @PUT("market/[api_version]/pt/shop-codes/action/bindCode")
        fun bindCode(): Observable<BaseModel<Boolean>>
    }


    /**平台获取行业类目相关信息*/
    interface IndustryComparisonsServer {
        /**平台获取一级分类相关信息*/
        @GET("market/[api_version]/pt/industry-comparisons/action/categoryList")
        fun categoryList(): Observable<BaseModel<List<CategoryVO>>>

        /**平台获取行业类目的对比关系*/
        @GET("market/[api_version]/pt/industry-comparisons/action/IndustryList")
        fun IndustryList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<List<IndustryVO>>>
    }

    /**省市信息相关*/
    interface ProvinceCitysServer {

        /**获取json数据资源省市数据*/
        @GET("market/[api_version]/pt/province-citys/action/getJsonData")
        fun getJsonData(): Observable<BaseModel<List<JsonDataVO>>>

        /**根据省份获取城市信息*/
        @GET("market/[api_version]/pt/province-citys/action/cityList")
        fun cityList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<List<CityVO>>>


        /**获取省份信息*/
        @GET("market/[api_version]/pt/province-citys/action/provinceList")
        fun provinceList(): Observable<BaseModel<List<ProvinceVO>>>
    }


    /**Excel*/
    interface ExcelExportsServer {
        /**Excel导出下载*/
        @POST("market/[api_version]/pt/excel-exports/action/export")
        fun export(@Body excelExportRecord: ExcelExportRecord): Observable<BaseModel<Boolean>>
    }

    /**模板配送区域信息*/
    interface ShopTemplaTeShippingRegionsServer {
        /**Detail*/
        @GET("market/[api_version]/pt/shop-template-shipping-regions/action/detail")
        fun detail(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<ShopTemplateShippingRegion>>

        /**Create*/
        @POST("market/[api_version]/pt/shop-template-shipping-regions/action/create")
        fun create(@Body shopTemplateShippingRegion: ShopTemplateShippingRegion): Observable<BaseModel<Boolean>>

        /**Update*/
        @PUT("market/[api_version]/pt/shop-template-shipping-regions/action/update")
        fun update(@Body shopTemplateShippingRegion: ShopTemplateShippingRegion): Observable<BaseModel<Boolean>>

        /**Batch-Update*/
        @PUT("market/[api_version]/pt/shop-template-shipping-regions/action/batch-update")
        fun batchUpdate(@Body batchRequest: BatchRequest<ShopTemplateShippingRegion>): Observable<BaseModel<Boolean>>

        /**Paging-Detail*/
        @GET("market/[api_version]/pt/shop-template-shipping-regions/action/list-page")
        fun listPage(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseModel<PageList<ShopTemplateShippingRegion>>>
    }


    /**Status检查*/
    interface HealthsServer {
        /**检查服务状态*/
        @GET("market/[api_version]/pb/healths/action/check")
        fun check(): Observable<BaseModel<Boolean>>
    }
}
