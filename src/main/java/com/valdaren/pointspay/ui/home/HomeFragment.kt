/*
 * Drives a merchant home screen: HomePresenter is asked for shop details, order counts and
 * business-status changes, and answers through showResponse with a request code. A shop-detail
 * answer is stored in mShopInfo, and refreshUI redraws the header, status labels and the tab grid
 * from it. Tab, scan and header clicks pass through login and audit or onboarding checks that read
 * mShopInfo before opening a React Native page or a native Activity. The unread notification count
 * is read off the main thread and shown as a red dot and a launcher badge. tabs must be filled by
 * initData before initView builds the adapter from it, and while mShopInfo is still null most
 * click paths stop early.
 */
package com.valdaren.pointspay.ui.home

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.jiguang.plugins.push.common.NotificationCacheManager
import cn.jiguang.plugins.push.common.NotificationSignalObservable
import cn.jiguang.plugins.push.models.NotificationItem
import com.blankj.utilcode.util.ToastUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.valdaren.api.entity.OrderStatusShopResult
import com.valdaren.api.entity.ShopDetailVO
import com.valdaren.database.DAOManager
import com.valdaren.module_core.base.fragment.BaseFragment
import com.valdaren.module_core.common.extensions.Internals
import com.valdaren.module_core.common.extensions.applySchedulers
import com.valdaren.module_core.common.extensions.gridLayoutManager
import com.valdaren.module_core.common.extensions.isLogin
import com.valdaren.module_ui.LoginChangeEvent
import com.valdaren.module_ui.widget.fresco_helper.ImageLoader
import com.valdaren.pointspay.BuildConfig
import com.valdaren.pointspay.R
import com.valdaren.pointspay.ui.adapters.HomeAdapter
import com.valdaren.pointspay.ui.adapters.HomeData
import com.valdaren.pointspay.ui.presenter.CHANGE_BUSINESS_STATUS
import com.valdaren.pointspay.ui.presenter.GET_NOTICE_NUM
import com.valdaren.pointspay.ui.presenter.GET_SHOP_DETAIL
import com.valdaren.pointspay.ui.presenter.HomePresenter
import com.valdaren.pointspay.ui.qrcode.QRScanActivity
import com.valdaren.pointspay.ui.qrcode.store.SynchronizationStore
import com.valdaren.pointspay.ui.views.IHomeView
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import me.leolin.shortcutbadger.ShortcutBadger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ydk.core.Ydk
import ydk.navigation.Navigation

class HomeFragment : BaseFragment<IHomeView, HomePresenter>(), IHomeView, View.OnClickListener {

    private var isResubmit = false

    /**
     * Each view below is looked up once, on first access, through getView()!!, so it may only be
     * touched once the fragment's view exists.
     */
    private val mRv: RecyclerView by lazy { getView()!!.findViewById<RecyclerView>(R.id.home_recycler) }
    private val mToScan: LinearLayout by lazy { getView()!!.findViewById<LinearLayout>(R.id.home_scan_ll) }
    private val mSetting: TextView by lazy { getView()!!.findViewById<TextView>(R.id.home_setting_tv) }
    private val mMessage: ConstraintLayout by lazy { getView()!!.findViewById<ConstraintLayout>(R.id.home_message_root) }
    private val mShopLogo: SimpleDraweeView by lazy { getView()!!.findViewById<SimpleDraweeView>(R.id.home_merchant_logo_drawee) }
    private val mShopName: TextView by lazy { getView()!!.findViewById<TextView>(R.id.merchant_name_tv) }
    private val mUserInfo: TextView by lazy { getView()!!.findViewById<TextView>(R.id.merchant_name_user_tv) }
    private val mCheckStatus: TextView by lazy { getView()!!.findViewById<TextView>(R.id.home_merchant_status) }
    private val demoTxt: TextView by lazy { getView()!!.findViewById<TextView>(R.id.demo) }
    private val mBusinessStatus: TextView by lazy { getView()!!.findViewById<TextView>(R.id.home_merchant_business_status) }
    private val mRefresh: SwipeRefreshLayout by lazy { getView()!!.findViewById<SwipeRefreshLayout>(R.id.home_refresh) }

