/*
 * Presenter for an IOfflineCheckMarketView with no body, so all its behaviour comes from
 * BasePresenter.
 */
package com.valdaren.pointspay.ui.presenter

import com.valdaren.module_core.base.presenter.BasePresenter
import com.valdaren.pointspay.ui.views.IOfflineCheckMarketView
import javax.inject.Inject

class OfflineCheckMarketPresenter @Inject constructor()
    : BasePresenter<IOfflineCheckMarketView>()
