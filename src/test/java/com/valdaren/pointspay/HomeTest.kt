/*
 * Drives HomeFragment, opened by AppDriver.openHome for a logged-in single-shop merchant, and
 * checks its header, its tab rows and where each tap leads. The helpers read what a user sees:
 * header texts, each row's texts joined by spaces, the latest dialog's title, and the component
 * plus chosen extras of the last started intent. Tests switch audit, disable, company and code
 * states by replacing home.mShopInfo with copy(), with no new server response, then tap a tab. The
 * h2000dp qualifier gives a tall screen, since rows() only reads rows laid out as children.
 */
package com.valdaren.pointspay

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.jiguang.plugins.push.common.NotificationCacheManager
import cn.jiguang.plugins.push.models.NotificationItem
import com.google.gson.Gson
import com.valdaren.api.entity.OrderStatusShopResult
import com.valdaren.api.provider.ProvideMarketApiServer
import com.valdaren.database.DAOManager
import com.valdaren.database.entity.AuthToken
import com.valdaren.database.entity.UserInfo
import com.valdaren.pointspay.ui.home.HomeFragment
import com.valdaren.pointspay.ui.presenter.GET_NOTICE_NUM
import com.valdaren.pointspay.ui.presenter.HomePresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class HomeTest {

    @Before
    fun reset() = AppDriver.reset()

    /**
     * Set by open(); every test calls open() first, or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var home: HomeFragment

    private fun open() {
        home = AppDriver.openHome("13800138001") as HomeFragment
    }

    private fun view(id: Int) = home.requireView().findViewById<View>(id)
    private fun header() = AppDriver.texts(view(R.id.home_user_header_cl))
    private fun rv() = view(R.id.home_recycler) as RecyclerView
    /**
     * Only attached children are read, so a row scrolled off screen would be missing; a row with a
     * badge reads like "2 自提订单".
     */
    private fun rows() = (0 until rv().childCount).map { AppDriver.texts(rv().getChildAt(it)).joinToString(" ") }
    private fun tap(title: String) {
        // A row matches when it ends with the title or holds the title followed by a space, so
        // "进件信息 已认证" matches "进件信息". With no match, indexOfFirst gives -1, getChildAt returns null
        // and the click throws.
        rv().getChildAt(rows().indexOfFirst { it.endsWith(title) || it.contains("$title ") }).performClick()
        AppDriver.settle(300)
    }

    /** The page opened last and the extras named. */
    private fun page(vararg keys: String) = AppDriver.nextStarted()?.let { i -> listOf(i.getStringExtra("Component")) + keys.map { i.extras!!.get(it) } }
    private fun dialogTitle() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.common_dialog_title_tv).text.toString()
    /**
     * Clicks the ok view of the latest dialog; tests call it after dialogTitle so both act on the
     * same dialog.
     */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.common_dialog_tv_ok).performClick()

    @Test
    fun singleShopHomeShowsTheShopHeaderPermittedTabsAndOrderCounts() {
        open()
        // no audit badge (audited), the start-business button (closed)
        assertEquals(listOf("街角便利店", "王小明   13800138001", "开始营业"), header())
        assertEquals(listOf("商品管理", "2 自提订单", "1 物流订单", "1 售后管理", "订单管理", "账户", "收款码", "进件信息 已认证"), rows())

        // each count goes to its own tab; 0 shows no badge
        home.showResponse(OrderStatusShopResult(waitPickUp = 3, waitRefund = 0, waitDelivery = 7), GET_NOTICE_NUM)
        AppDriver.settle(100)
        // The first response gave 2, 1 and 1. subList(1, 4) takes only the three order tabs after
        // the goods tab, which now read 3, 7 and no badge.
        assertEquals(listOf("3 自提订单", "7 物流订单", "售后管理"), rows().subList(1, 4))
    }

    @Test
    fun startBusinessAndPullToRefreshReadTheShopAgain() {
        open()
        val refresh = view(R.id.home_refresh) as SwipeRefreshLayout
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener is
        // read by reflection and called. isRefreshing is set first so that assertFalse proves the
        // fragment cleared it when the reload ended.
        fun pull() {
            refresh.isRefreshing = true
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            AppDriver.settle()
            assertFalse(refresh.isRefreshing)
        }
        view(R.id.home_merchant_business_status).performClick()
        assertEquals("准备开始营业吗？", dialogTitle())
        confirm()
        AppDriver.settle()
        // After confirming, the header drops the start-business button, and a refresh keeps it
        // hidden.
        assertFalse("开始营业" in header())
        pull()
        assertFalse("开始营业" in header())

        // the shop is closed elsewhere: pulling down reads the header again
        ProvideMarketApiServer.provideShopsServer().changeBusinessStatus(hashMapOf("status" to 1)).blockingFirst()
        pull()
        assertTrue("开始营业" in header())
    }

    @Test
    fun tabsSettingsMessagesAndHeaderRouteToTheirPages() {
        open()
        tap("商品管理")
        // Each list is the component name followed by the named extras in order, e.g. rate 0.05,
        // distributionType 1 and invariantRate 0 for the goods page.
        assertEquals(listOf("GoodsManagerScreen", 0.05, 1, 0), page("commissionRate", "distributionType", "invariantRate"))
        tap("账户")
        assertEquals(listOf("MineAccountScreen", 1), page("isPowerWithdrawal"))
        tap("收款码")
        assertEquals(listOf("CashierScreen", "SC3001"), page("code"))
        tap("进件信息")
        assertEquals(listOf("JinJianInfoScreen"), page())

        // With invariantRate 1 the same tab opens another page, so the target is chosen from the
        // shop info at tap time.
        home.mShopInfo = home.mShopInfo!!.copy(invariantRate = 1)
        tap("收款码")
        assertEquals(listOf("CollectionCodeScreen"), page())

        view(R.id.home_setting_tv).performClick()
        assertEquals(listOf("SettingScreen", 1, 0, 0), page("businessStatus", "isEnterprise", "enterpriseLogin"))
        view(R.id.home_message_root).performClick()
        assertEquals(listOf("NoticeCenterScreen"), page())
        // The header maps auditFlag 3 to done, 4 to reSubmit and 1 to progress; action stays null
        // in all three.
        for ((flag, step) in listOf(3 to "done", 4 to "reSubmit", 1 to "progress")) {
            home.mShopInfo = home.mShopInfo!!.copy(auditFlag = flag)
            view(R.id.home_user_header_cl).performClick()
            assertEquals(listOf("QualificationCertificationScreen", step, null), page("stepSta", "action"))
        }
    }

    @Test
    fun tabsStopAtAuditDisabledCertificationAndUnboundCodeGates() {
        open()
        val shop = home.mShopInfo!!
        // Flag 2 and a disabled shop each block the tab with their own dialog title;
        // assertNull(page()) shows that no page was started.
        for ((changed, title) in listOf(shop.copy(auditFlag = 2) to "商户资质认证审核中，该功能暂不可使用",
                shop.copy(shopDisableStatus = 1) to "商户被禁用，无法操作")) {
            home.mShopInfo = changed
            tap("商品管理")
            assertEquals(title, dialogTitle())
            assertNull(page())
        }

        // Flag 4 also shows a dialog, but unlike flag 2 its confirm opens the resubmit step of
        // certification.
        home.mShopInfo = shop.copy(auditFlag = 4)
        tap("商品管理")
        assertEquals("商户资质认证审核未通过，请再次提交认证", dialogTitle())
        confirm()
        assertEquals(listOf("QualificationCertificationScreen", "reSubmit"), page("stepSta"))

        // companyValid = 0 blocks the receipt tab only; the goods tab still opens.
        home.mShopInfo = shop.copy(companyValid = 0)
        tap("收款码")
        assertTrue(dialogTitle().startsWith("为了您能正常使用货款分账"))
        assertNull(page())
        tap("商品管理")
        assertEquals("GoodsManagerScreen", page()!![0])

        // An empty shopCode sends the receipt tab straight to binding, while an order tab first
        // shows a dialog whose confirm opens the same page.
        home.mShopInfo = shop.copy(shopCode = "")
        tap("收款码")
        assertEquals(listOf("CashierBindScreen"), page())
        tap("自提订单")
        assertEquals("您的店铺已开户进件成功，请先绑定您的收款码", dialogTitle())
        confirm()
        assertEquals(listOf("CashierBindScreen"), page())
    }

    @Test
    fun aPushShowsTheUnreadDotAndBadgeUntilLoggedOut() {
        open()
        val app = RuntimeEnvironment.getApplication()
        val push = NotificationCacheManager.getInstance()
        // The notification cache is a singleton that may already hold unread items, so the badge
        // is checked relative to this starting count.
        val before = push.unreadCount
        // a launcher that takes badge broadcasts
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent("android.intent.action.BADGE_COUNT_UPDATE"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "launcher"; name = "Badge" } })
        // Pairs the dot's visibility with the badge_count of the latest broadcast that carries
        // one; last throws NoSuchElementException if none was sent.
        fun dotAndBadge() = listOf(view(R.id.home_red_dot).visibility,
            shadowOf(app).broadcastIntents.last { it.hasExtra("badge_count") }.getIntExtra("badge_count", -1))

        push.addNotification(NotificationItem(null))
        AppDriver.settle()
        assertEquals(listOf(View.VISIBLE, before + 1), dotAndBadge())
        // Once the user data is cleared, the next push hides the dot and sends a badge of 0
        // instead of a higher count.
        DAOManager.getInstance().loginServ.clearUserData()
        push.addNotification(NotificationItem(null))
        AppDriver.settle()
        assertEquals(listOf(View.GONE, 0), dotAndBadge())
    }

    @Test
    fun homeTabsKeepExactPermissionCodesInTabOrderAndAllWithoutCodes() {
        // tabs(null) saves nothing and reads whatever login state reset left. Otherwise it saves a
        // login whose info JSON holds permissionCodeList, then maps the presenter's tabs to their
        // routers.
        fun tabs(codes: List<String>?): List<String> {
            if (codes != null) {
                DAOManager.getInstance().loginServ.saveLoginInfo(AuthToken().apply { token = "t" },
                    UserInfo().apply { userId = "1" }, Gson().toJson(mapOf("permissionCodeList" to codes)), null)
            }
            return HomePresenter().getHomeTabs().map { it.router }
        }
        assertEquals(10, tabs(null).size)
        // Only the exact codes 00000008 and 00000001 match tabs, while 2 and 0000010 match none.
        // The result follows tab order, not list order: goods comes before account although
        // 00000008 is listed first.
        assertEquals(listOf("GoodsManagerScreen", "MineAccountScreen"), tabs(listOf("00000008", "2", "00000001", "0000010")))
        // An empty list acts like no list and gives all 10 tabs.
        assertEquals(10, tabs(emptyList()).size)
    }
}
