/*
 * Shows a QR code on a screen with a transparent status bar and a toolbar pushed below it.
 * initView starts encoding on a background thread, with the launcher icon as the centre logo, and
 * the finished bitmap is posted back to the UI thread into the ImageView. onClick closes the
 * screen when the back view is tapped.
 */
package com.valdaren.pointspay.ui.qrcode

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar

import com.blankj.utilcode.util.BarUtils
import com.king.zxing.util.CodeUtils
import com.valdaren.module_core.base.activity.BaseActivity
import com.valdaren.module_ui.widget.font_text.FontTextView
import com.valdaren.pointspay.R
import com.valdaren.pointspay.ui.presenter.CollectPresenter
import com.valdaren.pointspay.ui.views.ICollectView

class CollectActivity : BaseActivity<ICollectView, CollectPresenter>(), ICollectView{

    override fun getPresent(): CollectPresenter? = CollectPresenter()
    override fun getThis(): ICollectView  = this
    override fun getLayout(): Int = R.layout.activity_collect

    /**
     * Lazy lookup, so the view is found on first use, which must come after the layout is set.
     */
    internal val mCollectedCode by lazy { findViewById<ImageView>(R.id.collect_code_iv) } //  二维码

    private val  mToolbar by lazy {
        findViewById<Toolbar>(R.id.collect_toolbar)
    }

    // 返回按钮
    private val  mBack by lazy {
        findViewById<FontTextView>(R.id.collect_back)
    }

    override fun initStatusBar() {
        // Alpha 00 makes the status bar fully transparent, so the toolbar needs the margin below
        // to avoid sitting under it.
        BarUtils.setStatusBarColor(this, Color.parseColor("#00000000"))
        mToolbar?.let { BarUtils.addMarginTopEqualStatusBarHeight(it) }
        BarUtils.setStatusBarLightMode(this, true)
    }

    override fun initData() {

    }

    override fun initView() {
        createQRCode("sdfsdfsdfdsfdsf")
    }

    private fun createQRCode(content: String){

        // Encoding an 800-pixel bitmap is slow, so it runs off the main thread; setImageBitmap
        // must then go back through runOnUiThread.
        Thread(object : Runnable{
            override fun run() {
                val logo: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher)
                val qrCode = CodeUtils.createQRCode(content, 800, logo)
                runOnUiThread(object :Runnable{
                    override fun run() {
                        mCollectedCode.setImageBitmap(qrCode)
                    }

                })

            }

        }).start()

    }

    fun onClick(view: View) {
        if (view.id == com.laj.pointspaymerchant.R.id.collect_back){
           finish()
        }

    }

}
