/*
 * Each @ContributesAndroidInjector method makes Dagger generate a subcomponent and an injector for
 * the returned fragment type, so that type can be injected through dagger.android.
 */
package com.valdaren.pointspay.dagger

import com.valdaren.module_core.dagger.component.BaseFragmentComponent
import com.valdaren.pointspay.ui.home.HomeFragment
import com.valdaren.pointspay.ui.qrcode.OfflineCheckMarketFragment
import com.valdaren.pointspay.ui.qrcode.QrScanCollectMoneyFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Declares BaseFragmentComponent as a subcomponent of whichever component includes this module.
 */
@Module(subcomponents = [BaseFragmentComponent::class])
abstract class MainAllFragmentModule {

    /**
     * 主界面 Fragment
     */
    @ContributesAndroidInjector
    abstract fun contributeHomeFragmentFragment(): HomeFragment

    /**
     * 线下付款
     */
    @ContributesAndroidInjector
    abstract fun contributeOfflineCheckMarketFragment():OfflineCheckMarketFragment

    /**
     * 付款 二维码
     */
    @ContributesAndroidInjector
    abstract fun contributeQrScanCollectMoneyFragment():QrScanCollectMoneyFragment
}
