/*
 * Lets the user pick a place on a map and hands it back to the caller as an activity result. Each
 * time the camera settles, the centre marker jumps and the presenter searches for places near the
 * new centre. Results come back through showResponse into one of two lists: the nearby list, or
 * the keyword list that the search box fills. Tapping an item in either list reverse-geocodes it,
 * packs its fields into nested Bundles and finishes with RESULT_OK. A one-shot location fix and
 * the map's own location updates keep the presenter's stored coordinates current; the first camera
 * move and the locate button both read them.
 */
package com.valdaren.pointspay.ui.map

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.Interpolator
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CustomMapStyleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.animation.TranslateAnimation
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeAddress
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.valdaren.module_core.common.extensions.inflate
import com.valdaren.module_core.common.extensions.showResponseToastWarning
import com.valdaren.module_ui.RvLoadMoreView
import com.valdaren.module_ui.utils.LogUtil
import com.valdaren.module_ui.utils.extensions.dp2px
import com.valdaren.nearby.content.MAP_DEFAULT_ZOOM
import com.valdaren.pointspay.R
import com.valdaren.pointspay.ui.BaseRouterActivity
import com.valdaren.pointspay.ui.presenter.POI_KEY_SEARCH_RESULT
import com.valdaren.pointspay.ui.presenter.POI_KEY_SEARCH_RESULT_MORE
import com.valdaren.pointspay.ui.presenter.POI_LOCATION_RESULT
import com.valdaren.pointspay.ui.presenter.POI_LOCATION_RESULT_MORE
import com.valdaren.pointspay.ui.presenter.PoiSearchPresenter
import com.valdaren.pointspay.ui.views.IPoiSearvhView

import kotlin.math.sqrt

import ydk.core.Ydk

/**
 * Acts as the presenter's view through IPoiSearvhView, and is the one click listener for the back,
 * locate, search and cancel views.
 */
class PoiSearchActivity : BaseRouterActivity<IPoiSearvhView, PoiSearchPresenter>(), IPoiSearvhView, View.OnClickListener {

  override fun getThis(): IPoiSearvhView = this

  // 地图
  private lateinit var aMap: AMap

  // 地图控件
  private val mMapView: MapView by lazy { findViewById<MapView>(R.id.mapview) }

  //搜索 icon
  private val tvSearch: TextView by lazy { findViewById<TextView>(R.id.tv_search_view) }

  // 取消 text
  private val tvSearchCancle: TextView by lazy { findViewById<TextView>(R.id.tv_search_cancel) }

  // 搜索编辑框
  private val edtvSearch: EditText by lazy { findViewById<EditText>(R.id.edit_search_view) }

  /**
   * Stays null until both location permissions are granted and startLocation runs, so every use
   * goes through ?. and onDestroy may find nothing to release.
   */
  private var aMapLocationClient: AMapLocationClient? = null

  private val myLocation: ImageView by lazy { findViewById<ImageView>(R.id.icon_my_location) }

