/*
 * Presenter for an ILauncherView, created by injection, adding nothing to BasePresenter.
 */
package com.valdaren.pointspay.ui.presenter

import com.valdaren.module_core.base.presenter.BasePresenter
import com.valdaren.pointspay.ui.views.ILauncherView
import javax.inject.Inject

class LauncherPresenter @Inject constructor() : BasePresenter<ILauncherView>() {
}
