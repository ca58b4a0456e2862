package com.valdaren.pointspay.dagger

import com.valdaren.module_core.dagger.component.BaseActivityComponent
import com.valdaren.pointspay.ui.HomeActivity
import com.valdaren.pointspay.ui.LauncherActivity
import com.valdaren.pointspay.ui.map.PoiSearchActivity
import com.valdaren.pointspay.ui.qrcode.CollectActivity
import com.valdaren.pointspay.ui.qrcode.QRScanActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * 通过 @ContributesAndroidInjector 为Activity 生成 AndroidInjector 的子Component，子Component 中就包含了我们的自定义 Module
 */
@Module(subcomponents = [BaseActivityComponent::class])
abstract class MainAllActivityModule {
    /**
     * 主界面
     */
    @ContributesAndroidInjector
    abstract fun contributeHomeActivityInjector(): HomeActivity

    /**
     * 闪屏
     */
    @ContributesAndroidInjector
    abstract fun contributeLauncherActivityInjector(): LauncherActivity

    /**
     * qr 扫码的界面
     */
    @ContributesAndroidInjector
    abstract fun contributeQRScanActivityInjector():QRScanActivity

    /**
     * 付款
     */
    @ContributesAndroidInjector
    abstract fun contributeCollectActivityInjector(): CollectActivity

    /**
     * 定位地图POI搜索
     */
    @ContributesAndroidInjector
    abstract fun contributePoiSearchActivityInjector(): PoiSearchActivity

}
