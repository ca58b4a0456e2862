package com.valdaren.pointspay.ui.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.jiguang.plugins.push.common.NotificationCacheManager
import cn.jiguang.plugins.push.common.NotificationSignalObservable
import cn.jiguang.plugins.push.models.NotificationItem

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.valdaren.api.entity.EnterpriseInfoVO
import com.valdaren.api.entity.Shop
import com.valdaren.api.entity.ShopDetailVO
import com.valdaren.api.entity.ShopThirdCertStatusVO
import com.valdaren.database.DAOManager
import com.valdaren.module_core.base.fragment.BaseFragment
import com.valdaren.module_core.common.extensions.applySchedulers
import com.valdaren.module_core.common.extensions.gridLayoutManager
import com.valdaren.module_core.common.extensions.isLogin
import com.valdaren.module_ui.widget.fresco_helper.ImageLoader
import com.valdaren.module_ui.widget.loading_animation.LoadingDialog
import com.valdaren.pointspay.BuildConfig
import com.valdaren.pointspay.R
import com.valdaren.pointspay.http.AppHttpConfiguration
import com.valdaren.pointspay.ui.adapters.HomeAdapter
import com.valdaren.pointspay.ui.adapters.HomeChainListAdapter
import com.valdaren.pointspay.ui.adapters.HomeData
import com.valdaren.pointspay.ui.presenter.HomePresenter
import com.valdaren.pointspay.ui.views.IHomeView

import io.reactivex.Observable

import kotlin.jvm.JvmStatic

import me.leolin.shortcutbadger.ShortcutBadger

import ydk.core.Ydk
import ydk.navigation.Navigation

class HomeChainStoreFragment : BaseFragment<IHomeView, HomePresenter>(), IHomeView, View.OnClickListener {
    private var mChainInfo: EnterpriseInfoVO ?= null
    private var emptyView: View?= null
    private val mRv: RecyclerView by lazy {
        requireView().findViewById(R.id.home_recycler) as RecyclerView
    }
    private val mSetting: TextView by lazy {
        requireView().findViewById(R.id.home_setting_tv) as TextView
    }
    private val mSwitch: TextView by lazy {
        requireView().findViewById(R.id.home_switch_tv) as TextView
    }
    private val mMessage: ConstraintLayout by lazy {
        requireView().findViewById(R.id.home_message_root) as ConstraintLayout
    }
    private val mShopLogo: SimpleDraweeView by lazy {
        requireView().findViewById(R.id.home_merchant_logo_drawee) as SimpleDraweeView
    }
    private val mShopName: TextView by lazy {
        requireView().findViewById(R.id.merchant_name_tv) as TextView
    }
    private val mUserInfo: TextView by lazy {
        requireView().findViewById(R.id.merchant_name_user_tv) as TextView
    }
    private val mCheckStatus: TextView by lazy {
        requireView().findViewById(R.id.home_merchant_status) as TextView
    }
    private val demoTxt: TextView by lazy {
        requireView().findViewById(R.id.demo) as TextView
    }
    internal var mShopInfo: ShopDetailVO? = null
    internal var mShopCertStatus: ShopThirdCertStatusVO? = null
    private var mChainList: List<Shop> ?= null
    internal lateinit var tabs: MutableList<HomeData>
    private var mLoadingDialog: LoadingDialog ?= null
    private var isRefreshNeeded = false

    internal val mRefresh: SwipeRefreshLayout by lazy {
        requireView().findViewById(R.id.home_refresh) as SwipeRefreshLayout
    }

    private val mGson = Gson()

    override fun getThis(): IHomeView {
        return this
    }

    override fun getPresent(): HomePresenter {
        return HomePresenter()
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_chain_store_home
    }

    override fun initView() {
        mSetting.setOnClickListener(this)
        mSwitch.setOnClickListener(this)
        mMessage.setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.home_user_header_cl).setOnClickListener(this)