    /**
     * adapter of home page
     */
    private lateinit var mHomeAdapter: HomeAdapter

    /**
     * Latest shop details from a GET_SHOP_DETAIL answer; it stays null until the first one
     * arrives, and both check methods treat null as not allowed.
     */
    internal var mShopInfo: ShopDetailVO? = null

    /**
     * Working tab list; refreshUI may append a collection-code tab and replace the onboarding tab,
     * then hands the adapter a copy of it.
     */
    internal lateinit var tabs: MutableList<HomeData>

    override fun getLayoutRes(): Int = R.layout.fragment_home

    override fun getThis(): IHomeView = this

    /**
     * getPresent P层实例
     */
    override fun getPresent(): HomePresenter {
        return HomePresenter()
    }

    override fun initData() {
        // Copied into a mutable list so that refreshUI can add and remove entries.
        tabs = mPresenter.getHomeTabs().toMutableList()
    }

    /**
     * Only stops the pull-to-refresh spinner; no message is shown for the error.
     */
    override fun showError(e: Throwable) {
        if (mRefresh.isRefreshing) {
            mRefresh.isRefreshing = false
        }
    }

    fun isSubStore(): Boolean {
        // A missing shop gives false, because null never equals 2.
        return mShopInfo?.shopType == 2
    }

