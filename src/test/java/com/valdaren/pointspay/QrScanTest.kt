/*
 * Drives the QR scan screen under Robolectric against the local gateway that AppDriver starts,
 * checking the cart rows, the totals bar, the lookup dialogs, the search list and the offline
 * check-off tab. Each test begins logged in with an empty ProductCache, and some run a product
 * synchronization first. A code reaches the screen in one of two ways. It can be a PNG QR image
 * whose path sits in the system property pointspay.scan.image while a scanner starts or reads. It
 * can also be passed directly to onResultCallback. After each action, AppDriver.settle lets queued
 * work run before views, toasts, dialogs and started pages are read.
 */
package com.valdaren.pointspay

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.king.zxing.util.CodeUtils
import com.valdaren.database.DAOManager
import com.valdaren.database.entity.DbProduct
import com.valdaren.module_ui.widget.loading_animation.LoadingDialog
import com.valdaren.pointspay.ui.qrcode.OfflineCheckMarketFragment
import com.valdaren.pointspay.ui.qrcode.QRScanActivity
import com.valdaren.pointspay.ui.qrcode.QrScanCollectMoneyFragment
import com.valdaren.pointspay.ui.qrcode.store.ProductCache
import com.valdaren.pointspay.ui.qrcode.store.SynchronizationStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class QrScanTest {

    /**
     * The server is started before login, so every test starts from a fresh app state, an empty
     * cart cache and one logged-in session.
     */
    @Before
    fun reset() {
        AppDriver.reset()
        ProductCache.clear()
        AppDriver.startServer()
        AppDriver.login("13800138001", "pay123456")
    }

    /**
     * CodeUtils renders content as a 300-pixel QR bitmap, which is written losslessly to a temp
     * file deleted at JVM exit; callers put the returned path in pointspay.scan.image.
     */
    private fun scanImage(content: String): String {
        val file = File.createTempFile("scan", ".png").apply { deleteOnExit() }
        file.outputStream().use { CodeUtils.createQRCode(content, 300, null).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /** Opens the scan screen; the camera sees a QR code of [code] until the first result. */
    private fun openScan(code: String? = null): QRScanActivity {
        // The property is set only when a code is given and only around setup; the finally clears
        // it even if setup throws, so later screens in the test see no image.
        code?.let { System.setProperty("pointspay.scan.image", scanImage(it)) }
        try {
            return Robolectric.buildActivity(QRScanActivity::class.java).setup().get()
        } finally {
            System.clearProperty("pointspay.scan.image")
        }
    }

    /**
     * Runs a product synchronization with an empty callback, then waits for queued work; the
     * returned store is not used by callers.
     */
    private fun sync() = SynchronizationStore().start {}.also { AppDriver.settle() }

    /**
     * Writes a product straight to the local database with delFlag and shelveFlag 0; the cart
     * shows salePrice divided by 100, so 1000.0 appears as 10.00 and 300.0 as 3.00.
     */
    private fun local(kid: String, no: String, name: String, price: Double) = DAOManager.getInstance().productServ
        .saveProduct(DbProduct().apply { this.kid = kid; productNo = no; productName = name; salePrice = price; delFlag = 0; shelveFlag = 0 })

    /** Hands a scanned code to the collect tab, then waits while its loading dialog shows (a server lookup). */
    private fun QRScanActivity.scan(code: String) {
        (supportFragmentManager.fragments[0] as QrScanCollectMoneyFragment).onResultCallback(code)
        // Checks up to 100 times, settling 50 ms each time a LoadingDialog is showing; when the
        // lookup shows no dialog, the passes do nothing, so the wait is bounded at about 5
        // seconds.
        repeat(100) { if (ShadowDialog.getShownDialogs().any { it is LoadingDialog && it.isShowing }) AppDriver.settle(50) }
    }

    /** The cart rows' name, price and count (the - and + buttons left out). */
    private fun cart(a: Activity) = AppDriver.settle(100).let { AppDriver.texts(a.findViewById(R.id.recyclerView)) - setOf("-", "+") }
    /** The bottom bar: 清空, currency sign, total, count, 收款 (blank or hidden ones left out). */
    private fun totals(a: Activity) = AppDriver.texts(a.findViewById<View>(R.id.tv_delect).parent as View)
    /**
     * pos indexes the list's attached children, so it matches a cart row only while every row is
     * laid out, as on the tall h2000dp screen.
     */
    private fun row(a: Activity, pos: Int, id: Int) = a.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(pos).findViewById<View>(id).performClick()
    /**
     * With no toast, the latest view is null, and texts then yields an empty list, which the
     * offline test expects for an empty code.
     */
    private fun toast() = AppDriver.texts(ShadowToast.getLatestToast()?.view)
    /** Checks the one dialog showing has [title] and confirms it; returns the page it opens. */
    private fun confirmDialog(title: String): Intent {
        // single fails unless exactly one dialog is showing, so a queued second lookup dialog must
        // still be hidden here.
        val dialog = ShadowDialog.getShownDialogs().single { it.isShowing }
        assertEquals(title, AppDriver.texts(dialog.window!!.decorView)[0])
        dialog.findViewById<View>(R.id.common_dialog_tv_ok).performClick()
        // Confirming must start a page, because the non-null assertion fails otherwise.
        return AppDriver.nextStarted()!!
    }

    /** The page an intent opens and the value it passes under [key]. */
    private fun Intent.page(key: String) = listOf(getStringExtra("Component"), getStringExtra(key))

    /**
     * Depth-first search through children in index order for the first TextView whose text equals
     * text exactly; it returns null when none does.
     */
    private fun find(v: View, text: String): View? = if (v is TextView && v.text == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    @Test
    fun scannedProductGoesIntoTheCartAndCollectOpensTheCashierAlsoOnARecreatedScreen() {
        sync()
        // The camera image already holds the barcode, so the first result arrives during setup and
        // the cart is filled before any click.
        val activity = openScan("6901234567892")
        assertEquals(listOf("矿泉水 550ml", "2.00", "1"), cart(activity))
        activity.findViewById<View>(R.id.btn_collect_money).performClick()
        AppDriver.settle()
        // The cashier page receives the order kid the server returned for this cart.
        assertEquals(listOf("CashierScreen", "5102"), AppDriver.nextStarted()!!.page("orderKid"))

        // Recreated (as on a configuration change), the screen keeps the restored collect page and scans reach it.
        val again = Robolectric.buildActivity(QRScanActivity::class.java).setup().recreate().get()
        // Exactly one collect fragment: recreation restores the existing one rather than adding
        // another.
        assertEquals(1, again.supportFragmentManager.fragments.count { it is QrScanCollectMoneyFragment })
        // The code goes to the activity's callback, not the fragment's, so this checks that the
        // activity forwards it to the restored fragment.
        again.onResultCallback("6902345678901")
        // The earlier item is still listed because ProductCache outlives the activity; the new
        // product is appended after it.
        assertEquals(listOf("矿泉水 550ml", "2.00", "1", "全麦面包", "12.50", "1"), cart(again))
    }

    @Test
    fun cartButtonsCountAndRemoveAndTotalsShowTwoDecimalsBlankAtZeroAnd99Plus() {
        sync()
        val a = openScan()
        // Scanning a code already in the cart raises that row's count instead of adding a row.
        a.scan("6901234567892"); a.scan("6902345678901"); a.scan("6901234567892")
        assertEquals(listOf("矿泉水 550ml", "2.00", "2", "全麦面包", "12.50", "1"), cart(a))
        // The total is 2 × 2.00 + 12.50 = 16.50 for 3 items.
        assertEquals(listOf("清空", "￥", "16.50", "3", "收款"), totals(a))
        // Minus on the bread row, whose count is 1, removes the row entirely.
        row(a, 1, R.id.iv_minus)
        assertEquals(listOf("矿泉水 550ml", "2.00", "2"), cart(a))
        // The count is set directly in the cache; the next + makes 98, and 98 × 2.00 = 196.00.
        ProductCache.cacheList[0].bayNum = 97
        row(a, 0, R.id.iv_add)
        assertEquals(listOf("清空", "￥", "196.00", "98", "收款"), totals(a))
        row(a, 0, R.id.iv_add)
        // At 99 items, the total is 198.00 while the count shows 99+.
        assertEquals(listOf("清空", "￥", "198.00", "99+", "收款"), totals(a))
        a.findViewById<View>(R.id.tv_delect).performClick()
        // Clearing shows the empty-cart text, and the bar drops the now blank sign, total and
        // count.
        assertEquals(listOf("还没有扫描商品"), cart(a))
        assertEquals(listOf("清空", "收款"), totals(a))
        a.findViewById<View>(R.id.btn_collect_money).performClick()
        // Collecting with an empty cart only shows a toast and opens no page.
        assertEquals(listOf("请添加商品"), toast())
        a.scan("6901234567892")
        // Leaving with an item in the cart empties ProductCache and finishes the screen.
        a.findViewById<View>(R.id.ftv_back).performClick()
        assertTrue(ProductCache.isEmpty() && a.isFinishing)
    }

    @Test
    fun scanLooksUpLocallyThenOnTheServerAndOffersPagesForUnknownDeletedAndOffShelf() {
        // There is no sync here, so only this product is local, and the other codes must be looked
        // up on the server.
        local("L1", "6902345678901", "本地面包", 1000.0)
        val a = openScan()
        a.scan("6902345678901")
        a.scan("6905678901234")
        // The local price 1000.0 shows as 10.00; the tissue row comes from the server lookup.
        assertEquals(listOf("本地面包", "10.00", "1", "抽纸 3包装", "19.90", "1"), cart(a))

        a.scan("0000000000000")
        a.scan("6903456789012") // a second dialog waits until the first is closed
        // The first dialog belongs to the unknown code and opens the add page with that product
        // number.
        assertEquals(listOf("GoodsManagerAddScreen", "0000000000000"), confirmDialog("该商品暂未录入").page("productNo"))
        a.scan("6904567890123")
        assertEquals("6904567890123", confirmDialog("该商品暂未录入").getStringExtra("productNo"))
        a.scan("6903456789012")
        // An off-shelf product opens its detail page by kid instead of entering the cart.
        assertEquals(listOf("GoodsManagerDetailScreen", "6003"), confirmDialog("该商品已下架").page("kid"))
        // Only the two found products entered the cart; none of the dialog cases added a row.
        assertEquals(2, ProductCache.cacheList.size)
    }

    @Test
    fun typingShowsAtMostThreeLocalMatchesAndPickingOneAddsIt() {
        sync()
        local("6006", "6906789012345", "矿泉水 1L", 300.0)
        val a = openScan()
        // Every product number here contains 690, so the list has more candidates than it shows.
        a.findViewById<EditText>(R.id.edit_input_coding).setText("690")
        val list = a.findViewById<RecyclerView>(R.id.recyclerView_search)
        AppDriver.settle(100)
        // The local 1L water comes first, and the list stops at three matches.
        assertEquals(listOf("矿泉水 1L", "抽纸 3包装", "全麦面包"), AppDriver.texts(list))
        list.getChildAt(0).performClick()
        assertEquals(listOf("矿泉水 1L", "3.00", "1"), cart(a))
        // Picking a match also clears the input and hides the match list.
        assertEquals(listOf("", View.GONE), listOf(a.findViewById<EditText>(R.id.edit_input_coding).text.toString(), list.visibility))
    }

    @Test
    fun offlineTabOpensTheCheckOffPageForAnOrderQrAndRejectsAnythingElse() {
        val a = openScan()
        // The tab is found by its label text and switched by a click.
        find(a.window.decorView, "线下核销")!!.performClick()
        System.setProperty("pointspay.scan.image", scanImage("{\"orderId\":\"5001\"}"))
        // The image is set after the screen has started; a click on the surface view makes the
        // scanner read it.
        a.findViewById<View>(R.id.surfaceView).performClick()
        AppDriver.settle(100)
        System.clearProperty("pointspay.scan.image")
        assertEquals(listOf("OfflineCheckOrderScreen", "5001"), AppDriver.nextStarted()!!.page("orderKid"))

        // An empty code shows no toast, while a bare number or JSON without orderId is rejected
        // with a toast.
        for (bad in listOf("", "5003", "{\"id\":\"5003\"}")) {
            ShadowToast.reset()
            a.onResultCallback(bad)
            assertEquals(if (bad.isEmpty()) listOf() else listOf("扫描的二维码不符合规格"), toast())
        }
        // None of the rejected codes opened a page.
        assertEquals(null, AppDriver.nextStarted())

        // The stand-alone check-off fragment (not placed by QRScanActivity) runs its own scanner.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        System.setProperty("pointspay.scan.image", scanImage("{\"orderId\":\"5004\"}"))
        // The image property is set before the commit, so the fragment's own scanner reads the
        // order QR as it starts.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, OfflineCheckMarketFragment.newInstance()).commitNow()
        AppDriver.settle(100)
        System.clearProperty("pointspay.scan.image")
        assertEquals(listOf("OfflineCheckOrderScreen", "5004"), AppDriver.nextStarted()!!.page("orderKid"))
        (host.supportFragmentManager.fragments[0] as OfflineCheckMarketFragment).onResultCallback("{}")
        // Empty JSON, which has no orderId, is rejected by the fragment too.
        assertEquals(listOf("扫描的二维码不符合规格"), toast())
    }
}
