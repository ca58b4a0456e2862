package com.valdaren.module_ui.widget.loading_animation

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

import com.valdaren.module_ui.R

/**
 * A small modal dialog with a spinning progress bar and an optional text below it.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.common_dialog) {

    private val mLoadingText: TextView

    init {
        setContentView(R.layout.module_ui_loading_dialog)
        mLoadingText = findViewById(R.id.module_ui_loading_text)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Whether back closes the dialog.
     */
    fun cancelable(cancelable: Boolean) {
        setCancelable(cancelable)
    }

    /**
     * The text below the progress bar; an empty text hides it.
     */
    fun loadingText(text: String) {
        mLoadingText.text = text
        mLoadingText.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * func configures the dialog, then it is shown.
     */
    fun showDialog(func: LoadingDialog.() -> Unit): LoadingDialog = this.apply {
        func.invoke(this)
        show()
    }
}