  private val recyclerviewPoiLocation: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerview_poi_Location) }

  private val flSearchView: FrameLayout by lazy { findViewById<FrameLayout>(R.id.fl_search_view) }

  private val recyclerviewSearch: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerview_search_poi_Location) }
  /**
   * Null until the map-loaded callback adds the marker. A camera change can finish before that,
   * which is why startJumpAnimation checks for null.
   */
  private var screenMarker: Marker? = null

  override fun initData() {
  }

  /**
   * Sets mInputMethodManager, which hideSoftInput and the focus helper need as a lateinit. Also
   * creates both adapters that showResponse, showError and the camera listener use.
   */
  override fun initView() {
    mInputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    findViewById<View>(com.laj.pointspaymerchant.R.id.collect_back).setOnClickListener(this)
    myLocation.setOnClickListener(this)
    tvSearch.setOnClickListener(this)
    tvSearchCancle.setOnClickListener(this)
    initRecyclerview()
    initSearchRecyclerview()
    ititInputTxet()

  }

  /**
   * The permission request starts first, but startLocation runs only when it succeeds; a refusal
   * only shows a toast. The map is fetched from the MapView and the view gets the saved state
   * before initMap configures it.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // 申请位置权限
    Ydk.getPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe({
      startLocation()
    }, {
      showResponseToastWarning("请开启获取地理位置权限")
    })

    aMap = mMapView.map
    mMapView.onCreate(savedInstanceState)
    initMap()
  }

  private fun initMap() {

    val myLocationStyle = MyLocationStyle()
    // 180000 ms is three minutes between my-location updates. Transparent fill and stroke hide the
    // accuracy circle, so only the custom icon shows.
    myLocationStyle.interval(180000)
    myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
    myLocationStyle.radiusFillColor(Color.TRANSPARENT)
    myLocationStyle.strokeColor(Color.TRANSPARENT)
    myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_locatin_map))

    aMap.isMyLocationEnabled = true

    // The first camera move uses whatever coordinate the presenter holds now, which may predate
    // any fix from startLocation.
    val update = CameraUpdateFactory.newLatLngZoom(mPresenter.getLocationLatLng(),
      MAP_DEFAULT_ZOOM)
    aMap.animateCamera(update)

    aMap.myLocationStyle = myLocationStyle

    val uiSettings = aMap.uiSettings
    // The built-in locate button is off because the myLocation image view does the same job
    // through onClick.
    uiSettings.isMyLocationButtonEnabled = false
    uiSettings.isZoomControlsEnabled = false
    uiSettings.isRotateGesturesEnabled = false
    uiSettings.isTiltGesturesEnabled = false

    // Each location update overwrites the presenter's coordinate, so the next press of the locate
    // button centres on the newest position.
    aMap.addOnMyLocationChangeListener(AMap.OnMyLocationChangeListener { location ->
      val longitude = location.longitude
      val latitude = location.latitude

      mPresenter.setLocationLatLng(latitude, longitude)
      Log.d("hh", "经纬度（" + longitude + "，" + latitude + "）")
    })

    aMap.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
      // Runs after every settled move, including the one started in initMap. It re-enables
      // load-more, which showError may have turned off, then clears the nearby list, resets the
      // page to 0 and searches around the new centre. Panning to a point therefore always starts a
      // fresh first page.
      override fun onCameraChangeFinish(position: CameraPosition) {
        startJumpAnimation()
        val target = position.target
        if (target != null) {
          poiLocationAdapter.setEnableLoadMore(true)
          poiLocationAdapter.setNewData(ArrayList())
          mPresenter.setCurrentPage(0)
          mPresenter.doLocationSearch(LatLonPoint(target.latitude, target.longitude))
        }

      }

      override fun onCameraChange(p0: CameraPosition) {
      }
    })

    // The marker can only be placed once the map has loaded, because its position comes from
    // projecting the camera target to screen pixels.
    aMap.setOnMapLoadedListener { addLocationMarke() }


    val styleData = MapStyles.readStyles(this, "style.data")
    val styleExtraData = MapStyles.readStyles(this, "style_extra.data")

    val mapStyleOptions = CustomMapStyleOptions()
    mapStyleOptions.setStyleData(styleData)
    mapStyleOptions.setStyleExtraData(styleExtraData)
    aMap.setCustomMapStyle(mapStyleOptions)
  }

  /**
   * Anchor (0.5, 1) puts the icon's bottom centre on the point. setPositionByPixels fixes the
   * marker to the screen pixel of the camera target, so it stays at the view's centre while the
   * map moves under it.
   */
  private fun addLocationMarke() {
    val target = aMap.cameraPosition.target
    val screenPosition = aMap.projection.toScreenLocation(target)
    screenMarker = aMap.addMarker(
      MarkerOptions()
        .anchor(0.5f, 1f)
        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location))
    )

    screenMarker?.setPositionByPixels(screenPosition.x, screenPosition.y)
  }

  /**
   * Builds a translation toward a point 80 dp above the marker. The interpolator takes it up and
   * back, so the marker hops and lands where it started.
   */
  fun startJumpAnimation() {
    if (screenMarker != null) {
      val latLng = screenMarker!!.position
      val startP = aMap.projection.toScreenLocation(latLng)
      // Screen y grows downward, so subtracting moves the point up.
      startP.y -= dp2px(80)
      val endLatLng = aMap.projection.fromScreenLocation(startP)
      val animation = TranslateAnimation(endLatLng)
      animation.setInterpolator(object : Interpolator {
        override fun getInterpolation(input: Float): Float {

          val f : Float
          // Traced: input 0 gives 0, 0.25 gives 0.5 − 2·0.0625 = 0.375, and 0.5 gives 0.5, the
          // peak, halfway to endLatLng (40 dp up). The second half gives 0.5 − sqrt(0.25·0.75) ≈
          // 0.067 at 0.75 and 0 at 1, back at the start.
          if (input <= 0.5) {
            f = (0.5f - 2 * (0.5 - input) * (0.5 - input)).toFloat()
          } else {
            f = (0.5f - sqrt((input - 0.5f) * (1.5f - input).toDouble())).toFloat()
          }

          return f
        }
      })

            //整个移动所需要的时间
      animation.setDuration(600)
            //设置动画
      screenMarker!!.setAnimation(animation)
            //开始动画
      screenMarker!!.startAnimation()
    } else {
      Log.e("amap", "screenMarker is null")
    }
  }

  /**
   * 初始化 定位 RecyclerView
   */
  private lateinit var poiLocationAdapter: PoiSearchAdapter

  /**
   * Sets up the nearby list. Scrolling to its end asks the presenter for the next page, and
   * tapping a row returns that place through setPoiResult.
   */
  private fun initRecyclerview() {
    poiLocationAdapter = PoiSearchAdapter()
    recyclerviewPoiLocation.layoutManager = LinearLayoutManager(this)
    recyclerviewPoiLocation.adapter = poiLocationAdapter
    // divider
    recyclerviewPoiLocation.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        // Every row gets 14 dp below it. The first row gets 16 dp above only when data exists, so
        // the empty view is not pushed down.
        outRect.bottom = dp2px(14)
        if (itemPosition == 0) {
          val data = poiLocationAdapter.data
          if (data != null && data.isNotEmpty()) {
            outRect.top = dp2px(16)
          } else {
            outRect.top = 0
          }
        } else {
          outRect.top = 0
        }
      }
    })
    poiLocationAdapter.setEnableLoadMore(true)
    poiLocationAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
      override fun onLoadMoreRequested() {
        mPresenter.doLocationSearchLoadMore()
      }
    }, recyclerviewPoiLocation)

    val emptyView = inflate(R.layout.base_empty_view)
    val emptyViewIv = emptyView.findViewById<ImageView>(R.id.empty_iv_type_of)
    emptyViewIv.setImageResource(R.mipmap.empty_as_no_adress)
    poiLocationAdapter.setEmptyView(emptyView)
    poiLocationAdapter.setLoadMoreView(RvLoadMoreView())
    poiLocationAdapter.setOnItemClickListener { adapter, view, pos ->
      val poiItem = poiLocationAdapter.data[pos]
      setPoiResult(poiItem)
    }
  }

  /**
   * 初始化 条件搜索 RecyclerView
   */
  private lateinit var poiSearchAdapter: PoiSearchAdapter

  /**
   * Same wiring as the nearby list, but for keyword results: 6 dp below each row, no top gap, and
   * load-more asks for the next keyword page.
   */
  private fun initSearchRecyclerview() {
    poiSearchAdapter = PoiSearchAdapter()
    recyclerviewSearch.layoutManager = LinearLayoutManager(this)
    recyclerviewSearch.adapter = poiSearchAdapter
    // divider
    recyclerviewSearch.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        outRect.bottom = dp2px(6)
      }
    })
    poiSearchAdapter.setEnableLoadMore(true)
    poiSearchAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
      override fun onLoadMoreRequested() {
        mPresenter.doKeySearchLoadMore()
      }
    }, recyclerviewSearch)

    val emptyView = inflate(R.layout.base_empty_view)
    val emptyViewIv = emptyView.findViewById<ImageView>(R.id.empty_iv_type_of)
    emptyViewIv.setImageResource(R.mipmap.empty_as_no_adress)
    poiSearchAdapter.setEmptyView(emptyView)
    poiSearchAdapter.setLoadMoreView(RvLoadMoreView())
    poiSearchAdapter.setOnItemClickListener { adapter, view, pos ->
      val poiItem = poiSearchAdapter.data[pos]
      setPoiResult(poiItem)
    }
  }

    /**
     *  初始化位置搜索监听器，和输入框监听
     */
    private fun ititInputTxet() {
        // Only the search action with non-empty text starts a query. The keyboard is hidden for
        // any editor action, and returning false leaves the event to default handling.
        edtvSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, action: Int, p2: KeyEvent?): Boolean {
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    val text = edtvSearch.text?.toString()
                    if (!text.isNullOrEmpty()) {
                        // The spinner shown here is hidden when showResponse or showError is
                        // reached.
                        showJuHuaLoading("加载中")
                        mPresenter.doKeySearchSearch(text!!)
                    }
                }
                hideSoftInput()
                return false
            }
        })
    }


  //接收数据
  override fun <K> showResponse(data: K?, loadType: Int) {
    // Hides the loading spinner for every load type, including the load-more pages that never
    // showed it.
    hideJuHuaLoading()
    when (loadType) {
      // Load types: POI_LOCATION_RESULT replaces and POI_LOCATION_RESULT_MORE appends the nearby
      // list; POI_KEY_SEARCH_RESULT replaces and POI_KEY_SEARCH_RESULT_MORE appends the keyword list.
      POI_LOCATION_RESULT -> {
        val result = data as List<PoiItem>
        // A page of 20 or more means more may exist, so load-more stays on. For example, 20 items
        // call loadMoreComplete and 7 call loadMoreEnd, which shows the end of the list.
        if (result.size >= 20) {
          poiLocationAdapter.loadMoreComplete()
        } else {
          poiLocationAdapter.loadMoreEnd()
        }
        poiLocationAdapter.setNewData(result)
      }

      POI_LOCATION_RESULT_MORE -> {
        val result = data as List<PoiItem>
        if (result.size >= 20) {
          poiLocationAdapter.loadMoreComplete()
        } else {
          poiLocationAdapter.loadMoreEnd()
        }
        // Appends in place to the adapter's list and redraws it all, keeping the rows already
        // shown.
        poiLocationAdapter.data.addAll(result)
        poiLocationAdapter.notifyDataSetChanged()
      }

      POI_KEY_SEARCH_RESULT -> {
        // 条件搜索表
        val result = data as List<PoiItem>
        if (result.size >= 20) {
          poiSearchAdapter.loadMoreComplete()
        } else {
          poiSearchAdapter.loadMoreEnd()
        }
        poiSearchAdapter.setNewData(result)
      }

      POI_KEY_SEARCH_RESULT_MORE -> {
        // 条件搜索表
        val result = data as List<PoiItem>
        if (result.size >= 20) {
          poiSearchAdapter.loadMoreComplete()
        } else {
          poiSearchAdapter.loadMoreEnd()
        }
        poiSearchAdapter.data.addAll(result)
        poiSearchAdapter.notifyDataSetChanged()
      }
    }
  }

  //错误处理
  override fun showError(e: Throwable, loadType: Int) {
    // The base class's error handling runs before the list-specific handling.
    super.showError(e, loadType)
    // A keyword search failure ends the keyword list's load-more. A nearby failure turns the nearby
    // list's load-more off until the next camera move turns it back on.
    if (loadType == POI_KEY_SEARCH_RESULT) {
      poiSearchAdapter.loadMoreFail()
    } else {
      poiLocationAdapter.loadMoreFail()
      poiLocationAdapter.setEnableLoadMore(false)
    }
  }

  /**
   * 开启单次定位
   */
  private fun startLocation() {
    // Asks for a single high-accuracy fix with the cache off. A null location maps to code −1 and
    // falls into the generic failure toast.
    aMapLocationClient = AMapLocationClient(this)
    aMapLocationClient?.setLocationListener { aMapLocation ->
      val errorCode = aMapLocation?.errorCode ?: -1
      val errorMsg = aMapLocation?.errorInfo ?: "获取定位出错"
      LogUtil.i("startLocation", errorMsg)
      when (errorCode) {
        0 -> {
          // Code 0 can only come from a non-null location, since null maps to −1, so the !! holds
          // here. The city code is stored along with the coordinates, and the client is stopped
          // after a good fix.
          mPresenter.setLocationLatLng(aMapLocation!!.latitude, aMapLocation.longitude)
          mPresenter.setCityCode(aMapLocation.cityCode)
          aMapLocationClient?.stopLocation()
        }
        // Code 12 shows the permission warning rather than the generic failure.
        12 -> {
          showResponseToastWarning("请开启定位权限")
        }
        else -> {
          showResponseToastWarning("定位服务返回定位失败")
        }
      }
    }

    val aMapLocationClientOption = AMapLocationClientOption()
    aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
    aMapLocationClientOption.setOnceLocation(true)
    aMapLocationClientOption.setLocationCacheEnable(false)
    aMapLocationClientOption.setOnceLocationLatest(true)
    aMapLocationClient?.setLocationOption(aMapLocationClientOption)
    aMapLocationClient?.startLocation()
  }

  /**
   * The MapView needs each of these activity lifecycle calls forwarded to keep its state and
   * rendering in step with the screen.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    mMapView.onSaveInstanceState(outState)
  }

  override fun onResume() {
    super.onResume()
    mMapView.onResume()
  }

  override fun onPause() {
    super.onPause()
    mMapView.onPause()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Stops location updates and releases the client, so the listener cannot fire after the activity is gone.
    aMapLocationClient?.stopLocation()
    aMapLocationClient?.onDestroy()
    // The map view is destroyed last, after the location client is released.
    mMapView.onDestroy()
  }


  /**
   * 点击事件
   */
  override fun onClick(view: View?) {
    when (view?.id) {
      // Recentres on the presenter's coordinate. When this animation settles, the camera listener
      // reloads the nearby list for that point.
      R.id.icon_my_location -> {
        val update = CameraUpdateFactory.newLatLngZoom(mPresenter.getLocationLatLng(), MAP_DEFAULT_ZOOM)
        aMap.animateCamera(update)
      }

      R.id.tv_search_view -> {
        setSearchState(true)
      }

      R.id.tv_search_cancel -> {
        setSearchState(false)
      }

      // This id comes from a different package's R class than the other ids in this when.
      com.laj.pointspaymerchant.R.id.collect_back -> {
        finish()
      }
    }
  }

  /**
   * 搜索框
   */
  private fun setSearchState(isSearch: Boolean) {
    // Both directions clear the text and the keyword list, so reopening search never shows stale
    // results. Opening also re-enables load-more, which an earlier end or failure may have
    // stopped.
    edtvSearch.setText("")
    poiSearchAdapter.setNewData(ArrayList())
    if (isSearch) {
      poiSearchAdapter.setEnableLoadMore(true)
      tvSearchCancle.visibility = View.VISIBLE
      edtvSearch.visibility = View.VISIBLE
      flSearchView.visibility = View.VISIBLE
      tvSearch.visibility = View.GONE
      tvSearchViewFindFocus()
    } else {
      edtvSearch.visibility = View.GONE
      tvSearchCancle.visibility = View.GONE
      flSearchView.visibility = View.GONE
      tvSearch.visibility = View.VISIBLE
      hideSoftInput()
    }
  }

  private lateinit var mInputMethodManager: InputMethodManager

  /**
   * 搜索获取焦点
   */
  private fun tvSearchViewFindFocus() {
    // The view is made focusable before it requests focus, and the keyboard is then forced open
    // for the search box.
    edtvSearch.isFocusable = true
    edtvSearch.isFocusableInTouchMode = true
    edtvSearch.requestFocus()
    edtvSearch.findFocus()
    mInputMethodManager.showSoftInput(edtvSearch, InputMethodManager.SHOW_FORCED)
    mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
  }

  /**
   * 隐藏键盘
   */
  private fun hideSoftInput() {
    // Uses the search box's window token, which works whether or not it is visible.
    mInputMethodManager.hideSoftInputFromWindow(edtvSearch.windowToken, 0)
  }


  override fun getContexts(): Context = this


  /**
   * 根据换取结果设置参数
   */
  private fun setPoiResult(poiItem: PoiItem?) {
    // A null item finishes with no result set. Otherwise a spinner with empty text shows while the
    // item's coordinates are reverse-geocoded, and the activity finishes only inside the callback.
    if (poiItem != null) {
      showJuHuaLoading("")
      getAddressByLatlng(LatLng(poiItem.latLonPoint.latitude, poiItem.latLonPoint.longitude)) { addr ->
        hideJuHuaLoading()
        val intent = Intent()
        val addressBundle = Bundle()
        val targetBundle = Bundle()
        // Most fields come from the POI itself. Only cityCode and adCode come from the
        // reverse-geocode, so both are null when that lookup returns no address.
        targetBundle.putDouble("latitude", poiItem.latLonPoint.latitude)
        targetBundle.putDouble("longitude", poiItem.latLonPoint.longitude)
        targetBundle.putString("provinceName", poiItem.provinceName)
        targetBundle.putString("cityName", poiItem.cityName)
        targetBundle.putString("regionName", poiItem.adName)
        targetBundle.putString("addressName", poiItem.snippet)
        targetBundle.putString("name", poiItem.title)
        targetBundle.putString("cityCode", addr?.cityCode)
        targetBundle.putString("adCode", formtAdcode(addr?.adCode))
        val targetBundleObj = Bundle()
        // The fields sit two levels deep: the extras hold "data", which holds another "data" with
        // the fields, next to the fromNative flag.
        targetBundleObj.putBundle("data", targetBundle)
        addressBundle.putBundle("data", targetBundleObj)
        addressBundle.putBoolean("fromNative", true)
        intent.putExtras(addressBundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
      }

    } else {
      finish()
    }
  }

  /**
   * 12位格式化
   */
  fun formtAdcode(adCode: String?): String? {
    // Normalises a code to exactly 12 characters: longer codes are cut, shorter ones are padded
    // with zeros on the right. For example, "123456" gains six zeros and becomes "123456000000".
    // Null or empty input is returned unchanged.
    var code = adCode
    if (!code.isNullOrEmpty()) {
      val length = code!!.length
      if (length >= 12) {
        return code.substring(0, 12)
      }
      // Runs 12 − length times, so an 11-character code gains one zero.
      for (i in (12 - length) downTo 1) {
        code += "0"
      }
    }
    return code
  }

  /**
   * 根据经纬度获取详细地址
   */
  private fun getAddressByLatlng(latLng: LatLng, call: (RegeocodeAddress?) -> Unit) {
    //初始化geocodeSearch
    val geocodeSearch = GeocodeSearch(this)
    //设置回调
    geocodeSearch.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
      // The callback receives the address whatever the result code, so a failed lookup passes null
      // through to setPoiResult.
      override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, code: Int) {
        call(regeocodeResult?.regeocodeAddress)
      }

      // Only reverse geocoding is requested here, so this callback only logs.
      override fun onGeocodeSearched(p0: GeocodeResult?, p1: Int) {
        Log.e("hh", "onGeocodeSearched")
      }
    })

    //创建逆地理编码得到的经纬度
    val point = LatLonPoint(latLng.latitude, latLng.longitude)
    //发送逆地理编码请求
    geocodeSearch.getFromLocationAsyn(RegeocodeQuery(point, 500f, GeocodeSearch.AMAP))
  }

  /**
   * 实现BasePresent
   * @return
   */
  override fun getPresent(): PoiSearchPresenter = PoiSearchPresenter()

  /**
   * 设置布局
   * @return
   */
  override fun getLayout(): Int {
    // The views found by id in the lazy fields must exist in this layout.
    return R.layout.activity_poi_search
  }

}
