/*
 * Extends IBaseView with one method that gives callers the view's Context.
 */
package com.valdaren.pointspay.ui.views

import android.content.Context

import com.valdaren.module_core.base.IBaseView

interface IPoiSearvhView : IBaseView {
    fun getContexts(): Context
}
