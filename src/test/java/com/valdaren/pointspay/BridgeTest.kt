/*
 * Robolectric tests of what the React Native pages reach on the native side: CacheModule found
 * through the React host, page pushes, modals and pops posted on the default EventBus, and deep
 * links into Home. The test registers itself for every EventBus event so assertions can read what
 * was posted. home() logs in at the gateway before HomeActivity is built and keeps its controller
 * so @After can take Home down.
 */
package com.valdaren.pointspay

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.SPUtils
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.valdaren.database.entity.DbProduct
import com.valdaren.pointspay.react.module.CacheModule
import com.valdaren.pointspay.ui.HomeActivity
import com.valdaren.pointspay.ui.qrcode.CollectActivity
import com.valdaren.pointspay.ui.qrcode.EventBusClearProductCache
import com.valdaren.pointspay.ui.qrcode.store.ProductCache
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import ydk.navigation.event.HomePagePushResultEvent
import ydk.navigation.react.ModalOptionsData
import ydk.navigation.react.PushOptionsData
import ydk.navigation.react.RouterOptionsData

@RunWith(RobolectricTestRunner::class)
class BridgeTest {

    private val events = mutableListOf<Any>()
    private var controller: ActivityController<HomeActivity>? = null

    /**
     * With an Any parameter this receives every event posted while registered, including the
     * test's own PushOptionsData posts.
     */
    @Subscribe
    fun on(event: Any) {
        events += event
    }

    @Before
    fun reset() {
        AppDriver.reset()
        // Paired with unregister in @After, since EventBus refuses a second register of the same
        // subscriber.
        EventBus.getDefault().register(this)
    }

    @After
    fun unregister() {
        EventBus.getDefault().unregister(this)
        controller?.pause()?.stop()?.destroy() // leaves no Home on the EventBus for later tests
    }

    private fun props(vararg kv: Pair<String, String>) = Bundle().apply { kv.forEach { putString(it.first, it.second) } }

    private fun home(intent: Intent? = null) = run {
        AppDriver.startServer()
        AppDriver.login("13800138001", "pay123456")
        // The login is stored before Home is created, and settle lets Home's startup requests come
        // back before the test acts.
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup().also { controller = it; AppDriver.settle() }
    }

    /**
     * Each pair becomes a String extra in the props Bundle the page receives.
     */
    private fun push(name: String, vararg kv: Pair<String, String>) = EventBus.getDefault().post(PushOptionsData(name, "c1", props(*kv)))

    @Test
    fun cacheModuleFoundThroughTheHostStoresItemsAndClearsTheCart() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val manager = app.reactNativeHost.reactInstanceManager
        val module = manager.packages.flatMap { it.createNativeModules(manager.currentReactContext) }
            .single { it.name == "CacheModule" } as CacheModule
        val answers = mutableListOf<Any?>()
        val promise = object : Promise { override fun resolve(value: Any?) { answers += value } }

        module.setItem("shopName", "小店", promise)
        module.setItem("shopName", "", promise) // an empty value is not written
        module.getItem("shopName", promise)
        module.removeItem("shopName", promise)
        module.getItem("shopName", promise)
        module.getItem(null, promise)
        // Traced: both setItem calls answer null, getItem gives the stored name, removeItem
        // answers true, then getItem after removal and getItem with a null key both give null.
        assertEquals(listOf(null, null, "小店", true, null, null), answers)
        // After removal the key still holds an empty string, so the "absent" default is not
        // returned.
        assertEquals("", SPUtils.getInstance().getString("shopName", "absent"))

        ProductCache.addToCache(DbProduct().apply { productNo = "P1" })
        module.clearProductCache()
        // clearProductCache does its work through the main looper, so the looper is idled before
        // checking the cart.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ProductCache.isEmpty())
        // Exactly one clear event, showing the cart clear is announced once.
        assertEquals(1, events.count { it is EventBusClearProductCache })
    }

    @Test
    fun pushesAreThrottledExceptNativePagesAndResultsComeBack() {
        val activity = home().get()
        push("OrderListScreen", "status" to "1")
        push("ProductScreen") // within 600 ms: dropped
        push(CollectActivity::class.java.name, "from" to "rn") // native: opens at once
        val native = AppDriver.nextStarted()!! // the latest start comes first
        assertEquals(CollectActivity::class.java.name to "rn", native.component!!.className to native.getStringExtra("from"))
        val page = AppDriver.nextStarted()!!
        // withmodal is false because no modal is showing when the page is pushed.
        assertEquals(listOf("OrderListScreen", "1", "false"),
            listOf(page.getStringExtra("Component"), page.getStringExtra("status"), page.getBooleanExtra("withmodal", true).toString()))
        assertNull(AppDriver.nextStarted())

        // A page's OK result comes back as HomePagePushResultEvent; a cancelled one does not.
        shadowOf(activity).receiveResult(page, Activity.RESULT_OK, Intent().putExtra("picked", "P1"))
        shadowOf(activity).receiveResult(page, Activity.RESULT_CANCELED, Intent().putExtra("picked", "P2"))
        // Only the RESULT_OK answer, carrying "P1", is turned into an event.
        assertEquals(listOf("P1"), events.filterIsInstance<HomePagePushResultEvent>().map { it.data.getString("picked") })

        // Waits past the 600 ms throttle window so the next push is not dropped.
        AppDriver.settle(650)
        val modalProps = object : ReadableMap { override fun toHashMap() = hashMapOf<String, Any>("amount" to "9.90") }
        EventBus.getDefault().post(ModalOptionsData("PayModal", modalProps))
        shadowOf(Looper.getMainLooper()).idle()
        // The modal's first text is its name, a newline, then its props as JSON with a componentId
        // added.
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().window!!.decorView)[0].startsWith("PayModal\n{\"amount\":\"9.90\",\"componentId\":"))
        push("ProductScreen")
        // With the modal showing, a push is marked withmodal true.
        assertEquals(true, AppDriver.nextStarted()!!.getBooleanExtra("withmodal", false))
    }

    @Test
    fun popNeverRemovesTheLastEntry() {
        val activity = home().get()
        // Two fragments on the back stack; two pops follow.
        repeat(2) { activity.supportFragmentManager.beginTransaction().add(Fragment(), "f$it").addToBackStack(null).commit() }
        activity.supportFragmentManager.executePendingTransactions()
        repeat(2) {
            EventBus.getDefault().post(RouterOptionsData("pop", "c1", null))
            // Idled after each pop so the first runs before the second is posted.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Traced: the first pop takes 2 entries to 1, the second finds only the last entry and
        // leaves it.
        assertEquals(1, activity.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun deepLinksOpenTheirPageOnStartAndOnANewIntent() {
        val controller = home(Intent(Intent.ACTION_VIEW, Uri.parse("pointspaymerchant://OrderDetailScreen?orderKid=7")))
        val page = AppDriver.nextStarted()!!
        // The link's host names the page and its query parameters become extras, here orderKid
        // "7".
        assertEquals("OrderDetailScreen" to "7", page.getStringExtra("Component") to page.getStringExtra("orderKid"))

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("pointspaymerchant://${CollectActivity::class.java.name}?from=link")))
        val native = AppDriver.nextStarted()!!
        // A link naming an activity class opens that activity directly, as a native push does.
        assertEquals(CollectActivity::class.java.name to "link", native.component!!.className to native.getStringExtra("from"))
        controller.newIntent(Intent())
        // An intent with no link data starts nothing.
        assertNull(AppDriver.nextStarted())
    }
}
