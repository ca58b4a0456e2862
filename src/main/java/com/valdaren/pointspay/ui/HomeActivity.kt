/*
 * Home screen that shows a chain-store fragment or a regular home fragment, depending on the login
 * state and the cooperation id. It opens deep-link URIs from the launch intent and from new
 * intents. On a login-change event it rebuilds the fragment, and it also checks for updates,
 * requests permissions and starts Bugly crash reporting.
 */
package com.valdaren.pointspay.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import com.tencent.bugly.Bugly
import com.valdaren.database.DAOManager
import com.valdaren.module_ui.LoginChangeEvent
import com.valdaren.module_ui.update.UpdateManager
import com.valdaren.pointspay.R
import com.valdaren.pointspay.bugly.BuglyConfig
import com.valdaren.pointspay.ui.home.HomeChainStoreFragment
import com.valdaren.pointspay.ui.home.HomeFragment
import com.valdaren.pointspay.ui.presenter.HomePresenter
import com.valdaren.pointspay.ui.qrcode.store.SynchronizationStore
import com.valdaren.pointspay.ui.views.IHomeView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ydk.core.Ydk
import ydk.core.YdkConfigManager
import ydk.navigation.react.NativePageLinker

class HomeActivity : BaseRouterActivity<IHomeView, HomePresenter>(), IHomeView {
    override fun getThis(): IHomeView {
        return this
    }

    override fun initData() {
        tryParseSchema(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        tryParseSchema(intent)
    }

    /**
     * Only intents that carry a data URI are forwarded to NativePageLinker, with the
     * "pointspaymerchant" scheme name. Null intents and intents without a URI do nothing.
     */
    private fun tryParseSchema(intent: Intent?) {
        intent?.let {
            var uri = intent.data
            uri?.let {
                NativePageLinker.getInstance().open(this, "pointspaymerchant", uri)
            }
        }
    }

    /**
     * Returns true only for a logged-in user whose cooperationId is exactly "0". A logged-out user
     * or a null auth object gives false.
     */
    private fun isChainStore(): Boolean {
        if (!DAOManager.getInstance().loginServ.isLogin)
            return false
        var cooperation = DAOManager.getInstance().loginServ.cooperationManagerLoginAuth
        cooperation?.let {
            return (it.cooperationId).equals("0", ignoreCase = false)
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: LoginChangeEvent) {
        // Only events with this exact type and code 1001 trigger a refresh.
        if ("com.nutritionplan.login.change" == event.type && 1001 == event.code) {
            refreshUI()
        }
    }

    override fun initView() {
        refreshUI()
        checkUpdate()
    }

    fun refreshUI() {
        if (isChainStore()) {
            // commitNow applies the replacement synchronously, so the fragment is in place when
            // refreshUI returns.
            supportFragmentManager.beginTransaction().replace(R.id.home_main_container, HomeChainStoreFragment.newInstance()).commitNow()
        } else {
            if (DAOManager.getInstance().loginServ.isLogin) {
                // A logged-in, non-chain user gets a loading indicator while product sync runs.
                // The indicator is hidden in the sync's completion callback, but the fragment is
                // replaced without waiting for the sync.
                showJuHuaLoading("同步商品...")
                SynchronizationStore().start({
                    hideJuHuaLoading()
                })
            }
            supportFragmentManager.beginTransaction().replace(R.id.home_main_container, HomeFragment.newInstance()).commitNow()
        }
    }

    override fun onPause() {
        super.onPause()
        // The flag is true while the activity is paused and reset to false before each update
        // check, so UpdateManager can tell whether the activity is in the foreground.
        UpdateManager.mIsPause = true
    }

    private fun checkUpdate() {
        UpdateManager.mIsPause = false
        UpdateManager.checkUpdate(this, UpdateManager.OnUpdateLintener { })
    }

    override fun getLayout(): Int {
        return R.layout.activity_home
    }

    override fun getPresent(): HomePresenter {
        return HomePresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Storage and location permissions are requested, and both the success and error results
        // are ignored.
        Ydk.getPermissions(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION
        )
                .subscribe({
                }, {
                })
        initBugly()
    }

    private fun initBugly() {
        val buglyConfig = YdkConfigManager.getConfig(BuglyConfig::class.java)
        // Bugly's third argument is its debug flag, passed as false.
        Bugly.init(this, buglyConfig.appId, false)
    }
}
