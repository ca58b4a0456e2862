/*
 * Works like CommonAlertDialog but has no message view. It adds a dismiss callback that fires from
 * the dialog's OnDismissListener. That listener runs on any dismissal, so it fires after button
 * clicks and also after cancelling by touching outside or pressing back. The constructor sets the
 * layout, a window width of 70% of the screen and the listeners. The setters then choose between
 * one-button and two-button mode and store the callbacks. showDialog shows the dialog and then
 * calls a plain callback.
 */
package com.valdaren.module_ui.widget.common_dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.valdaren.module_ui.R
import com.valdaren.module_ui.utils.extensions.SCREEN_WIDTH
import kotlin.math.roundToInt

class CommonTitleAlertDialog(context: Context) : Dialog(context, R.style.common_dialog), View.OnClickListener {

    private lateinit var mSingleConfirmText: TextView
    private lateinit var mConfirmText: TextView
    private lateinit var mCancelText: TextView
    private lateinit var mTwoBtnGroup: Group
    private lateinit var mTitleText: TextView

    private var mCancelCallback: (() -> Unit)? = null
    private var mConfirmCallback: (() -> Unit)? = null
    private var mDismissCallback: (() -> Unit)? = null

    private var mSingleConfirmCallback: (() -> Unit)? = null

    init {
        setContentView(R.layout.common_title_alert_dialog_layout)
        // The width is SCREEN_WIDTH() × 0.7, rounded; for example, 720 gives 504. The height wraps
        // the content.
        window?.setLayout((SCREEN_WIDTH() * 0.7f).roundToInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(true)
        // This must run after setContentView so the lateinit fields can find their views.
        initView()
    }

    private fun initView() {
        mTitleText = findViewById(R.id.common_dialog_title_tv)
        mConfirmText = findViewById(R.id.common_dialog_tv_ok)
        mCancelText = findViewById(R.id.common_dialog_tv_cancel)
        mSingleConfirmText = findViewById(R.id.common_dialog_single_confirm)
        mTwoBtnGroup = findViewById(R.id.common_dialog_group)

        mCancelText.setOnClickListener(this)
        mSingleConfirmText.setOnClickListener(this)
        mConfirmText.setOnClickListener(this)
        // This fires after every dismissal, including the one in onClick, so mDismissCallback runs
        // after the button's own callback.
        setOnDismissListener {
            mDismissCallback?.invoke()
        }
    }

    /**
     * 仅用来设置标题为空隐藏标题view
     */
    fun title(title: String) {
        // An empty string hides the title view entirely.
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

    fun setCallback(cancelText: String = "取消", confirmText: String = "确定", cancelCallback: (() -> Unit)? = null, confirmCallback: (() -> Unit)? = null) {
        // This shows the button pair and hides the single confirm button. A null callback makes
        // that button only dismiss the dialog.
        mTwoBtnGroup.visibility = View.VISIBLE
        mSingleConfirmText.visibility = View.GONE
        mCancelText.text = cancelText
        mCancelCallback = cancelCallback
        mConfirmText.text = confirmText
        mConfirmCallback = confirmCallback
    }

    fun setDismissCallback(dismissCallback: (() -> Unit)? = null) {
        // Passing null, or no argument, removes the dismiss callback.
        mDismissCallback = dismissCallback
    }

    fun singleConfirmCallback(confirmText: String = "确定", callback: () -> Unit) {
        mSingleConfirmText.text = confirmText
        mSingleConfirmCallback = callback
        // This hides the button pair. The single button's callback is required here, unlike those
        // in setCallback.
        mTwoBtnGroup.visibility = View.GONE
        mSingleConfirmText.visibility = View.VISIBLE
    }

    fun showDialog(callback: () -> Unit) {
        // The callback runs only after show(), so it sees a visible dialog.
        show()
        callback()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.common_dialog_tv_ok -> {
                mConfirmCallback?.invoke()
            }
            R.id.common_dialog_tv_cancel -> {
                mCancelCallback?.invoke()
            }
            R.id.common_dialog_single_confirm -> {
                mSingleConfirmCallback?.invoke()
            }
        }
        // This dismisses the dialog after any handled click, which triggers the dismiss listener.
        dismiss()
    }
}
