/*
 * Hosts a two-tab camera scanning screen: on tab 0, scan results go to an embedded collect-money
 * fragment, and on tab 1, an order id is read from a JSON result and a page for offline
 * verification is opened. initView keeps a restored fragment if there is one, builds the tab strip
 * and creates the CaptureHelper before calling updateView(0). Each tab switch runs through
 * updateView, which shows or hides the fragment, toggles the viewfinder and changes the scan
 * frame. It also records currentTab, which onResultCallback reads to route every decoded string.
 * Lifecycle calls are forwarded to the helper, and both the back button and a back press clear
 * ProductCache.
 */
package com.valdaren.pointspay.ui.qrcode

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.SurfaceView
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.king.zxing.CaptureHelper
import com.king.zxing.OnCaptureCallback
import com.king.zxing.ViewfinderView
import com.valdaren.module_core.base.activity.BaseActivity
import com.valdaren.module_ui.utils.extensions.ACTION_BAR_HEIGHT
import com.valdaren.module_ui.utils.extensions.SCREEN_HEIGHT
import com.valdaren.module_ui.utils.extensions.dp2px
import com.valdaren.module_ui.widget.magic_indicator.FragmentContainerHelper
import com.valdaren.module_ui.widget.magic_indicator.MagicIndicator
import com.valdaren.module_ui.widget.magic_indicator.buildins.commonnavigator.CommonNavigator
import com.valdaren.module_ui.widget.magic_indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.valdaren.module_ui.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator
import com.valdaren.module_ui.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView
import com.valdaren.module_ui.widget.magic_indicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import com.valdaren.pointspay.R
import com.valdaren.pointspay.ui.presenter.QRScanPresenter
import com.valdaren.pointspay.ui.qrcode.store.ProductCache
import com.valdaren.pointspay.ui.views.IQRScanView
import org.json.JSONObject
import ydk.navigation.Navigation

/**
 * 扫二维码
 */
