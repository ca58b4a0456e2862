/*
 * Shows a modal consent dialog whose body text holds three tappable policy titles, and each tap
 * opens the shared WebViewScreen page through RNUtil with a URL and a header title. The
 * constructor inflates the layout and wires everything in initView, so the views exist before
 * anyone shows the dialog. The caller decides what agreeing, declining or a key press means
 * through the three callbacks; the dialog itself only dismisses and forwards.
 */
package com.valdaren.pointspay.ui.guidance

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.growingio.android.sdk.autoburry.VdsAgent
import com.valdaren.module_core.common.extensions.findColor
import com.valdaren.module_ui.utils.RNUtil
import com.valdaren.network.NetworkConfig
import com.valdaren.pointspay.R

import ydk.core.YdkConfigManager

/**
 * 隐私协议弹窗
 */
class AgreementDialog(context: Context, private val onAgree: () -> Unit, private val onKey: () -> Unit, private val onCancel: () -> Unit) : Dialog(context, R.style.common_dialog) {

    /**
     * Kept for the link spans, which launch pages with it when tapped, and for the highlight color
     * lookup.
     */
    private var mContext:Context = context
    init {
        // The content must be set before initView, because all of its findViewById lookups read
        // from this layout.
        setContentView(R.layout.layout_agreement_dialog)
        initView()
    }

    private fun initView() {
        // Taps outside the window are ignored, so the user has to use a button or a key.
        setCanceledOnTouchOutside(false)
        val content = findViewById<TextView>(R.id.agreement_dialog_tv_content)
        val cancel = findViewById<TextView>(R.id.agreement_dialog_tv_cancel)
        val agree = findViewById<TextView>(R.id.agreement_dialog_tv_agree)

        // Both buttons dismiss first and then run their callback: cancel runs onCancel, agree runs
        // onAgree.
        cancel.setOnClickListener {
            this.dismiss()
            onCancel.invoke()
        }

        agree.setOnClickListener {
            this.dismiss()
            onAgree.invoke()
        }


        // Read once here; the first two spans add their path to this config's web base URL only
        // when they are tapped.
        val networkConfig = YdkConfigManager.getConfig(NetworkConfig::class.java)

        // Only the titles in the final line become links. The two short titles in the opening
        // sentence are worded differently, and the third-party title is told apart by its search
        // at the last span below.
        var string = SpannableString("欢迎使用“积分兑付宝商户版”，我们将通过《用户协议》、《隐私协议》和《极光隐私政策》帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利。\n" +
                "为了向您提供更好的服务，我们需要收集您的设备信息、位置信息等个人信息；您可以访问、更正、删除和管理您的个人信息权利。" + " \n\n" +
                "阅读完整版 " +
                "《积分兑付宝商户版用户服务协议》" +
                " 、 " +
                "《积分兑付宝商户版隐私政策》" +
                "  和 " +
                "《极光隐私政策》 ")

        // The span drops the default underline by overriding updateDrawState without calling
        // super, so it only recolors the text. Its onClick reports the tap to VdsAgent, then opens
        // WebViewScreen with a nested source bundle holding the uri and a headerTitle.
        var digSp: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                VdsAgent.onClick(this, widget)
                val bundle = Bundle()
                val source = Bundle()
                source.putString("uri", networkConfig.getWebBaseUrl() + "/serviceAgreementMerchant")
                bundle.putBundle("source", source)
                bundle.putString("headerTitle", "用户协议")
                RNUtil.openRNPage(mContext, "WebViewScreen", bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.resources.getColor(R.color.colorPrimary)
            }
        }
        // Start and end both come from indexOf on the same literal, so the title must appear in
        // the text exactly as written; a missing title gives -1, which setSpan rejects.
        // SPAN_INCLUSIVE_INCLUSIVE matters only if text is inserted at the edges, and nothing here
        // does that.
        string.setSpan(digSp,
                string.indexOf("《积分兑付宝商户版用户服务协议》"),  //起始位置
                string.indexOf("《积分兑付宝商户版用户服务协议》") + "《积分兑付宝商户版用户服务协议》".length,  //结束位置
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The variable is reused, but the span set above stays attached to the string, so
        // reassigning it removes nothing.
        digSp = object : ClickableSpan() {
            override fun onClick(widget: View) {
                VdsAgent.onClick(this, widget)
                val bundle = Bundle()
                val source = Bundle()
                source.putString("uri", networkConfig.getWebBaseUrl() + "/privacyAgreementMerchant")
                bundle.putBundle("source", source)
                bundle.putString("headerTitle", "隐私政策")
                RNUtil.openRNPage(mContext, "WebViewScreen", bundle)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.resources.getColor(R.color.colorPrimary)
            }
        }
        string.setSpan(digSp,
                string.indexOf("《积分兑付宝商户版隐私政策》"),  //起始位置
                string.indexOf("《积分兑付宝商户版隐私政策》") + "《积分兑付宝商户版隐私政策》".length,  //结束位置
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // This link uses a fixed external URL instead of one built from the network config.
        digSp = object : ClickableSpan() {
            override fun onClick(widget: View) {
                VdsAgent.onClick(this, widget)
                val bundle = Bundle()
                val source = Bundle()
                source.putString("uri", "https://www.jiguang.cn/license/privacy")
                bundle.putBundle("source", source)
                bundle.putString("headerTitle", "极光隐私政策")
                RNUtil.openRNPage(mContext, "WebViewScreen", bundle)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.resources.getColor(R.color.colorPrimary)
            }
        }
        // The search includes the trailing space, so it skips the first mention in the opening
        // sentence, which is followed by other text. It lands on the closing title, and the span
        // covers that space too.
        string.setSpan(digSp,
                string.indexOf("《极光隐私政策》 "),  //起始位置
                string.indexOf("《极光隐私政策》 ") + "《极光隐私政策》 ".length,  //结束位置
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        // LinkMovementMethod is what routes taps to each span's onClick; without it the spans
        // would only recolor text. The white highlight color hides the press background that this
        // method draws.
        content.movementMethod = LinkMovementMethod.getInstance()
        content.highlightColor = mContext.findColor(R.color.color_white)
        content.text = string
    }

    /**
     * 监听按键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Runs onKey for every key and every repeat, not only Back. Returns false without
        // calling super, so Dialog's own key handling is bypassed.
        onKey.invoke()
        return false
    }
}