        // The block runs only in a "dev" build.
        if ("dev" == BuildConfig.build_environment) {
            demoTxt.visibility = View.VISIBLE
            demoTxt.setOnClickListener {
                Navigation.openRNPage(mContext, "DemoScreen", null)
            }
        }

        // Every observer on the shared observable is cleared first, so after the view is rebuilt
        // only this fragment's observer receives notification signals.
        NotificationSignalObservable.getInstance().unregisterAll()
        NotificationSignalObservable.getInstance().registerObserver(object : NotificationSignalObservable.NotificationSignalObserver {
            override fun onReceiveNotification(item: NotificationItem) {
                refreshUnreadDot()
            }

        })

        // The fragment always starts in chain-list mode; switchShop later moves it to single-shop
        // mode.
        prepareChainList()
    }

    override fun <T> showResponse(data: T, key: Int) {

    }

    override fun showError(e: Throwable) {
        ToastUtils.showLong(e.message)
        // Falls back to the header values that updateChainHeadInfo saved in SPUtils, only in
        // chain-list mode and only for a logged-in user.
        if (!isSubStoreShowing()) {
            if (DAOManager.getInstance().loginServ.isLogin()) {
                val name = SPUtils.getInstance().getString("displayName", "")
                val displayPhone = SPUtils.getInstance().getString("displayPhone", "")
                val shopName = SPUtils.getInstance().getString("shopName", "")
                mShopName.text = shopName
                mUserInfo.text = String.format("%1\$s   %2\$s", name, displayPhone)
            }
        }
        hideLoadingDialog()
    }

    /**
     * Clearing the field makes repeated calls harmless.
     */
    fun hideLoadingDialog() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }

    fun showLoadingDialog() {
        activity?.let {
            // The dialog cannot be cancelled by the user, so every callback path must call
            // hideLoadingDialog.
            mLoadingDialog = LoadingDialog(it).showDialog {
                cancelable(false)
                loadingText("")
            }
        }
    }

    internal fun refreshShopInfo() {
        showLoadingDialog()
        mPresenter.refreshStoreInfo {
            commissionRate = it.commissionRate ?: 0.0
            distributionType = it.distributionType ?: 0
            invariantRate = it.invariantRate ?: 0
            // A disabled shop sends the user to the login screen in a new task that replaces the
            // current one. The dialog is hidden before the early return, because the dialog cannot
            // be cancelled.
            if (it.shopDisableStatus != null && it.shopDisableStatus == 1) {
                ToastUtils.showShort("商户对应的商户不可登录")
                val intent = Navigation.openRNPageIntent(Ydk.getApplicationContext(), "LoginScreen", null)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK.or(Intent.FLAG_ACTIVITY_NEW_TASK))
                startActivity(intent)
                hideLoadingDialog()
                return@refreshStoreInfo
            }

            refreshStoreUI(it)
            hideLoadingDialog()
        }
    }

    private fun refreshShopList(forceRefresh: Boolean = false) {
        // A cached list is reused unless forced. An empty cached list also triggers a fetch.
        if (forceRefresh || mChainList.isNullOrEmpty()) {
            mPresenter.refreshShopList {
                mChainList = it
                refreshChainListUI(forceRefresh, it)
            }
        } else {
            refreshChainListUI(forceRefresh, mChainList!!)
        }
    }

    private fun prepareShopInfo() {
        // Switches to single-shop mode. isSubStoreShowing becomes true once mRv holds a
        // HomeAdapter, and tabs is set here before refreshStoreUI uses it.
        requireView().findViewById<LinearLayout>(R.id.llAddSubStore).visibility = View.GONE
        tabs = mPresenter.getHomeTabs().toMutableList()
        val adapter = HomeAdapter(tabs)
        mRv.adapter = adapter
        mRv.layoutManager = gridLayoutManager(3)
        mRefresh.setOnRefreshListener {
            refreshShopInfo()
            // The spinner is cleared after 1000 ms whether or not the request has finished.
            mRefresh.postDelayed({
                mRefresh.isRefreshing = false
            }, 1000)
        }
        adapter.setOnItemClickListener { _, _, position ->
            isLogin({
                val router = tabs[position].router
                val certCompanyRouter = router == "JinJianInfoScreen"
                // A shop whose companyValid is 1 opens the intake screen directly. Otherwise both
                // the intake screen and the cashier need checkCertify2Status to pass.
                if (mShopInfo?.companyValid == 1 && certCompanyRouter) {
                    Navigation.openRNPage(activity, "JinJianInfoScreen")
                } else {
                    var checkFail = false
                    if (certCompanyRouter || router == "CashierScreen") {
                        checkFail = !checkCertify2Status(mShopInfo)
                    }
                    if (!checkFail) {
                        val isGoToSign = router == "WebViewScreen"
                        val certStatus = mShopCertStatus

                        // The signing screen is gated only when cert status has loaded. If it is
                        // null, routing falls through to the generic branch below.
                        if (isGoToSign && certStatus != null) {
                            // autoValid is compared as the string "1", while companyValid is
                            // compared as an int.
                            val isGoTo = (certStatus.companyValid != 1 && certStatus.autoValid != "1")
                            if (isGoTo) {
                                Navigation.openRNPage(mContext, "CertificationAgreementScreen", null)
                                return@isLogin
                            } else {
                                mPresenter.getSignUrl {
                                    if (it?.redirectUrl.isNullOrEmpty()) {
                                        ToastUtils.showLong( "暂未找到相关电子协议，您可在提交进件认证后再次尝试")
                                    } else {
                                        Navigation.openRNPage(mContext, router,
                                                Bundle().apply {
                                                    putBundle("source", Bundle().apply {
                                                        putString("uri", it?.redirectUrl)
                                                    })
                                                    putString("headerTitle", "电子协议")
                                                })
                                    }
                                }
                                return@isLogin
                            }
                        }
                        // The router's suffix picks the target. "...Screen" opens a React Native
                        // page. "...Activity" must be a fully qualified class name for
                        // Class.forName.
                        if (router.endsWith("Screen")) {
                            var bundle: Bundle? = null
                            val shopInfo = mShopInfo
                            // The commission values are passed only once shop info has loaded.
                            // Null fields default to 0.
                            if (router == "GoodsManagerScreen" && shopInfo != null) {
                                bundle = Bundle()
                                bundle.putDouble("commissionRate", shopInfo.commissionRate ?: 0.0)
                                bundle.putInt("distributionType", shopInfo.distributionType ?: 0)
                                bundle.putInt("invariantRate", shopInfo.invariantRate ?: 0)
                            } else if (router == "ShopStaffListScreen") {
                                bundle = Bundle()
                                bundle.putInt("isChainStore", 1)
                            } else if (router == "MineAccountScreen" ) {
                                bundle = Bundle()
                                bundle.putString("shopName", shopInfo?.shopName)
                                bundle.putInt("isPowerWithdrawal", 1)
                            }
                            Navigation.openRNPage(mContext, router, bundle)
                        } else if (router.endsWith("Activity")) {
                            val clazz = Class.forName(router)
                            val intent = Intent(context, clazz)
                            mContext?.startActivity(intent)
                        }
                    }

                }
            })
        }
    }
    
    /**
     * Returns false with no dialog when status is null. Returns false and shows the dialog unless
     * companyValid is exactly 1.
     */
    internal fun checkCertify2Status(status:ShopDetailVO?): Boolean {
        if (status == null) return false

        if (status.companyValid == null || status.companyValid != 1) {
            CustomerDialog(mContext!!).apply {
                show()
                title("为了您能正常使用货款分账、奖励提现代付功能，请先完成进件认证，可联系平台运营人帮您完成线上，线下进件认证")
                singleBtn()
            }
            return false
        }
        return true
    }

    /**
     * Order matters. The adapter is swapped first so that refreshStoreUI sees single-shop mode.
     * The shop kid header is set before the request so that refreshShopInfo fetches this shop's
     * data.
     */
    internal fun switchShop(shop:Shop) {
        prepareShopInfo()
        AppHttpConfiguration.putHeader(shop.kid)
        refreshShopInfo()
        mSetting.visibility = View.GONE
        mSwitch.visibility = View.VISIBLE
    }

    /**
     * Mirrors switchShop. Chain mode is restored, then the header is reset to "0" before the list
     * is loaded. The cached list is reused here, not fetched again.
     */
    private fun exitShop() {
        prepareChainList()
        AppHttpConfiguration.putHeader("0")
        refreshShopList()
        mSetting.visibility = View.VISIBLE
        mSwitch.visibility = View.GONE
    }

    private fun prepareChainList() {
        requireView().findViewById<LinearLayout>(R.id.llAddSubStore).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.llAddSubStore).setOnClickListener(this)

        val adapter = HomeChainListAdapter(null)
        // The empty view is added as a header and stays hidden until a loaded list turns out to be
        // empty.
        emptyView = layoutInflater.inflate(R.layout.empty_chain_view, null)
        adapter.setHeaderView(emptyView)
        emptyView?.visibility = View.GONE
        mRv.adapter = adapter
        mRv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        mRefresh.setOnRefreshListener {
            refreshShopList(true)
            mRefresh.postDelayed({
                mRefresh.isRefreshing = false
            }, 1000)
        }
        adapter.setOnItemClickListener { adapter, _, position ->
            val shop = adapter.getItem(position) as Shop
            isLogin({
                // auditFlag 1 or 2 opens the certification in progress, and 4 opens it for
                // resubmission. A disabled shop only shows a dialog. Any other flag enters the
                // shop.
                if (shop.auditFlag == 1 || shop.auditFlag == 2) {
                    Bundle().apply {
                        putString("stepSta", "progress")
                        putString("action", "checkSubStore")
                        putString("kid", shop.kid)
                    }.apply {
                        Navigation.openRNPage(mContext, "QualificationCertificationScreen", this)
                    }
                } else if (shop.auditFlag == 4) {
                    Bundle().apply {
                        putString("stepSta", "reSubmit")
                        putString("action", "checkSubStore")
                        putString("kid", shop.kid)
                    }.apply {
                        isRefreshNeeded = true
                        Navigation.openRNPage(mContext, "QualificationCertificationScreen", this)
                    }
                } else if (shop.shopDisableStatus != null && shop.shopDisableStatus == 1) {
                    CustomerDialog(mContext!!).singleBtn().apply {
                        show()
                        title("该商户已被禁用")
                        setCallback(null, "确认", null) {
                        }
                    }
                } else {
                    switchShop(shop)
                }
            })
        }

    }
    
    override fun onSupportVisible() {
        isLogin({
            // In chain mode, the list and chain info are fetched again on every visibility. In
            // shop mode, only the shop details are refreshed. The logged-out lambda does nothing.
            if (!isSubStoreShowing()) {
                refreshShopList(true)
                refreshUnreadDot()
            } else {
                refreshShopInfo()
            }
        }, {
        })
    }

    /**
     * The display mode is inferred from the adapter type: HomeAdapter means single shop, and
     * HomeChainListAdapter means the chain list.
     */
    private fun isSubStoreShowing() = mRv.adapter is HomeAdapter

    private fun refreshUnreadDot() {
        Observable.create<Int> {
            val manager = NotificationCacheManager.getInstance()
            it.onNext(
                manager.unreadCount
            )
            it.onComplete()
        }.compose(applySchedulers()).compose(bindToLife()).subscribe({ count ->
            if (requireView().findViewById<View>(R.id.home_red_dot) == null) {
                return@subscribe
            }
            // The launcher badge and dot are shown only for a positive count while logged in.
            // Otherwise both are cleared, so logging out resets them.
            if (count > 0 && DAOManager.getInstance().loginServ.isLogin()) {
                ShortcutBadger.applyCount(mContext, count)
                requireView().findViewById<View>(R.id.home_red_dot).visibility = View.VISIBLE
            } else {
                ShortcutBadger.removeCount(mContext)
                requireView().findViewById<View>(R.id.home_red_dot).visibility = View.GONE
            }
            Log.i("NOTIFICATION----:", "count:" + count)
        }, { error ->
            Log.i("NOTIFICATION----:", "error:" + error)
        })
    }

    override fun onClick(v: View?) {
        // Any click while logged out opens the login screen instead.
        if (DAOManager.getInstance().loginServ.isLogin()) {
            when (v?.id) {
                R.id.llAddSubStore -> {
                    if (mChainInfo != null) {
                        // auditStatus 0 is pending, 1 allows adding a sub-store, and 2 is
                        // rejected. A null mChainInfo or any other status does nothing.
                        when (mChainInfo!!.auditStatus) {
                            0 -> {
                                ToastUtils.showLong("企业信息认证审核中，该功能暂不可使用")
                            }
                            1 -> {
                                isRefreshNeeded = true
                                Navigation.openRNPage(mContext, "QualificationCertificationScreen", Bundle().apply {
                                    putString("action", "addSubStore")
                                })
                            }
                            2 -> {
                                ToastUtils.showLong("企业信息认证审核未通过，请再次提交认证")
                            }
                        }
                    }
                }

                R.id.home_setting_tv -> {
                    if (!isSubStoreShowing()) {
                        Navigation.openRNPage(mContext, "SettingScreen", Bundle().apply {
                            putInt("businessStatus", mShopInfo?.businessStatus ?: 0)
                            putInt("isEnterprise", 1)
                            putInt("enterpriseLogin", 1)
                        })
                    }
                }
                R.id.home_switch_tv -> {
                    if (isSubStoreShowing()) {
                        exitShop()
                    }
                }
                R.id.home_message_root -> {
                    Navigation.openRNPage(mContext, "NoticeCenterScreen", null)
                }
                R.id.home_user_header_cl -> {
                    if (isSubStoreShowing()) {
                        mShopInfo?.let { shopInfo ->
                            Bundle().apply {
                                putString("stepSta", "done")
                                putString("action", "checkSubStore")
                                putString("kid", shopInfo.kid)
                            }.apply {
                                Navigation.openRNPage(mContext, "QualificationCertificationScreen", this)
                            }
                        }
                    } else {
                        // In chain mode, only users with the "administrator" role can open the
                        // chain certification. Status 0 or 1 opens it read-only, and 2 opens it
                        // for resubmission.
                        if (DAOManager.getInstance().loginServ.loginUserInfo != null && DAOManager.getInstance().loginServ.loginUserInfo.roles != null) {
                            if (DAOManager.getInstance().loginServ.loginUserInfo.roles.find { it.role == "administrator" } != null) {
                                if (mChainInfo != null) {
                                    when (mChainInfo!!.auditStatus) {
                                        1 -> {
                                            Navigation.openRNPage(mContext, "ChainCertifyScreen", Bundle().apply {
                                                putString("action", "view")
                                                putString("data", mGson.toJson(mChainInfo))
                                            })
                                        }
                                        0 -> {
                                            Navigation.openRNPage(mContext, "ChainCertifyScreen", Bundle().apply {
                                                putString("action", "view")
                                                putString("data", mGson.toJson(mChainInfo))
                                            })
                                        }
                                        2 -> {
                                            isRefreshNeeded = true
                                            Navigation.openRNPage(mContext, "ChainCertifyScreen", Bundle().apply {
                                                putString("action", "reSubmit")
                                                putString("data", mGson.toJson(mChainInfo))
                                            })
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }

        } else {
            Navigation.openRNPage(mContext, "LoginScreen")
        }
    }

    private fun updateChainHeadInfo(chainInfo: EnterpriseInfoVO) {
        mShopLogo.setActualImageResource(R.mipmap.ic_default_logo)
        mShopName.text = chainInfo.enterpriseName
        mUserInfo.text = String.format("%1\$s   %2\$s", chainInfo.leadingOfficialName, chainInfo.leadingOfficialPhone)
        // These values are saved so that showError can restore the header when a request fails.
        SPUtils.getInstance().put("shopName", chainInfo.enterpriseName ?: "")
        SPUtils.getInstance().put("displayName", chainInfo.leadingOfficialName)
        SPUtils.getInstance().put("displayPhone", chainInfo.leadingOfficialPhone)
        if (!isSubStoreShowing()) {
            // Any status other than 1 or 0, including null, is shown as failed. The background's
            // drawable level selects the badge look: 2 for pending and 1 for failed.
            when (chainInfo.auditStatus) {
                1 -> {
                    mCheckStatus.visibility = View.GONE
                }
                0 -> {
                    mCheckStatus.visibility = View.VISIBLE
                    mCheckStatus.text = "审核中"
                    var bd = mCheckStatus.background
                    bd.level = 2
                }
                else -> {
                    mCheckStatus.visibility = View.VISIBLE
                    mCheckStatus.text = "审核失败"
                    var bd = mCheckStatus.background
                    bd.level = 1
                }
            }
        } else {
            mCheckStatus.visibility = View.GONE
        }
    }

    private fun refreshStoreUI(shop: ShopDetailVO) {
        mShopInfo = shop
        mCheckStatus.visibility = View.GONE
        ImageLoader.loadImage(mShopLogo, shop.shopLogo ?: "")
        mShopName.text = shop.shopName ?: ""
        
        // Keeps the intake tab unique and last. For example, [A, B, C, 进件信息] becomes [A, B, C] and
        // then [A, B, C, new 进件信息], whose cert status comes from the latest shop.
        val lastIndex = tabs.indexOfLast {
            it.title == "进件信息"
        }
        if (lastIndex != -1) {
            tabs.removeAt(lastIndex)
        }
        
        val homeData = HomeData("进件信息", R.mipmap.ic_certify_status, "JinJianInfoScreen", "---")
        homeData.certStatus = mShopInfo
        tabs.add(homeData)

        // The adapter is given a separate list from tabs. Each tab's shopStatus is set from the
        // shop, with 0 when null.
        val nTabs = mutableListOf<HomeData>()
        tabs.forEach {
            it.shopStatus = shop.shopStatus ?: 0
            nTabs.add(it)
        }

        // The response may arrive after the user has gone back to chain mode. The HomeAdapter cast
        // is safe only while shop mode is showing.
        if (isSubStoreShowing()) {
            (mRv.adapter as HomeAdapter).setNewData(nTabs)
        }
    }

    private fun refreshChainListUI(forceRefresh: Boolean, list:List<Shop>) {
        val auth = DAOManager.getInstance().loginServ.cooperationManagerLoginAuth
        if (!isSubStoreShowing()) {
            // Chain info is fetched again when forced or when it is not yet loaded. The login auth
            // must carry an enterpriseId.
            if (forceRefresh || mChainInfo == null) {
                mPresenter.refreshChainInfo(auth.enterpriseId!!) {
                    mChainInfo = it
                    updateChainHeadInfo(mChainInfo!!)
                }
            } else {
                updateChainHeadInfo(mChainInfo!!)

            }
        }

        // The mode is checked again because the fragment may have switched to a shop while the
        // list request was pending.
        if (!isSubStoreShowing()) {
            emptyView?.apply {
                visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }
            (mRv.adapter as HomeChainListAdapter).setNewData(list)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeChainStoreFragment = HomeChainStoreFragment()
    }
    
    override fun initData() {
        
    }
}
