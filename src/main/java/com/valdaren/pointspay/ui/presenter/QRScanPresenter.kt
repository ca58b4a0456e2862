package com.valdaren.pointspay.ui.presenter

import com.valdaren.module_core.base.presenter.BasePresenter
import com.valdaren.pointspay.ui.views.IQRScanView
import javax.inject.Inject

/**
 * @des    扫码
 */

class QRScanPresenter @Inject constructor() : BasePresenter<IQRScanView>() {

}
