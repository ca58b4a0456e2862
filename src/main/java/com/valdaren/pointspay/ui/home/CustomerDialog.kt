/*
 * Shows a confirm/cancel dialog that is 80% of the screen wide and hides its title when the title
 * is empty. Views are bound in init, so title, setCallback and singleBtn work right after
 * construction. show(func) then displays it. A tap on either button runs that button's callback
 * and then closes the dialog.
 */
package com.valdaren.pointspay.ui.home

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valdaren.module_ui.utils.extensions.SCREEN_WIDTH
import com.valdaren.pointspay.R
import kotlin.math.roundToInt

class CustomerDialog(context: Context) :
    Dialog(
        context,
        R.style.common_dialog
    ), View.OnClickListener {

    private lateinit var mTitleText: TextView
    private lateinit var mConfirmText: TextView
    private lateinit var mCancelText: TextView
    /**
     * A null callback means the button only dismisses the dialog.
     */
    private var mCancelCallback: (() -> Unit)? = null
    private var mConfirmCallback: (() -> Unit)? = null

    init {
        setContentView(R.layout.customer_dialog_layout)
        // The width is scaled from SCREEN_WIDTH, so a 1080 px screen gives 864 px; the height
        // wraps the content.
        window?.setLayout((SCREEN_WIDTH() * 0.80f).roundToInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        mTitleText = findViewById(R.id.common_dialog_title_tv)
        mConfirmText = findViewById(R.id.common_dialog_tv_ok)
        mCancelText = findViewById(R.id.common_dialog_tv_cancel)

        mCancelText.setOnClickListener(this)
        mConfirmText.setOnClickListener(this)
    }

    fun title(title: String) {
        if (title.isEmpty()) {
            mTitleText.visibility = View.GONE
        } else {
            mTitleText.visibility = View.VISIBLE
        }
        mTitleText.text = title
    }

    fun canceledOnTouchOutside(cancelable: Boolean) {
        setCanceledOnTouchOutside(cancelable)
    }

    fun setCallback(
        cancelText: String? = "取消",
        confirmText: String = "确定",
        cancelCallback: (() -> Unit)? = null,
        confirmCallback: (() -> Unit)? = null
    ) {
        // A null cancelText leaves the cancel button visible with no text; singleBtn is what hides
        // it.
        mCancelText.text = cancelText
        mCancelCallback = cancelCallback
        mConfirmText.text = confirmText
        mConfirmCallback = confirmCallback
    }

    fun singleBtn(): CustomerDialog {
        mCancelText.visibility = View.GONE
        return this
    }

    fun show(func: (CustomerDialog) -> Unit): CustomerDialog {
        show()
        // func runs after show(), so it acts on a dialog that is already on screen.
        func.invoke(this)
        return this
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.common_dialog_tv_ok -> {
                mConfirmCallback?.invoke()
            }
            R.id.common_dialog_tv_cancel -> {
                mCancelCallback?.invoke()
            }
        }
        // The dialog dismisses after every click, whichever callback ran.
        dismiss()
    }
}
