/*
 * Checks how shop products are synced into the local database and queried. SynchronizationStore
 * pages rows from the stub gateway and stores them with the highest versionCode seen. Later it
 * asks only for rows newer than the stored version. The global SynchronizationIng flag marks a
 * running sync and is cleared in setup, since an earlier test could leave it set. Home starts a
 * sync after login and again on a product push. The last two tests write DbProduct rows straight
 * into productServ to check search, lookup by number and the skus column.
 */
package com.valdaren.pointspay

import cn.jiguang.plugins.push.common.NotificationSignalObservable
import cn.jiguang.plugins.push.models.NotificationItem
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.valdaren.database.DAOManager
import com.valdaren.database.entity.DbProduct
import com.valdaren.database.entity.DbProductSku
import com.valdaren.pointspay.ui.HomeActivity
import com.valdaren.pointspay.ui.qrcode.store.SynchronizationIng
import com.valdaren.pointspay.ui.qrcode.store.SynchronizationStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.GatewayServer
import java.io.File
import java.io.FileReader

@RunWith(RobolectricTestRunner::class)
class ProductSyncTest {

    private val gson = Gson()
    /**
     * A getter, so every use reads DAOManager again and follows the new session that prepare
     * creates.
     */
    private val products get() = DAOManager.getInstance().productServ

    @Before
    fun reset() {
        AppDriver.reset()
        SynchronizationIng = false
    }

    /**
     * kid is numeric text; sorting by toInt puts 9 before 11, which string order would not, and a
     * null kid would throw.
     */
    private fun kids() = products.allProduct.map { it.kid }.sortedBy { it!!.toInt() }

    /**
     * Sends a notification of the given type straight to the observable, then settles so any sync
     * it starts can finish.
     */
    private fun push(type: NotificationItem.ResourceType?) {
        NotificationSignalObservable.getInstance().notifyObservers(NotificationItem(type))
        AppDriver.settle()
    }

    private fun product(kid: String, no: String, name: String, del: Int = 0, shelve: Int = 0) = DbProduct().apply {
        this.kid = kid; productNo = no; productName = name; delFlag = del; shelveFlag = shelve
    }

    @Test
    fun homeAfterLoginSyncsTheShopsProductsAndAProductPushSyncsAgain() {
        AppDriver.startServer()
        AppDriver.login("13800138001", "pay123456")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        AppDriver.settle()
        assertEquals(listOf("6001", "6002", "6003", "6004", "6005"), kids())
        assertEquals(5, products.versionCode)
        val water = products.getDbProductByKid("6001")
        assertEquals("550ml", gson.toJsonTree(water.skus).asJsonArray.single().asJsonObject["spec"].asString)
        assertEquals(200.0, water.salePrice, 0.0)

        products.clearProductData()
        // A push with no type does not sync, so the cleared table stays empty. The shop-product
        // type fills it again at version 5.
        push(null)
        assertEquals(emptyList<String>(), kids())
        push(NotificationItem.ResourceType.PUSH_SHOP_PRODUCT_SUCCESS)
        assertEquals(5, kids().size)
        assertEquals(5, products.versionCode)
    }

