/*
 * Scans QR codes with the camera and opens an order-check page for the scanned order. initView
 * builds a CaptureHelper from the surface, viewfinder and torch views and registers the fragment
 * as its callback. The fragment then forwards onResume, onPause and onDestroy to the helper, so
 * initView must run before onResume or the lateinit field throws. Each decoded result is parsed as
 * JSON, and its orderId is passed as "orderKid" to a React Native screen, while bad content shows
 * a toast. Because automatic restart is off, the callback schedules its own restart of preview and
 * decoding.
 */
package com.valdaren.pointspay.ui.qrcode

import android.os.Bundle
import android.os.Handler
import android.view.SurfaceView
import android.widget.ImageView

import com.blankj.utilcode.util.ToastUtils
import com.king.zxing.CaptureHelper
import com.king.zxing.OnCaptureCallback
import com.king.zxing.ViewfinderView
import com.valdaren.module_core.base.fragment.BaseFragment
import com.valdaren.pointspay.R
import com.valdaren.pointspay.ui.presenter.OfflineCheckMarketPresenter
import com.valdaren.pointspay.ui.views.IOfflineCheckMarketView

import kotlin.jvm.JvmStatic

import org.json.JSONObject

import ydk.navigation.Navigation

class OfflineCheckMarketFragment : BaseFragment<IOfflineCheckMarketView, OfflineCheckMarketPresenter>(),
    IOfflineCheckMarketView, OnCaptureCallback {
    /**
     * Assigned only in initCapture; every lifecycle forward below depends on it.
     */
    private lateinit var mCaptureHelper: CaptureHelper
    private val surfaceView: SurfaceView by lazy { mRootView.findViewById<SurfaceView>(R.id.surfaceView)}
    private val viewfinderView: ViewfinderView by lazy { mRootView.findViewById<ViewfinderView>(R.id.viewfinderView)}
    private val ivTorch: ImageView by lazy { mRootView.findViewById<ImageView>(R.id.ivFlash)}


    companion object {
        @JvmStatic
        fun  newInstance() =  OfflineCheckMarketFragment()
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

    override fun getThis(): IOfflineCheckMarketView = this

    override fun getLayoutRes() = R.layout.fragment_offline_check_market

    override fun getPresent(): OfflineCheckMarketPresenter? {
        return OfflineCheckMarketPresenter()
    }

    override fun initData() {
    }

    override fun initView() {
        initCapture()
    }

    private fun initCapture(){
        // 实例化方式
        mCaptureHelper = CaptureHelper(this, surfaceView, viewfinderView,ivTorch)
        mCaptureHelper.setOnCaptureCallback(this)

        // Continuous scan with auto-restart off means decoding pauses after each result until
        // restartPreviewAndDecode is called.
        mCaptureHelper.vibrate(true)
            .playBeep(true)
            .fullScreenScan(true)//全屏扫码
            .supportVerticalCode(true)// 支持竖屏扫码
            .supportLuminanceInvert(true)
            .continuousScan(true)//设置连续扫码
            .autoRestartPreviewAndDecode(false)//设置识别日志后不再开启预览以及解码，此时可以在外部自行处理逻辑，然后重新解码或者重新开启预览
        // Called only after all options are set, so the helper starts with this configuration.
        mCaptureHelper.onCreate()
    }

    private fun offineCheck(result: String){
        // A null result arrives here as an empty string and is ignored with no toast.
        if (result.isEmpty()){
            return
        }
        try {
            // JSONObject throws on non-JSON text and getString throws when orderId is absent, so
            // both go to the catch; {"orderId":"A1"} opens the screen with orderKid "A1".
            val jb =  JSONObject(result)
            val orderKid = jb.getString("orderId")
            val bundle = Bundle()
            bundle.putString("orderKid", orderKid)
            Navigation.openRNPage(activity, "OfflineCheckOrderScreen",bundle)
        } catch (e: Exception) {
            ToastUtils.showShort("扫描的二维码不符合规格")
        }

    }

    override fun onResultCallback(result: String?): Boolean {

        // The restart fires 2000 ms later whatever the parse outcome, which spaces out repeated
        // reads of the same code; Handler() binds to the calling thread's looper.
        Handler().postDelayed( {
            mCaptureHelper.restartPreviewAndDecode()
        },2000)
        offineCheck(result ?: "")
        return true
    }

}