    override fun initView() {
        // The answer arrives later in showResponse under GET_SHOP_DETAIL.
        mPresenter.getShopInfo()

        mToScan.setOnClickListener(this)
        mSetting.setOnClickListener(this)
        mMessage.setOnClickListener(this)

        mBusinessStatus.setOnClickListener(this)
        getView()!!.findViewById<ConstraintLayout>(R.id.home_user_header_cl).setOnClickListener(this)

        mHomeAdapter = HomeAdapter(tabs)

        // demo entry only in a "dev" build
        if ("dev" == BuildConfig.build_environment) {
            demoTxt.visibility = View.VISIBLE
            demoTxt.setOnClickListener {
                Navigation.openRNPage(mContext, "DemoScreen", null)
            }
        }

        mRv.adapter = mHomeAdapter
        // Tabs are laid out three to a row.
        mRv.layoutManager = gridLayoutManager(3)

        // The spinner is cleared again in showResponse or showError, whichever the request ends
        // in.
        mRefresh.setOnRefreshListener { mPresenter.getShopInfo() }

        // Checks run in a fixed order, and the first one that fails ends the tap: empty route,
        // audit state, direct onboarding page, onboarding required, contract page, unbound
        // collection code, then routing by name suffix.
        mHomeAdapter.setOnItemClickListener { _, _, position ->
            isLogin({
                val routerStr = tabs[position].router
                if (routerStr.isEmpty()) {
                    ToastUtils.showShort("待接入")
                    return@isLogin
                }
                if (!checkCertifyStatus(mShopInfo)) {
                    return@isLogin
                }
                // -1 stands in when shop info is missing, so none of the comparisons with 1 below
                // can match.
                val companyValid = mShopInfo?.companyValid ?: -1
                // An onboarded shop opens the onboarding-info page here, before the onboarding
                // check and the binding checks further down.
                if (companyValid == 1 && routerStr == "JinJianInfoScreen") {
                    Navigation.openRNPage(activity, "JinJianInfoScreen")
                    return@isLogin
                }
                if ((routerStr == "JinJianInfoScreen" || routerStr == "CashierScreen") && !checkCertify2Status(mShopInfo)) {
                    return@isLogin
                }
                // The contract tab opens the signed agreement for onboarded shops and the
                // agreement screen for all others.
                if (routerStr == "WebViewScreen" && mShopInfo != null) {
                    val shopDetailVO: ShopDetailVO = mShopInfo!!
                    if (shopDetailVO.companyValid != null && shopDetailVO.companyValid == 1) {
                        // The link is fetched asynchronously; a null result or an empty
                        // redirectUrl only shows a toast.
                        mPresenter.getSignUrl { contractDetailVO ->
                            if (contractDetailVO?.redirectUrl.isNullOrEmpty()) {
                                ToastUtils.showLong("暂未找到相关电子协议，您可在提交进件认证后再次尝试")
                            } else {
                                Navigation.openRNPage(mContext, routerStr,
                                        Bundle().apply {
                                            // The web page gets its address inside a nested
                                            // "source" bundle under "uri".
                                            putBundle("source", Bundle().apply { putString("uri", contractDetailVO?.redirectUrl) })
                                            putString("headerTitle", "电子协议")
                                        })
                            }
                        }
                    } else {
                        Navigation.openRNPage(mContext, "CertificationAgreementScreen", null)
                    }

                    return@isLogin
                }
                // invariantRate holds the value stored by the last shop-detail answer. Example:
                // invariantRate 0, shopCode "" and companyValid 1 means a tap on the goods tab
                // shows the bind dialog instead of opening it, while the cashier tab goes straight
                // to the bind screen.
                if (invariantRate == 0 && (mShopInfo?.shopCode.isNullOrEmpty() && mShopInfo?.companyValid == 1)) {
                    if (routerStr == "CashierScreen") {
                        Navigation.openRNPageForResult(activity, "CashierBindScreen", null)
                    } else {
                        CustomerDialog(mContext!!).apply {
                            show()
                            title("您的店铺已开户进件成功，请先绑定您的收款码")
                            setCallback(null, "立即绑定", null, {
                                Navigation.openRNPageForResult(activity, "CashierBindScreen", null)
                            })
                        }
                    }
                    return@isLogin
                }
                // The route's suffix decides the target: names ending in "Screen" are React Native
                // pages and names ending in "Activity" are native classes. Any other name does
                // nothing.
                if (routerStr.endsWith("Screen")) {
                    var bundle: Bundle? = null
                    if (routerStr == "GoodsManagerScreen") {
                        mShopInfo?.let { shop ->
                            bundle = Bundle().apply {
                                // Missing numbers are passed as 0.0 or 0 so the page always
                                // receives every key.
                                this.putDouble("commissionRate", shop.commissionRate ?: 0.0)
                                this.putInt("distributionType", shop.distributionType ?: 0)
                                this.putInt("invariantRate", shop.invariantRate ?: 0)
                            }
                        }
                    } else if (routerStr == "ShopStaffListScreen") {
                        // Unlike the other branches, this one creates a bundle even without shop
                        // info, which then stays empty.
                        bundle = Bundle().apply {
                            mShopInfo?.let { shop ->
                                this.putInt("isChainStore", if (shop.shopType == 1) 0 else 1)
                            }
                        }
                    } else if (routerStr == "MineAccountScreen") {
                        mShopInfo?.let { shop ->
                            bundle = Bundle().apply {
                                this.putInt("isPowerWithdrawal", if (shop.shopType == 1) 1 else 0)
                            }
                        }
                    } else if (routerStr == "CashierScreen") {
                        mShopInfo?.let { shop ->
                            bundle = Bundle().apply {
                                this.putString("code", shop.shopCode ?: "")
                            }
                        }

                        // With invariantRate 1 the cashier tab opens the collection-code page
                        // instead, and the bundle built above is dropped.
                        if (mShopInfo?.invariantRate == 1) {
                            Navigation.openRNPage(mContext, "CollectionCodeScreen", null)
                            return@isLogin
                        }
                    }
                    Navigation.openRNPage(mContext, routerStr, bundle)
                } else if (routerStr.endsWith("Activity")) {
                    // The route must be a fully qualified class name; Class.forName throws when no
                    // such class exists.
                    val clazz: Class<*> = Class.forName(routerStr)
                    val intent = Intent(context, clazz)
                    mContext?.startActivity(intent)
                }
            })
        }

        // Clearing the shared singleton first leaves this observer as the only one registered, so
        // running initView again does not stack callbacks.
        NotificationSignalObservable.getInstance().unregisterAll()
        NotificationSignalObservable.getInstance().registerObserver(object : NotificationSignalObservable.NotificationSignalObserver {
            override fun onReceiveNotification(item: NotificationItem?) {
                if (item != null) {
                    // Only a product-push success starts a goods sync, but every notification,
                    // even a null one, refreshes the unread dot.
                    if (item.resourceType == NotificationItem.ResourceType.PUSH_SHOP_PRODUCT_SUCCESS) {
                        syncGoods()
                    }
                }
                refreshUnreadDot()
            }
        })

        isLogin({
            refreshUnreadDot()
        }, {
        })
    }