    @Test
    fun syncPagesWhileFullStoresTheLastVersionAndAsksOnlyForNewerRows() {
        // Shop 3001 gets 200 products (versionCode 1..200): two full pages of 100, then an empty one.
        val data = JsonParser.parseReader(FileReader("stubs/gateway-data.json")).asJsonObject
        val rows = data.getAsJsonArray("products")
        val seed = rows[0].asJsonObject
        // Copies the first row for v = 6..200 with kid 6000+v, productNo Pv, versionCode v and
        // empty skus, giving 200 rows with the stub's own.
        for (v in 6..200) rows.add(seed.deepCopy().apply {
            addProperty("kid", "${6000 + v}"); addProperty("productNo", "P$v"); addProperty("versionCode", v)
            add("skus", JsonArray())
        })
        val file = File.createTempFile("gateway", ".json").apply { writeText(data.toString()); deleteOnExit() }
        System.setProperty("pointspay.server.data", file.path)
        // The data property only matters while the server starts, so it is cleared in finally even
        // if starting fails.
        try { AppDriver.startServer() } finally { System.clearProperty("pointspay.server.data") }
        AppDriver.login("13800138001", "pay123456")

        var done = 0
        SynchronizationStore().start { done++ }
        SynchronizationStore().start { done++ }  // a start while syncing calls back at once
        // Right after the two calls only the second has called back; the first is still paging.
        assertEquals(1, done)
        // Waits at most 10 settles for the first sync to call back.
        repeat(10) { if (done < 2) AppDriver.settle(500) }
        assertEquals(2, done)
        assertEquals(200, kids().size)
        assertEquals(200, products.versionCode)

        // From stored version 197 only 198..200 come; syncing them again replaces, not duplicates.
        products.clearProductData()
        // Each run from version 197 brings 198..200, and the second run replaces the rows, so only
        // three remain.
        repeat(2) {
            products.saveVersionCode(197)
            SynchronizationStore().start {}
            AppDriver.settle()
        }
        assertEquals(listOf("6198", "6199", "6200"), kids())
        assertEquals(200, products.versionCode)

        // A sync that brings nothing new keeps the stored version.
        SynchronizationStore().start {}
        AppDriver.settle()
        assertEquals(200, products.versionCode)

        // A failed request still calls back and clears the flag; the stored version stays.
        GatewayServer.stop()
        SynchronizationStore().start { done++ }
        AppDriver.settle()
        assertEquals(3, done)
        assertFalse(SynchronizationIng)
        assertEquals(200, products.versionCode)
    }

    @Test
    fun searchGivesAtMostThreeSellableMatchesByKidDescAndFindByNumberSkipsDeletedAndOffShelf() {
        products.saveProduct(listOf(
            product("11", "690011", "可乐"), product("12", "690012", "可乐 零度"), product("13", "690013", "雪碧"),
            product("14", "690014", "可乐 大瓶", del = 1), product("15", "690015", "可乐 罐装", shelve = 1),
            product("16", "690016", "可乐 mini"), product("9", "690009", "冰红茶"), product("17", "690017", "可乐 瓶装")))
        // Search matches name or number, skips deleted and off-shelf rows, sorts kid descending as
        // text and keeps three. For 可乐, the sellable kids 11, 12, 16 and 17 give 17, 16, 12.
        assertEquals(listOf("17", "16", "12"), products.searchDbProduct("可乐").map { it.kid })
        // Text order puts "9" above "17", so kid 9 leads the number search.
        assertEquals(listOf("9", "17", "16"), products.searchDbProduct("6900").map { it.kid })

        assertEquals("11", products.getDbProductByProductNo("690011").kid)
        // Deleted (690014) and off-shelf (690015) rows are not found by number, and an unknown
        // number gives null.
        assertNull(products.getDbProductByProductNo("690014"))
        assertNull(products.getDbProductByProductNo("690015"))
        assertNull(products.getDbProductByProductNo("nope"))
    }

    @Test
    fun skuColumnRoundTripsThroughTheDatabaseIncludingNullAndEmpty() {
        val json = """[{"kid":"7001","spec":"550毫升, 冰","salePrice":2.5,"stock":3},{"kid":"7002"}]"""
        val skus = gson.fromJson(json, Array<DbProductSku>::class.java).toList()
        products.saveProduct(listOf(product("1", "n1", "a").apply { this.skus = skus },
            product("2", "n2", "b").apply { this.skus = null }, product("3", "n3", "c").apply { this.skus = mutableListOf() }))
        // The column is read again in a new session, so the checks go through the database rather
        // than objects in memory.
        DAOManager.getInstance().prepare(RuntimeEnvironment.getApplication())  // a new session reads the column again

        // The JSON comes back identical, keeping field order and the spec text. Null stays null,
        // and an empty list stays empty rather than becoming null.
        assertEquals(json, gson.toJson(products.getDbProductByKid("1").skus))
        assertNull(products.getDbProductByKid("2").skus)
        assertEquals(0, products.getDbProductByKid("3").skus.size)
    }
}
