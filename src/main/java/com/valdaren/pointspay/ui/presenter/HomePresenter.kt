/*
 * Connects an IHomeView to the shop, certification, enterprise and order services, and builds the
 * home tab list from login permissions. Two reporting styles are used. getShopInfo,
 * changeBusinessStatus and getOrderNoticeNum push data through showResponse with a request-code
 * constant. The other network methods pass the response data to a caller-supplied callback after
 * observing on the Android main thread. Most failures go to the view's showError. getHomeTabs
 * makes no request and reads login state from DAOManager.
 */
package com.valdaren.pointspay.ui.presenter

import com.valdaren.api.entity.EnterpriseInfoVO
import com.valdaren.api.entity.NetProtocolContractOutput
import com.valdaren.api.entity.Shop
import com.valdaren.api.entity.ShopDetailVO
import com.valdaren.api.entity.ShopThirdCertStatusVO
import com.valdaren.api.provider.ProvideCooperationApiServer
import com.valdaren.api.provider.ProvideMarketApiServer
import com.valdaren.api.provider.ProvideOrderApiServer
import com.valdaren.database.DAOManager
import com.valdaren.module_core.base.presenter.BasePresenter
import com.valdaren.module_core.common.exception.BaseException
import com.valdaren.module_core.common.exception.handleError
import com.valdaren.module_core.rx.RxCommonObserver
import com.valdaren.network.http.model.BaseModel
import com.valdaren.network.http.transform.ErrorConsumer
import com.valdaren.network.http.transform.applySchedulers
import com.valdaren.pointspay.R
import com.valdaren.pointspay.ui.adapters.HomeData
import com.valdaren.pointspay.ui.views.IHomeView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Request codes passed as the second argument of showResponse so the view can tell which call a
 * payload belongs to; the three values must stay distinct.
 */
const val CHANGE_BUSINESS_STATUS = 2

const val GET_NOTICE_NUM = 3

const val GET_SHOP_DETAIL = 1