    private fun syncGoods() {
        // The sync starts only through isLogin, and its completion callback only writes a log
        // line.
        isLogin({
            SynchronizationStore().start {
                Log.i("-------sync-------", "syncGoods");
            };
        }, {});
    }

    override fun onSupportVisible() {
        // Each time the fragment becomes visible, the unread count and shop details are fetched
        // again.
        isLogin({
            refreshUnreadDot()
            mPresenter.getShopInfo()
        }, {
        })

    }

    /**
     * 刷新未读 件数
     */
    private fun refreshUnreadDot() {
        // The count is read inside the Observable so that applySchedulers can move the read off
        // the main thread; bindToLife ties the subscription to the fragment's lifecycle.
        Observable.create(ObservableOnSubscribe<Int> {
            val count = NotificationCacheManager.getInstance().unreadCount
            it.onNext(count)
            it.onComplete()
        }).compose(applySchedulers())
                .compose(bindToLife())
                .subscribe(Consumer {
                    // The update is skipped when the layout has no red-dot view.
                    if (this@HomeFragment.view!!.findViewById<View?>(R.id.home_red_dot) == null) return@Consumer

                    // Example: a count of 3 while logged in sets the launcher badge to 3 and shows
                    // the dot; a count of 0, or a logged-out user, clears both.
                    if (it <= 0 || !DAOManager.getInstance().loginServ.isLogin) {
                        ShortcutBadger.removeCount(mContext)
                        this@HomeFragment.requireView().findViewById<View>(R.id.home_red_dot).visibility = View.GONE;
                    } else {
                        ShortcutBadger.applyCount(mContext, it)
                        this@HomeFragment.requireView().findViewById<View>(R.id.home_red_dot).visibility = View.VISIBLE;
                    }
                    Log.i("NOTIFICATION----:", "count:$it");
                }, Consumer {
                    Log.i("NOTIFICATION----:", "error:$it");
                });

        // Order counts are requested alongside the unread count, and the answer comes back under
        // GET_NOTICE_NUM.
        mPresenter.getOrderNoticeNum()
    }

