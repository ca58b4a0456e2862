/*
 * Tests the place picker end to end. A React Native push posted on EventBus makes Home start
 * PoiSearchActivity, which saves a GPS fix read from system properties and lists nearby places. It
 * pages them, runs keyword searches and returns the picked place to Home. Home then posts a
 * HomePagePushResultEvent, which this class collects through its own @Subscribe method. Setup
 * registers the class and grants location permissions; teardown unregisters it and clears every
 * property the tests set, including the places override. pick needs the intent that open kept in
 * started.
 */
package com.valdaren.pointspay

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.PoiItem
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valdaren.pointspay.ui.map.PoiSearchActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ydk.navigation.event.HomePagePushResultEvent
import ydk.navigation.react.PushOptionsData

@RunWith(RobolectricTestRunner::class)
class PoiSearchTest {

    private lateinit var home: Activity
    private lateinit var started: Intent
    /**
     * Collects every result event; pick expects exactly one, through single().
     */
    private val results = mutableListOf<HomePagePushResultEvent>()

    @Subscribe
    fun on(event: HomePagePushResultEvent) {
        results += event
    }

    @Before
    fun setUp() {
        AppDriver.reset()
        EventBus.getDefault().register(this)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // At 光谷广场; 46 listed places lie within the 3 km search radius of it.
        System.setProperty("pointspay.gps.lat", "30.511269")
        System.setProperty("pointspay.gps.lng", "114.398248")
        System.setProperty("pointspay.gps.cityCode", "027")
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        listOf("lat", "lng", "cityCode").forEach { System.clearProperty("pointspay.gps.$it") }
        System.clearProperty("pointspay.amap.places")
    }

    /** Opens the picker as the app does: a React Native page pushes it and Home starts it. */
    private fun open(): PoiSearchActivity {
        home = AppDriver.openHome("13800138001").requireActivity()
        // The push names the picker class; Home's start of it is captured as started and then
        // opened through AppDriver.
        EventBus.getDefault().post(PushOptionsData(PoiSearchActivity::class.java.name, "c1", Bundle()))
        started = AppDriver.nextStarted()!!
        return (AppDriver.open(started) as PoiSearchActivity).also { AppDriver.settle(500) }
    }

    /** Picks the first nearby place; Android hands the picker's result to Home. Returns the place Home passed on. */
    private fun pick(a: PoiSearchActivity): Bundle {
        // Tapping row 0 picks the first nearby place, and the picker must finish with a result.
        list(a, R.id.recyclerview_poi_Location).getChildAt(0).performClick()
        AppDriver.settle(300)
        assertTrue(a.isFinishing)
        // receiveResult hands the picker's result code and intent to Home as Android would deliver
        // an activity result.
        shadowOf(home).receiveResult(started, shadowOf(a).resultCode, shadowOf(a).resultIntent)
        val data = results.single().data
        assertTrue(data.getBoolean("fromNative"))
        // The place sits two levels deep, a data bundle inside the event's data bundle; fromNative
        // must be true for a picker result.
        return data.getBundle("data")!!.getBundle("data")!!
    }

    private fun list(a: Activity, id: Int) = a.findViewById<RecyclerView>(id)

    @Suppress("UNCHECKED_CAST")
    private fun titles(a: Activity, id: Int) =
        (list(a, id).adapter as BaseQuickAdapter<PoiItem, *>).data.map { it.title }

    /** Scrolls the list to its last row, which asks for the next page. */
    private fun scrollToEnd(a: Activity, id: Int) {
        val rv = list(a, id)
        // Scrolling to itemCount - 1 shows the last row, which triggers the adapter's load of the
        // next page.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        AppDriver.settle(300)
    }

