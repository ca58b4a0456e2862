/*
 * Holds a chain-store row's views and looks up the status label only on first access, then reuses
 * it.
 */
package com.valdaren.pointspay.ui.adapters

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.valdaren.pointspay.R

class ChainItemHolder(view: View) : BaseViewHolder(view) {
    val checkStatusView by lazy { view.findViewById<TextView>(R.id.tvStoreStatus) }
}