    override fun onClick(v: View?) {
        val loginServ = DAOManager.getInstance().loginServ
        // Every click on this listener first needs a logged-in user; without one the login page
        // opens instead.
        if (!loginServ.isLogin) {
            Navigation.openRNPage(mContext, "LoginScreen")
            return
        }

        when (v?.id) {
            // Scanning needs both checks to pass and then the camera permission; a denial and an
            // error give the same toast.
            R.id.home_scan_ll -> {
                if (!checkCertifyStatus(mShopInfo)) {
                    return
                }

                if (!checkCertify2Status(mShopInfo)) {
                    return
                }

                Ydk.getPermissions(activity, Manifest.permission.CAMERA).subscribe({ isPermit ->
                    if (isPermit) {
                        activity?.let {
                            Internals.internalStartActivity(it, QRScanActivity::class.java, emptyArray())
                        }
                    } else {
                        ToastUtils.showShort("请开启相机权限")
                    }
                }, { _ ->
                    ToastUtils.showShort("请开启相机权限")
                })
            }
            R.id.home_setting_tv -> {
                val bundle = Bundle().apply {
                    // The business status defaults to 0 when shop info is missing.
                    this.putInt("businessStatus", mShopInfo?.businessStatus ?: 0)
                    this.putInt("isEnterprise", if (isSubStore()) 1 else 0)
                    this.putInt("enterpriseLogin", 0)
                }
                Navigation.openRNPage(mContext, "SettingScreen", bundle)
            }
            R.id.home_message_root -> {
                Navigation.openRNPage(mContext, "NoticeCenterScreen", null)
            }
            R.id.home_merchant_business_status -> {
                // Only status 1 offers the dialog; on confirmation the presenter answers under
                // CHANGE_BUSINESS_STATUS, which hides this label.
                if (mShopInfo?.businessStatus == 1) {
                    CustomerDialog(mContext!!).apply {
                        show()
                        title("准备开始营业吗？")
                        setCallback {
                            mPresenter.changeBusinessStatus()
                        }
                    }
                }
            }
            R.id.home_user_header_cl -> {
                val loginServ = DAOManager.getInstance().loginServ
                val loginUserInfo = loginServ.loginUserInfo
                if (loginUserInfo == null || loginUserInfo.roles == null) {
                    return
                }

                // Which role counts as admin depends on the store type: "administrator" for a main
                // store and "shopAdmin" for a sub store.
                val adminRole = loginUserInfo.roles.firstOrNull { role ->
                    (!isSubStore() && role.role == "administrator") || (isSubStore() && role.role == "shopAdmin")
                }
                if (adminRole != null) {

                    val bundle = Bundle().also {
                        if (isSubStore()) {
                            it.putString("action", "checkSubStore")
                        }
                    }
                    mShopInfo?.let {
                        // auditFlag 3 opens the finished view, 4 the resubmit view, and 1 or 2 the
                        // in-progress view. A sub store gets a waiting dialog for 1, 2 and 4, and
                        // any other flag does nothing.
                        when {
                            it.auditFlag == 3 -> {
                                bundle.putString("stepSta", "done")
                                Navigation.openRNPage(mContext, "QualificationCertificationScreen", bundle)
                            }
                            it.auditFlag == 4 -> {
                                if (isSubStore()) {
                                    CustomerDialog(mContext!!).singleBtn().apply {
                                        show()
                                        title("请等待企业负责人完成认证审核")
                                        setCallback(null, "确认", null, {})
                                    }
                                } else {
                                    isResubmit = true
                                    bundle.putString("stepSta", "reSubmit")
                                    Navigation.openRNPage(mContext, "QualificationCertificationScreen", bundle)
                                }
                            }
                            it.auditFlag == 1 || it.auditFlag == 2 -> {
                                if (isSubStore()) {
                                    CustomerDialog(mContext!!).singleBtn().apply {
                                        show()
                                        title("请等待企业负责人完成认证审核")
                                        setCallback(null, "确认", null, {})
                                    }
                                } else {
                                    bundle.putString("stepSta", "progress")
                                    Navigation.openRNPage(mContext, "QualificationCertificationScreen", bundle)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the pickup, after-sale and logistics tabs get counts; other tabs keep their values, and
     * the whole grid is then redrawn.
     */
    private fun updateNoticeNumber(data: OrderStatusShopResult) {
        mHomeAdapter.data.forEach {
            when (it.router) {
                "PickUpScreen" -> {
                    it.noticeNum = data.waitPickUp
                }
                "AfterSaleScreen" -> {
                    it.noticeNum = data.waitRefund
                }
                "LogisticsListScreen" -> {
                    it.noticeNum = data.waitDelivery
                }
            }
        }
        mHomeAdapter.notifyDataSetChanged()
    }

    /**
     * Passes only when companyValid is exactly 1; a null shop fails without a dialog, and any
     * other value shows the onboarding dialog.
     */
    internal fun checkCertify2Status(status: ShopDetailVO?): Boolean {
        if (status == null) {
            return false
        }

        if (status.companyValid == null || status.companyValid != 1) {
            CustomerDialog(mContext!!).apply {
                show()
                title("为了您能正常使用货款分账、奖励提现代付功能，请先完成进件认证，可联系平台运营人员帮您完成线上、线下进件认证")
                singleBtn()
            }

            return false
        }

        return true
    }

    /**
     * The first matching case wins. Example: auditFlag 4 with shopDisableStatus 1 shows only the
     * audit dialog, while auditFlag 3 with shopDisableStatus 1 shows the disabled dialog.
     */
    internal fun checkCertifyStatus(shopInfo: ShopDetailVO?): Boolean {
        if (shopInfo == null) {
            return false
        }

        if (shopInfo.auditFlag == 1 || shopInfo.auditFlag == 2) {
            CustomerDialog(mContext!!).singleBtn().apply {
                show()
                title(if (isSubStore()) "请等待企业负责人完成认证审核" else "商户资质认证审核中，该功能暂不可使用")
                setCallback(null, "确认", null, {})
            }
            return false
        } else if (shopInfo.auditFlag == 4) {
            if (isSubStore()) {
                CustomerDialog(mContext!!).singleBtn().apply {
                    show()
                    title("请等待企业负责人完成认证审核")
                    setCallback(null, "确定", null, {})
                }
            } else {
                CustomerDialog(mContext!!).apply {
                    show()
                    title("商户资质认证审核未通过，请再次提交认证")
                    // A main store with a rejected audit can go straight to resubmitting from this
                    // dialog.
                    setCallback(null, "再次认证", null, {
                        val bundle = Bundle().apply {
                            this.putString("stepSta", "reSubmit")
                        }
                        Navigation.openRNPage(this@HomeFragment.mContext, "QualificationCertificationScreen", bundle)
                    })
                }
            }

            return false
        } else if (shopInfo.shopDisableStatus == 1) {
            CustomerDialog(mContext!!).singleBtn().apply {
                show()
                title("商户被禁用，无法操作")
                setCallback(null, "确认", null, {})
            }

            return false
        } else {
            return true
        }
    }

    override fun <K : Any?> showResponse(data: K?, code: Int) {
        // Answers are routed by request code, and the type check drops data of an unexpected type
        // without any message.
        when (code) {
            GET_SHOP_DETAIL -> {
                if (data is ShopDetailVO) {
                    if (mRefresh.isRefreshing) {
                        mRefresh.isRefreshing = false
                    }

                    // These are stored before the disable check, so they update even when the user
                    // is sent back to login; invariantRate is read again by the tab-click rules.
                    commissionRate = data.commissionRate ?: 0.0
                    distributionType = data.distributionType ?: 0
                    invariantRate = data.invariantRate ?: 0

                    // 用于判断登录的商户是否被禁用
                    if (data.shopDisableStatus == 1) {
                        ToastUtils.showShort("商户对应的商户不可登录")
                        // The login page starts in a new task that clears the old one. The return
                        // skips refreshUI, so mShopInfo keeps its previous value.
                        Navigation.openRNPageIntent(Ydk.getApplicationContext(), "LoginScreen", null).apply {
                            this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(this)
                        }
                        return
                    }
                    refreshUI(data)
                }
            }
//          获取订单状态
            GET_NOTICE_NUM -> {
                if (data is OrderStatusShopResult) {
                    updateNoticeNumber(data)
                }
            }
//          修改营业状态
            CHANGE_BUSINESS_STATUS -> {
                // Only a true result hides the label; false or other data leaves it as it is.
                if (data is Boolean && data) {
                    mBusinessStatus.visibility = View.GONE
                }
            }
        }
    }

    private fun refreshUI(shop: ShopDetailVO) {
        val loginServ = DAOManager.getInstance().loginServ
        val loginUserInfo = loginServ.loginUserInfo

        // 保存商铺信息
        mShopInfo = shop

        // A missing role hides the onboarding tab that refreshUI adds further down.
        val adminRole = loginUserInfo.roles.firstOrNull { role ->
            (!isSubStore() && role.role == "administrator") || (isSubStore() && role.role == "shopAdmin")
        }
        val showQualAd = adminRole != null

        //        头像
        ImageLoader.loadImage(mShopLogo, shop.shopLogo ?: "")
        //   店铺名称
        mShopName.text = shop.shopName ?: ""

        // 账号和手机号
        if (shop.shopType == 2) {
            mUserInfo.text = loginUserInfo.userNickName ?: ""
        } else {
            // When the logged-in phone matches the shop's login phone, the shop's real name and
            // phone are shown; otherwise the user's nickname and phone, joined by three spaces.
            val name = if (loginUserInfo.userPhone == shop.loginPhone) shop.realName ?: "" else loginUserInfo.userNickName
                    ?: ""
            val phone = if (loginUserInfo.userPhone == shop.loginPhone) shop.loginPhone ?: "" else loginUserInfo.userPhone
                    ?: ""
            mUserInfo.text = String.format("%1\$s   %2\$s", name, phone)
        }

        // Searches backwards for the last tab titled "收款码"; after previous() returns a match,
        // nextIndex() is that match's own index. Example: a match at position 2 of five tabs gives
        // 2.
        val scanIndex = with(tabs.listIterator(tabs.size), {
            var index = -1
            while (hasPrevious()) {
                if (previous().title == "收款码") {
                    index = nextIndex()
                    break
                }
            }

            index
        })

        // 营业状态
        if (shop.businessStatus == 1) {
            mBusinessStatus.visibility = View.VISIBLE
        } else {
            mBusinessStatus.visibility = View.GONE
        }

        // The collection-code tab is appended only when none exists, so later refreshes find it
        // and add no duplicate.
        if (scanIndex == -1) {
            tabs.add(HomeData("收款码", R.mipmap.ic_collection_code, "CashierScreen", "---"))
        }

        // The onboarding tab is removed and appended again on every refresh, so it always sits
        // last and its certStatus refers to the current shop.
        if (!isSubStore() && showQualAd) {
            var certifyIndex = -1
            with(tabs.listIterator(tabs.size), {
                while (hasPrevious()) {
                    if (previous().title == "进件信息") {
                        certifyIndex = nextIndex()
                        break
                    }
                }
            })
            if (certifyIndex != -1) {
                tabs.removeAt(certifyIndex)
            }
            tabs.add(HomeData("进件信息", R.mipmap.ic_certify_status, "JinJianInfoScreen", "---").apply {
                certStatus = mShopInfo
            })
        }

        // Scanning is enabled only for shopStatus 1 together with auditFlag 3; a click still runs
        // the checks in onClick.
        val isShopEnable = shop.shopStatus == 1 && shop.auditFlag == 3
        mToScan.isEnabled = isShopEnable


        // The adapter gets a new list, but it holds the same HomeData objects as tabs, so the
        // count changes made by updateNoticeNumber also show through tabs.
        val targets = tabs.toMutableList().mapTo(ArrayList(), { data ->
            data.shopStatus = shop.shopStatus ?: 0
            data
        })

        mHomeAdapter.setNewData(targets)

        // 审核状态
        when {
            // Flag 3 hides the label, 1 and 2 show it with background level 2, and every other
            // flag shows the failure text with level 1 on the level-aware background.
            shop.auditFlag == 3 -> {
                mCheckStatus.visibility = View.GONE
            }
            shop.auditFlag == 2 -> {
                mCheckStatus.visibility = View.VISIBLE
                mCheckStatus.text = "审核中"
                val drawable = mCheckStatus.background

                drawable.level = 2
            }
            shop.auditFlag == 1 -> {
                mCheckStatus.visibility = View.VISIBLE
                mCheckStatus.text = "审核中"
                val drawable = mCheckStatus.background

                drawable.level = 2
            }
            else -> {
                mCheckStatus.visibility = View.VISIBLE
                mCheckStatus.text = "审核失败"
                val drawable = mCheckStatus.background

                drawable.level = 1
            }
        }

    }

    /**
     * EventBus delivers this on the main thread; only this event type together with code 1001
     * reloads the shop details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: LoginChangeEvent) {
        if ("com.nutritionplan.login.change" == event.type && 1001 == event.code) {
            mPresenter.getShopInfo()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = HomeFragment()
    }
}
