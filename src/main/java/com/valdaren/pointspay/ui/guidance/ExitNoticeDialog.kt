package com.valdaren.pointspay.ui.guidance

import android.app.Dialog
import android.content.Context
import android.view.KeyEvent
import android.widget.TextView

import com.valdaren.pointspay.R

/**
 * 用户退出弹窗提示
 */
class ExitNoticeDialog(context: Context, private val onAgree: () -> Unit, private val onKey: () -> Unit, private val onCancel: () -> Unit) : Dialog(context, R.style.common_dialog) {

    private var mContext:Context = context
    init {
        setContentView(R.layout.layout_exit_notice_dialog)
        initView()
    }

    private fun initView() {
        setCanceledOnTouchOutside(false)
        val cancel = findViewById<TextView>(R.id.agreement_dialog_tv_cancel)
        val agree = findViewById<TextView>(R.id.agreement_dialog_tv_agree)
        // Unlike agree, cancel does not dismiss; the dialog stays up unless onCancel closes it.
        cancel.setOnClickListener {
            onCancel.invoke()
        }

        agree.setOnClickListener {
            this.dismiss()
            onAgree.invoke()
        }
    }

    /**
     * 监听按键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // As in the agreement dialog, onKey runs on any key and super is not called.
        onKey.invoke()
        return false
    }
}