class QRScanActivity :
        BaseActivity<IQRScanView, QRScanPresenter>(),
        IQRScanView,
        View.OnClickListener,
        OnCaptureCallback {

    /**
     * Supplies this activity as the IQRScanView the base class works with.
     */
    override fun getThis(): IQRScanView = this

    private val surfaceView by lazy { findViewById<SurfaceView>(R.id.surfaceView) }
    private val viewfinderView by lazy { findViewById<ViewfinderView>(R.id.viewfinderView) }
    private val ivTorch by lazy { findViewById<ImageView>(R.id.ivFlash) }
    private val magicIndicator by lazy { findViewById<MagicIndicator>(R.id.magicIndicator) }
    /**
     * Assigned in initCapture; the lifecycle overrides, the click handler and every tab switch use
     * it, so it must be set before updateView or onResume runs.
     */
    private lateinit var mCaptureHelper: CaptureHelper

    /**
     * Shared by addOrhideFragment, which adds, shows or hides it, and by onResultCallback, which
     * forwards tab-0 results to it.
     */
    private var qrScanCollectMoneyFragment = QrScanCollectMoneyFragment.newInstance()

    override fun initView() {
        // A recreated screen keeps the collect page that the fragment manager restored.
        (supportFragmentManager.findFragmentById(R.id.fl_qrcode) as? QrScanCollectMoneyFragment)?.let { qrScanCollectMoneyFragment = it }
        findViewById<View>(R.id.ftv_back).setOnClickListener(this)
        initWrapPagerIndicator()
        // initCapture must come before updateView(0), because framingRectVerticalOffset calls the
        // lateinit mCaptureHelper.
        initCapture()
        updateView(0)
    }

    override fun initData() = Unit

    private fun initWrapPagerIndicator() {
        val titles = ArrayList<String>().apply {
            add("扫码收银")
            add("线下核销")
        }

        val mCommonNavigator = CommonNavigator(this).apply {
            isEnablePivotScroll = true
            isAdjustMode = true
        }
        // A title tap calls handlePageSelected and then updateView with the same index, so the
        // highlighted tab and the shown content change together.
        val mFragmentContainerHelper = FragmentContainerHelper()
        mCommonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorFlipPagerTitleView(this@QRScanActivity)
                colorTransitionPagerTitleView.text = titles[index]
                colorTransitionPagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#030303")
                colorTransitionPagerTitleView.selectedColor = Color.parseColor("#FFFFFF")
                colorTransitionPagerTitleView.setOnClickListener {
                    mFragmentContainerHelper.handlePageSelected(index)
                    updateView(index)
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return WrapPagerIndicator(context).apply {
                    roundRadius = dp2px(13)
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    fillColor = Color.parseColor("#FF002E")
                    horizontalPadding = dp2px(18)
                    verticalPadding = dp2px(2)
                }
            }
        }
        magicIndicator.navigator = mCommonNavigator
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator)
        // Selects tab 0 without animation, matching the updateView(0) call that follows in
        // initView.
        mFragmentContainerHelper.handlePageSelected(0, false)
    }

    /**
     * onResultCallback reads this value: 1 routes to offline verification, and any other value
     * goes to the collect fragment.
     */
    private var currentTab = 0

    internal fun updateView(index: Int) {
        addOrhideFragment(index)
        updateViewfindView(index)
        framingRectVerticalOffset(index)
        currentTab = index
    }


    /**
     * On tab 0 the fragment is added on first use and only shown afterwards. On other tabs it is
     * hidden only if it was added, so an empty transaction is never committed.
     * commitAllowingStateLoss lets the commit proceed even after the activity state was saved.
     */
    private fun addOrhideFragment(index: Int) {
        if (index == 0) {
            supportFragmentManager.beginTransaction().let {
                if (qrScanCollectMoneyFragment.isAdded) {
                    it.show(qrScanCollectMoneyFragment)
                } else {
                    it.add(R.id.fl_qrcode, qrScanCollectMoneyFragment)
                }
                it.commitAllowingStateLoss()
            }
        } else {
            if (qrScanCollectMoneyFragment.isAdded) {
                supportFragmentManager.beginTransaction().let {
                    it.hide(qrScanCollectMoneyFragment)
                    it.commitAllowingStateLoss()
                }
            }
        }
    }


    /**
     * Tab 0 hides the viewfinder overlay, so the fragment's own layout sits over the preview;
     * other tabs show the overlay.
     */
    private fun updateViewfindView(index: Int) {
        if (index == 0) {
            viewfinderView.visibility = View.GONE
        } else {
            viewfinderView.visibility = View.VISIBLE
        }
    }

    private fun initCapture() {
        surfaceView.setOnClickListener(this)
        mCaptureHelper = CaptureHelper(this, surfaceView, viewfinderView, ivTorch)
        mCaptureHelper.setOnCaptureCallback(this)
        val actionBarHeight = ACTION_BAR_HEIGHT(context = this)
        // Raises the frame by half of the space left after taking half the screen and the action
        // bar. For example, with a screen height of 1920 and an action bar of 168: (960 - 168) / 2
        // = 396, so the offset is -396 px. Integer division drops any remainder.
        val framingRectVerticalOffset = -((SCREEN_HEIGHT() / 2 - actionBarHeight) / 2)
        // Auto-restart is off, so decoding resumes only through restartPreviewAndDecode. That is
        // called by the delayed task in onResultCallback, by a tap on the preview or by a tab
        // switch.
        mCaptureHelper.vibrate(true)
                .playBeep(true)
                .fullScreenScan(false)
                .supportVerticalCode(true)
                .supportLuminanceInvert(true)
                .framingRectVerticalOffset(framingRectVerticalOffset)
                .continuousScan(true)
                .autoRestartPreviewAndDecode(false)
        mCaptureHelper.onCreate()
    }


    /**
     * Tab 0 uses the same raised, framed area as initCapture, while other tabs scan the full
     * screen with no offset. The preview and decoding are restarted after every change.
     */
    private fun framingRectVerticalOffset(index: Int) {
        if (index == 0) {
            /*空开1/2,空开一半  再/2*/
            val actionBarHeight = ACTION_BAR_HEIGHT(context = this)
            val framingRectVerticalOffset = -((SCREEN_HEIGHT() / 2 - actionBarHeight) / 2)
            mCaptureHelper.fullScreenScan(false)
            mCaptureHelper.framingRectVerticalOffset(framingRectVerticalOffset)
        } else {
            mCaptureHelper.fullScreenScan(true)
            mCaptureHelper.framingRectVerticalOffset(0)
        }
        mCaptureHelper.restartPreviewAndDecode()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ftv_back -> {
                // Matches the onBackPressed path, so both ways of leaving drop the cached
                // products.
                ProductCache.clear()
                finish()
            }
            // A tap on the preview restarts decoding at once instead of waiting for the one-second
            // delayed restart.
            R.id.surfaceView -> mCaptureHelper.restartPreviewAndDecode()
        }
    }

    override fun onResume() {
        super.onResume()
        mCaptureHelper.onResume()
    }

    override fun onPause() {
        super.onPause()
        mCaptureHelper.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCaptureHelper.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // 清理缓存中的商品
        ProductCache.clear()
    }

    /**
     * Every result, including null or empty ones, schedules a restart one second later on the
     * calling thread's looper. The result is then routed by currentTab, and true is returned in
     * every case.
     */
    override fun onResultCallback(result: String?): Boolean {
        // 延时1秒后重新开始扫码
        Handler().postDelayed(object : Runnable {
            override fun run() {
                mCaptureHelper.restartPreviewAndDecode()
            }
        }, 1000)
        if (currentTab == 1) {
            offineCheck(result)
        } else {
            qrScanCollectMoneyFragment.onResultCallback(result)
        }
        return true

    }


    //线下核销扫码回调
    private fun offineCheck(result: String?) {
        // Null or empty results are ignored silently. Text that fails JSON parsing or has no
        // orderId shows the format toast instead. For {"orderId":"A1"}, the page opens with
        // orderKid set to A1.
        if (result.isNullOrEmpty()) return
        try {
            val js = JSONObject(result)
            js.getString("orderId").let {
                Bundle().let { bundle ->
                    bundle.putString("orderKid", it)
                    Navigation.openRNPage(this, "OfflineCheckOrderScreen", bundle)
                }
            }
        } catch (e: Exception) {
            ToastUtils.showShort("扫描的二维码不符合规格")
        }
    }

    override fun getPresent(): QRScanPresenter = QRScanPresenter()

    override fun getLayout(): Int {
        return R.layout.activity_qr_scan
    }
}
