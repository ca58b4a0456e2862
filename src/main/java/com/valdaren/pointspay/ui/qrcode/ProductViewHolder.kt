/*
 * A plain BaseViewHolder subclass used as the row holder type of ProductListAdapter.
 */
package com.valdaren.pointspay.ui.qrcode

import android.view.View

import com.chad.library.adapter.base.BaseViewHolder

class ProductViewHolder(view: View) : BaseViewHolder(view)