class HomePresenter @Inject constructor()
    : BasePresenter<IHomeView>() {

    /**
     * Loads the shop detail and passes its data to the view tagged GET_SHOP_DETAIL. If the emitted
     * item is not a BaseModel, the cast throws and the catch routes it into onError, so the view
     * gets showError instead of a crash.
     */
    fun getShopInfo() {
        ProvideMarketApiServer.provideShopsServer().detailAdmin().compose(applySchedulers())
            .subscribe(object : RxCommonObserver() {
                override fun onNext(t: Any?) {
                    try {
                        t as BaseModel<*>
                        mRealView?.showResponse(t.data, GET_SHOP_DETAIL)
                    } catch (e: Exception) {
                        onError(e)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A BaseException passes through unchanged; any other throwable is converted
                    // with handleError before reaching the view.
                    mRealView?.showError(if (e is BaseException) e else e.handleError())
                }
            })
    }

    fun changeBusinessStatus() {
        // The request body is always the single pair status=0; the outcome is reported with
        // CHANGE_BUSINESS_STATUS.
        ProvideMarketApiServer.provideShopsServer().changeBusinessStatus(hashMapOf("status" to 0)).compose(applySchedulers())
            .subscribe(object : RxCommonObserver() {
                override fun onNext(t: Any?) {
                    try {
                        t as BaseModel<*>
                        mRealView?.showResponse(t.data, CHANGE_BUSINESS_STATUS)
                    } catch (e: Exception) {
                        onError(e)
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mRealView?.showError(if (e is BaseException) e else e.handleError())
                }
            })
    }

    /**
     * Reports whether the third-party cert status list has any entry: null data or an empty list
     * gives false, a one-element list gives true. On failure ErrorConsumer runs, the view shows
     * the error, and the callback is never called.
     */
    fun checkHasAnyCertDone(callback: (Boolean) -> Unit) {
        val disposable =
            ProvideMarketApiServer.provideShopThirdCertsServer().thirdDetailList()
                .doOnError(ErrorConsumer()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { entity: BaseModel<List<ShopThirdCertStatusVO>?> ->
                        val responseList = entity.data
                        callback(!(responseList == null || responseList.isEmpty()))
                    }
                ) { e -> mRealView?.showError(e) }
        addSubscribe(disposable)
    }

    fun refreshStoreInfo(callback: (ShopDetailVO) -> Unit) {
        val disposable =
            ProvideMarketApiServer.provideShopsServer().detailAdmin().doOnError(ErrorConsumer())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { entity: BaseModel<ShopDetailVO> -> callback(entity.data) }
                ) { e -> mRealView?.showError(e) }
        addSubscribe(disposable)
    }

    /**
     * kid is the only request parameter; the callback can receive null data.
     */
    fun refreshChainInfo(kid: String, callback: (EnterpriseInfoVO?) -> Unit) {
        val params = mutableMapOf<String, String>()
        params["kid"]=kid
        val disposable =
            ProvideCooperationApiServer.provideEnterpriseInfosServer()
                .detailApp(params = params)
                .doOnError(ErrorConsumer()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { entity: BaseModel<EnterpriseInfoVO?> -> callback(entity.data) }
                ) { e -> mRealView?.showError(e) }
        addSubscribe(disposable)
    }

    fun refreshShopList(callback: (List<Shop>) -> Unit) {
        val disposable =
            ProvideMarketApiServer.provideShopsServer().getMyShopList().doOnError(ErrorConsumer()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { entity -> callback(entity.data)}
                ) { e -> mRealView?.showError(e) }
        addSubscribe(disposable)
    }

    fun checkCertifyStatus(callback: (ShopThirdCertStatusVO?) -> Unit) {
        val disposable = ProvideMarketApiServer.provideShopThirdCertsServer().thirdDetail()
            .doOnError(
                ErrorConsumer()
            ).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                { dto -> callback(dto.data) }
            ) { e -> mRealView?.showError(e) }
        addSubscribe(disposable)
    }

    /**
     * On failure this calls the callback with null instead of showing an error, so callers see
     * null both for a failed request and for a response without data.
     */
    fun getSignUrl(callback: (NetProtocolContractOutput?) -> Unit) {
        val disposable =
            ProvideMarketApiServer.provideShopThirdCertsServer().merchantNetProtocol()
                .doOnError(ErrorConsumer())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responseBean ->
                    callback(responseBean.data)
                }, {
                    callback(null)
                })
        addSubscribe(disposable)
    }

    fun getOrderNoticeNum() {
        val disposable =
            ProvideOrderApiServer.provideOrdersServer().shopOrderCount().compose(applySchedulers())
                .subscribe({ response ->
                    mRealView?.showResponse(response.data, GET_NOTICE_NUM)
                }, { e ->
                    mRealView?.showError(e)
                })
        addSubscribe(disposable)
    }

    /**
     * Chooses tabs synchronously from login state. It returns the full list when nobody is logged
     * in, or when the auth info or its permission codes are null or empty. Otherwise only tabs
     * whose permissionCode is in the list remain. For example, codes for two tabs yield those two
     * tabs in mTabs declaration order, whatever order the codes arrive in.
     */
    fun getHomeTabs(): List<HomeData> {
        val instance = DAOManager.getInstance()
        return if (instance.loginServ.isLogin) {
            val authInfo = instance.loginServ.cooperationManagerLoginAuth
            if (null != authInfo && !authInfo.permissionCodeList.isNullOrEmpty()) {
                // indexOf gives -1 for an absent code, so only exact string matches are kept; the
                // !! relies on the isNullOrEmpty check just above.
                mTabs.filter { authInfo.permissionCodeList!!.indexOf(it.permissionCode) != -1 }
            } else {
                mTabs
            }
        } else {
            mTabs
        }
    }

    /**
     * Fixed tab catalogue built once per presenter. filter returns a new list, while the
     * unfiltered branches return this same instance.
     */
    private val mTabs = arrayListOf(
        HomeData("商户维护",R.mipmap.ic_store_maintenance, "StoreMaintenanceScreen", "00000005"),
        HomeData("分类管理",R.mipmap.ic_goods_classification_manage, "GoodsClassificationScreen", "00000004"),
        HomeData("商品管理",R.mipmap.ic_goods_manage, "GoodsManagerScreen", "00000001"),
        HomeData("自提订单",R.mipmap.ic_ziti_order, "PickUpScreen", "00000002"),
        HomeData("物流订单",R.mipmap.ic_deliver_order, "LogisticsListScreen", "00000010"),
        HomeData("售后管理",R.mipmap.ic_shou_hou, "AfterSaleScreen", "00000006"),
        HomeData("订单管理",R.mipmap.ic_order_manage, "OrderScreen", "00000011"),
        HomeData("配送模板",R.mipmap.ic_deliver_templete, "DeliverRegionTemplateScreen", "00000003"),
        HomeData("职员管理",R.mipmap.ic_staff_manage, "ShopStaffListScreen", "00000007"),
        HomeData("账户",R.mipmap.ic_account, "MineAccountScreen", "00000008")
    )
}
