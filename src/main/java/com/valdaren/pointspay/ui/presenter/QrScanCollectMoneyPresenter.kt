/*
 * Builds two network calls for the scan-to-collect screen and returns them as Observables with
 * applySchedulers applied, leaving subscription to the caller. submitShopOrder turns cart entries
 * into key/value pairs of first SKU id and quantity, wraps them in ShopOrderSubmitDTO and posts
 * the order. detailByProductNo sends the product number as a map body and turns the response data
 * into a DbProduct.
 */
package com.valdaren.pointspay.ui.presenter

import com.blankj.utilcode.util.GsonUtils
import com.valdaren.api.entity.KeyValueDTO
import com.valdaren.api.entity.OrderSubmitVO
import com.valdaren.api.entity.ShopOrderSubmitDTO
import com.valdaren.api.provider.ProvideMarketApiServer
import com.valdaren.api.provider.ProvideOrderApiServer
import com.valdaren.database.entity.DbProduct
import com.valdaren.module_core.base.presenter.BasePresenter
import com.valdaren.module_core.common.extensions.applySchedulers
import com.valdaren.network.http.model.BaseModel
import com.valdaren.pointspay.ui.qrcode.store.ProductEntity
import com.valdaren.pointspay.ui.views.IQrScanCollectMoneyView
import io.reactivex.Observable
import javax.inject.Inject

class QrScanCollectMoneyPresenter @Inject constructor() : BasePresenter<IQrScanCollectMoneyView>() {

    /**
     * 提交订单
     */
    fun submitShopOrder(lsit: List<ProductEntity>): Observable<BaseModel<OrderSubmitVO>> {
        return lsit
                .map { pro ->
                    KeyValueDTO().apply {
                        // Entries whose product has no SKUs get an empty key, so the filter below
                        // drops them; three entries with one lacking SKUs send two pairs.
                        this.key = pro.product.skus?.firstOrNull()?.kid ?: ""
                        this.value = pro.bayNum
                    }
                }
                .filter {
                    !(it.key as String).isNullOrEmpty()
                }
                .run {
                    ShopOrderSubmitDTO().apply {
                        this.productList = this@run
                    }
                }
                .run {
                    ProvideOrderApiServer.provideOrdersServer()
                            .submitShopOrder(this)
                            .compose(applySchedulers())
                }
    }

    /**
     * 根据商品编号获取商品详情
     */
    fun detailByProductNo(productNo: String): Observable<DbProduct> {
        // An ordered map with the single productNo entry serves as the request body.
        return linkedMapOf<String, Any>()
                .apply {
                    this["productNo"] = productNo
                }
                .run {
                    ProvideMarketApiServer.provideProductsServer()
                            .detailByProductNo(this)
                            .compose(applySchedulers())
                            .map { GsonUtils.toJson(it.data) }
                            .map { GsonUtils.fromJson(it, DbProduct::class.java) }
                }
    }

}
