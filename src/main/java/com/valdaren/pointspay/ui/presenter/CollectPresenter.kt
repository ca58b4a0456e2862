/*
 * Injectable presenter for ICollectView that adds nothing to BasePresenter.
 */
package com.valdaren.pointspay.ui.presenter

import com.valdaren.module_core.base.presenter.BasePresenter
import com.valdaren.pointspay.ui.views.ICollectView
import javax.inject.Inject

class CollectPresenter @Inject constructor():BasePresenter<ICollectView>()
