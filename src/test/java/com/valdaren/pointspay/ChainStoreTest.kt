/*
 * Robolectric tests of Home for a chain login: the chain header, its shop list, entering a shop
 * and switching back, and the pages its rows open. The tall "h2000dp" screen lets the RecyclerView
 * lay out every row, since rows() reads only attached children. The "shopKid" request header is
 * checked through AppHttpConfiguration, whose map is shared by all instances, to show which shop
 * the server calls are for.
 */
package com.valdaren.pointspay

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valdaren.pointspay.http.AppHttpConfiguration
import com.valdaren.pointspay.ui.home.HomeChainStoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ChainStoreTest {

    @Before
    fun reset() = AppDriver.reset()

    private lateinit var home: HomeChainStoreFragment

    private fun open() {
        home = AppDriver.openHome("13800138002") as HomeChainStoreFragment
    }

    private fun view(id: Int) = home.requireView().findViewById<View>(id)
    private fun header() = AppDriver.texts(view(R.id.home_user_header_cl))
    private fun rows(): List<String> {
        val rv = view(R.id.home_recycler) as RecyclerView
        // Each row's visible texts joined with spaces; a row showing no text gives "".
        return (0 until rv.childCount).map { AppDriver.texts(rv.getChildAt(it)).joinToString(" ") }
    }
    private fun tap(text: String) {
        val rv = view(R.id.home_recycler) as RecyclerView
        // Matches the first row whose text starts or ends with the given text, so a row with a
        // status beside the name still matches.
        rv.getChildAt(rows().indexOfFirst { it.startsWith(text) || it.endsWith(text) }).performClick()
        AppDriver.settle()
    }
    /**
     * A new instance reads the same companion map that putHeader writes.
     */
    private fun shopKid() = AppHttpConfiguration().headers()["shopKid"]

    @Test
    fun chainLoginShowsTheChainHeaderAndItsShops() {
        open()
        assertEquals(listOf("鲜丰连锁超市", "李连锁   13800138002"), header())
        assertEquals(View.VISIBLE, view(R.id.llAddSubStore).visibility)
        // first row: the "no shops" header, hidden since the list has shops
        assertEquals(listOf("", "鲜丰超市·人民路店", "鲜丰超市·西湖店 资质认证审核中"), rows())
    }

    @Test
    fun enteringAShopSetsItsHeaderAndLeavingRestoresTheChain() {
        open()
        tap("鲜丰超市·人民路店")
        // Entering a shop sets the header to that shop's kid.
        assertEquals("3101", shopKid())
        assertEquals("鲜丰超市·人民路店", header()[0])
        assertEquals(listOf("商户维护", "分类管理", "商品管理", "职员管理", "账户", "进件信息 已认证"), rows())
        assertEquals(View.GONE, view(R.id.llAddSubStore).visibility)
        tap("职员管理")
        // The staff page is told it was opened from a chain store.
        assertEquals(1, AppDriver.nextStarted()!!.getIntExtra("isChainStore", 0))
        tap("账户")
        assertEquals("鲜丰超市·人民路店", AppDriver.nextStarted()!!.getStringExtra("shopName"))

        view(R.id.home_switch_tv).performClick()
        AppDriver.settle()
        // Switching back sets shopKid to "0" rather than removing it.
        assertEquals("0", shopKid())
        assertEquals(listOf("鲜丰连锁超市", "李连锁   13800138002"), header())
        assertEquals(listOf("", "鲜丰超市·人民路店", "鲜丰超市·西湖店 资质认证审核中"), rows())

        // a shop still in review opens its certification instead of being entered
        tap("鲜丰超市·西湖店")
        val cert = AppDriver.nextStarted()!!
        assertEquals(listOf("QualificationCertificationScreen", "progress", "3102"),
            listOf("Component", "stepSta", "kid").map { cert.getStringExtra(it) })
        // A shop still in review is not entered, so the header keeps the chain's "0".
        assertEquals("0", shopKid())
    }

    @Test
    fun addSubStoreAndChainCertificationOpenTheirPages() {
        open()
        view(R.id.llAddSubStore).performClick()
        val add = AppDriver.nextStarted()!!
        assertEquals("QualificationCertificationScreen", add.getStringExtra("Component"))
        assertEquals("addSubStore", add.getStringExtra("action"))

        view(R.id.home_user_header_cl).performClick()
        val cert = AppDriver.nextStarted()!!
        assertEquals("ChainCertifyScreen", cert.getStringExtra("Component"))
        assertEquals("view", cert.getStringExtra("action"))
        // The chain's data is passed to the page as a JSON string.
        assertTrue(cert.getStringExtra("data")!!.contains("\"enterpriseName\":\"鲜丰连锁超市\""))
    }
}
