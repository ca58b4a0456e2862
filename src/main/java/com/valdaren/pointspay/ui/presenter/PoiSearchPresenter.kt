/*
 * Keeps the last location fix and city code in SPUtils and runs two paged AMap POI searches: a
 * nearby search around a point and a keyword search within the cached city. Each request builds a
 * 20-item Query and sends it asynchronously. Its listener then picks a first-page or "more" result
 * code from the page counter as it stands when the callback runs, and passes the list to the view.
 * Those counters are shared between the request methods and the callbacks. Location paging resets
 * only through setCurrentPage, while keyword paging resets when the key changes.
 */
package com.valdaren.pointspay.ui.presenter

import com.amap.api.maps.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.blankj.utilcode.util.SPUtils
import com.valdaren.module_core.base.presenter.BasePresenter
import com.valdaren.nearby.content.DEFAULT_LATITUDE
import com.valdaren.nearby.content.DEFAULT_LONGITUDE
import com.valdaren.nearby.content.DEFAULT_RADIUS
import com.valdaren.nearby.content.POI_SEARCH_KEY
import com.valdaren.pointspay.ui.views.IPoiSearvhView
import javax.inject.Inject

const val POI_LOCATION_RESULT = 0x1000
const val POI_LOCATION_RESULT_MORE = 0x1001
const val POI_KEY_SEARCH_RESULT = 0x1002
const val POI_KEY_SEARCH_RESULT_MORE = 0x1003

/**
 * @des    定位和搜索当前指标功能表层
 */
class PoiSearchPresenter @Inject constructor() : BasePresenter<IPoiSearvhView>() {

    private val onLocationPoiSearchListener = object : PoiSearch.OnPoiSearchListener {
        override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {

        }

        override fun onPoiSearched(result: PoiResult?, rCode: Int) {
            // Only rCode 1000 counts as success; any other code goes to showError.
            if (rCode == 1000) {
                val data = result?.pois ?: emptyList()
                // For example, page 0 gives POI_LOCATION_RESULT, and page 2 after two load-mores
                // gives POI_LOCATION_RESULT_MORE.
                val code = if (currentPage == 0)
                    POI_LOCATION_RESULT
                else
                    POI_LOCATION_RESULT_MORE
                mRealView?.showResponse(data, code)
            } else {
                // Errors always carry the first-page code, even when a load-more failed.
                mRealView?.showError(IllegalArgumentException(), POI_LOCATION_RESULT)
            }
        }

    }

    private val onSearchPoiSearchListener = object : PoiSearch.OnPoiSearchListener {
        override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {

        }

        override fun onPoiSearched(result: PoiResult?, rCode: Int) {
            if (rCode == 1000) {
                val data = result?.pois ?: emptyList()

                // The code comes from searchCurrentPage, just as currentPage does in the location
                // listener.
                val code = if (searchCurrentPage == 0)
                    POI_KEY_SEARCH_RESULT
                else
                    POI_KEY_SEARCH_RESULT_MORE

                mRealView?.showResponse(data, code)

            } else {
                mRealView?.showError(IllegalArgumentException(), POI_KEY_SEARCH_RESULT)
            }
        }
    }

    private var mLocationLatLng: LatLng? = null
    private var mCityCode: String? = null
    private var searchKey: String = ""
    /**
     * doLocationSearch never resets this, so a fresh search must call setCurrentPage(0) first.
     */
    private var currentPage: Int = 0
    private var searchCurrentPage: Int = 0
    /**
     * Remembers the centre of the last nearby search so doLocationSearchLoadMore pages around the
     * same point.
     */
    private var currentLatLonPoint: LatLonPoint? = null

    /**
     * The cache is read once, at construction.
     */
    init {
        initCacheLocationLatLng()
    }

    /**
     * 初始化缓存中上次定位的结果
     */
    private fun initCacheLocationLatLng() {
        val sLongitude = SPUtils.getInstance().getString("longitude")
        val sLatitude = SPUtils.getInstance().getString("latitude")
        mCityCode = SPUtils.getInstance().getString("cityCode")
        // If either coordinate is missing, mLocationLatLng stays null and getLocationLatLng falls
        // back to the defaults, but the city code is still loaded.
        if (sLongitude.isNullOrEmpty()) return
        if (sLatitude.isNullOrEmpty()) return

        val latitude = sLatitude.toDouble()
        val longitude = sLongitude.toDouble()

        mLocationLatLng = LatLng(latitude, longitude)
    }

    /**
     * 保存定位结果
     */
    fun setLocationLatLng(latitude: Double, longitude: Double) {
        mLocationLatLng = LatLng(latitude, longitude)
        SPUtils.getInstance().put("longitude", longitude.toString())
        SPUtils.getInstance().put("latitude", latitude.toString())
    }

    /**
     * 保存城市编码
     */
    fun setCityCode(cityCode: String) {
        mCityCode = cityCode
        SPUtils.getInstance().put("cityCode", cityCode)
    }

    /**
     * 获取缓存中上次定位的地理位置 如果没有定位的缓存返回默认位置
     */
    fun getLocationLatLng(): LatLng {
        return mLocationLatLng ?: LatLng(DEFAULT_LATITUDE, DEFAULT_LONGITUDE)
    }

    /**
     * 设置List当前页数
     */
    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
    }

    /**
     * 根据地理坐标点搜索周围的点信息 每页20条
     * @param latLonPoint 搜索地理坐标点只为nil时默认为当前位置
     */
    fun doLocationSearch(latLonPoint: LatLonPoint?) {
        currentLatLonPoint = latLonPoint
        // 默认为当前位置
        if (currentLatLonPoint == null) {
            // A null point becomes the cached or default location, and it is stored so later
            // load-mores reuse it.
            getLocationLatLng()
                    .run {
                        currentLatLonPoint = LatLonPoint(latitude, longitude)
                    }
        }

        // The keyword and city are empty, so results are limited only by the POI_SEARCH_KEY type
        // and the bound below.
        val query = PoiSearch.Query("", POI_SEARCH_KEY, "")
        query.pageSize = 20
        query.pageNum = currentPage

        val poiSearch = PoiSearch(mRealView?.getContexts(), query)
        poiSearch.setOnPoiSearchListener(onLocationPoiSearchListener)
        // SearchBound takes its radius in metres, and true asks for results sorted by distance.
        poiSearch.bound = PoiSearch.SearchBound(currentLatLonPoint, DEFAULT_RADIUS * 1000, true)

        poiSearch.searchPOIAsyn()
    }

    /**
     * 根据地理坐标点加载一页周围的点信息
     */
    fun doLocationSearchLoadMore() {
        // The page is raised before the request, so the callback reports the MORE code.
        currentPage += 1
        doLocationSearch(currentLatLonPoint)
    }

    /**
     * 根据关键字加载POI地址信息
     */
    fun doKeySearchSearch(key: String) {
        // A new key restarts at page 0, while the same key keeps the current page and so repeats
        // that page.
        if (key != searchKey) {
            searchCurrentPage = 0
        }
        searchKey = key

        // mCityCode may be null if no city code was ever cached.
        val query = PoiSearch.Query(searchKey, POI_SEARCH_KEY, mCityCode)
        query.pageSize = 20
        query.pageNum = searchCurrentPage

        val poiSearch = PoiSearch(mRealView?.getContexts(), query)
        poiSearch.setOnPoiSearchListener(onSearchPoiSearchListener)

        poiSearch.searchPOIAsyn()
    }

    /**
     * 获取搜索结果中的一页数据
     */
    fun doKeySearchLoadMore() {
        searchCurrentPage += 1
        doKeySearchSearch(searchKey)
    }

}