    @Test
    fun theFixIsSavedAndANearbyPlacePickedFromAPushReachesHomeWithA12DigitAdCode() {
        val a = open()
        val sp = SPUtils.getInstance()
        assertEquals(listOf("30.511269", "114.398248", "027"),
            listOf(sp.getString("latitude"), sp.getString("longitude"), sp.getString("cityCode")))
        val nearby = titles(a, R.id.recyclerview_poi_Location)
        // The first page holds 20 of the 46 places, with the one at the fix itself at index 0.
        assertEquals(20, nearby.size)
        assertEquals("光谷广场", nearby[0])

        val place = pick(a)
        // adCode comes back as 12 digits, in the form that formtAdcode produces.
        assertEquals(listOf("光谷广场", "洪山区", "027", "420111000000"),
            listOf("name", "regionName", "cityCode", "adCode").map { place.getString(it) })
        assertEquals(30.511269, place.getDouble("latitude"), 1e-9)
    }

    @Test
    fun whenTheReverseGeocodeFailsThePickStillReturnsThePlaceWithoutCodes() {
        val a = open()
        // The places file is swapped after the list has loaded, so only the lookup on pick fails;
        // the name still returns while cityCode and adCode are null.
        System.setProperty("pointspay.amap.places", "no-such-places.json")
        val place = pick(a)
        assertEquals("光谷广场", place.getString("name"))
        assertNull(place.getString("cityCode"))
        assertNull(place.getString("adCode"))
    }

    @Test
    fun nearbyPlacesPageByTwentyUntilAShortPageAndANewCentreStartsAgain() {
        val a = open()
        val id = R.id.recyclerview_poi_Location
        scrollToEnd(a, id)
        // 46 places at 20 per page give 40 after page two. Page three adds the last 6 as a short
        // page; distinct shows no row was loaded twice. One more scroll adds nothing and shows the
        // end text.
        assertEquals(40, titles(a, id).size)
        scrollToEnd(a, id)
        assertEquals(46, titles(a, id).distinct().size)
        scrollToEnd(a, id)
        assertEquals(46, titles(a, id).size)
        assertTrue(AppDriver.texts(list(a, id)).contains("没有更多了"))

        // Recentring on the current location restarts paging with a fresh first page of 20.
        a.findViewById<View>(R.id.icon_my_location).performClick()
        AppDriver.settle(300)
        assertEquals(20, titles(a, id).size)
    }

    @Test
    fun keywordSearchPagesTheSameKeywordAfterCancelKeepsItsPageAndANewKeywordStartsAtItsFirstPage() {
        val a = open()
        val id = R.id.recyclerview_search_poi_Location
        a.findViewById<View>(R.id.tv_search_view).performClick()
        val edit = a.findViewById<EditText>(R.id.edit_search_view)
        fun search(key: String) {
            edit.setText(key)
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            AppDriver.settle(300)
        }
        search("光谷")
        assertEquals(20, titles(a, id).size)
        scrollToEnd(a, id)
        // The keyword has 35 matches: 20, then a short page of 15 that ends the list.
        assertEquals(35, titles(a, id).distinct().size)
        scrollToEnd(a, id)
        assertEquals(35, titles(a, id).size)
        assertTrue(AppDriver.texts(list(a, id)).contains("没有更多了"))
        // Cancelled and opened again, the same keyword keeps its page, which fills the cleared list.
        a.findViewById<View>(R.id.tv_search_cancel).performClick()
        a.findViewById<View>(R.id.tv_search_view).performClick()
        search("光谷")
        // After cancel the list was cleared but the page number stayed, so the same keyword loads
        // the 15 rows of page two, not the first 20.
        assertEquals(15, titles(a, id).size)

        // A new keyword starts at page one; all 5 of its matches contain it.
        search("便利店")
        assertEquals(5, titles(a, id).size)
        assertTrue(titles(a, id).all { it.contains("便利店") })
    }

    @Test
    fun formtAdcodePadsOrCutsToTwelveCharacters() {
        val a = open()
        // Shorter codes are right-padded with zeros to 12 characters and longer ones are cut to
        // their first 12; empty stays empty and null stays null.
        assertEquals("110105000000", a.formtAdcode("110105"))
        assertEquals("420111123456", a.formtAdcode("420111123456789"))
        assertEquals("", a.formtAdcode(""))
        assertNull(a.formtAdcode(null))
    }
}
