/*
 * Routes navigation requests that arrive as EventBus events to native screens, React Native page
 * activities or modal overlays, and reacts to session-loss and token-refresh events. handlePush
 * either opens a native page directly or calls push under a time throttle. push starts
 * RNPageActivity for a result, and onActivityResult rebroadcasts that result as a
 * HomePagePushResultEvent. modalProxy is the state shared by showModal, dismissModal and push: it
 * holds the modal being shown, and push tells the new page whether one exists.
 */
package com.valdaren.pointspay.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.blankj.utilcode.util.SPUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.valdaren.database.DAOManager
import com.valdaren.module_core.base.IBaseView
import com.valdaren.module_core.base.activity.BaseActivity
import com.valdaren.module_core.base.presenter.BasePresenter
import com.valdaren.network.http.EventBusRefreshToken
import com.valdaren.network.http.EventBusTokenLose
import com.valdaren.network.http.token.TokenCache
import com.valdaren.pointspay.http.AppHttpConfiguration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ydk.core.Ydk
import ydk.navigation.Navigation
import ydk.navigation.event.HomePagePushResultEvent
import ydk.navigation.event.IEmitComponent
import ydk.navigation.page.RNModalProxy
import ydk.navigation.page.RNPageActivity
import ydk.navigation.react.IRouter
import ydk.navigation.react.ModalOptionsData
import ydk.navigation.react.NativePageLinker
import ydk.navigation.react.PushOptionsData
import ydk.navigation.react.RouterOptionsData

abstract class BaseRouterActivity<V : IBaseView, P : BasePresenter<V>> : BaseActivity<V, P>(), IRouter {

    /**
     * The emitter is fetched from the navigation provider on every access, and subclasses may
     * override the getter.
     */
    open val eventEmitter: IEmitComponent
        get() = Navigation.getNavigationProvider().providerEventEmitter()

    /**
     * Links the startActivityForResult call in push to the check in onActivityResult.
     */
    private val REQUEST_CODE = 1002
    /**
     * Time of the last accepted React Native push; starting at 0 lets the first push through.
     */
    private var lastPushTime: Long = 0

    private var modalProxy: RNModalProxy? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun handlePush(event: PushOptionsData) {
        // Native pages skip the throttle below and are opened at once with the event's props.
        if (NativePageLinker.getInstance().isNativePages(this, event.componentName)) {
            NativePageLinker.getInstance().directOpen(this, event.componentName, event.props)
        } else {
            val curTime = System.currentTimeMillis()
            val elapsed = curTime - lastPushTime
            // Pushes within 600 ms of the last accepted one are dropped. For example, a push at
            // 1000 ms is accepted, one at 1400 ms (400 ms elapsed) is dropped, and one at 1700 ms
            // (700 ms elapsed) is accepted. Dropped pushes do not update lastPushTime.
            if (elapsed > 600) {
                push(event.componentName, event.componentId, event.props)
                lastPushTime = curTime
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun handleModal(event: ModalOptionsData) {
        showModal(event.componentName, event.props)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun handleRouterEvent(event: RouterOptionsData) {
        // Actions other than these two are ignored.
        when (event.action) {
            "pop" -> pop(event.componentId)

            "setResult" -> setResult(null, event.componentId, event.props)
        }
    }

    override fun push(componentName: String?, componentId: String?, options: Bundle?) {
        val intent = Intent(this, RNPageActivity::class.java)
        intent.putExtra("Component", componentName)
        // A page opened while a modal proxy is held gets "withmodal" true.
        intent.putExtra("withmodal", modalProxy != null)
        // The options are merged after "Component", so a same-named key in options replaces it.
        intent.putExtras(options)
        startActivityForResult(intent, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only OK results for this request code are rebroadcast; every other result goes to the
        // superclass.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            EventBus.getDefault().post(HomePagePushResultEvent(data!!.extras))
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun setResult(componentId: String?, targetComponentId: String?, data: ReadableMap?) {
        Log.i(TAG, "xxx setResult called")
        // With null data, only the call itself is logged.
        data?.toHashMap()?.let { map ->
            for (key in map.keys) {
                Log.i(TAG, "xxx key is $key with res ${map[key]}")
            }
        }
    }

    override fun pop(componentId: String?) {
        Log.i(TAG, "xxx pop called")
        val manager = supportFragmentManager
        // Pops only when more than one back-stack entry exists, so the last entry stays.
        if (manager.backStackEntryCount > 1) {
            manager.popBackStack()
        }
    }

    override fun popToRoot() {
        startActivity(Intent(this, HomeActivity::class.java))
    }

    override fun showModal(componentName: String?, options: ReadableMap?) {
        runOnUiThread(Runnable {
            // Null options give an empty Bundle; the componentId is the current time in
            // milliseconds.
            val props = if (options == null) Bundle() else Arguments.toBundle(options)!!
            props.putString("componentId", System.currentTimeMillis().toString())
            // The new proxy replaces the stored reference, so dismissModal acts on the most recent
            // modal.
            modalProxy = RNModalProxy(this, componentName, props)
            modalProxy!!.showModal()
        })
    }

    override fun dismissModal() {
        runOnUiThread {
            // Clearing the field after dismissing makes a second dismissModal call do nothing.
            if (modalProxy != null) {
                modalProxy!!.dismissModal()
                modalProxy = null
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: EventBusTokenLose) {
        Log.i("-------------", "EventBusTokenLose")
        var merchentId = SPUtils.getInstance().getString("cooperationId", "")
        Ydk.getEventEmitter().emit("onLogOut", merchentId)
        DAOManager.getInstance().loginServ.clearUserData()
        DAOManager.getInstance().productServ.clearProductData()
        TokenCache.clearToken()
        AppHttpConfiguration.clearHeader()
        val loginIntent = Navigation.openRNPageIntent(Ydk.getApplicationContext(), "LoginScreen", null)
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        Ydk.getApplicationContext().startActivity(loginIntent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun refreshToken(event: EventBusRefreshToken) {
        // Passes the refreshed token value on to the login service.
        DAOManager.getInstance().loginServ.refreshToken(event.refreshTokenVo)
    }

    override fun popTo(componentId: String?) {}

    override fun popToRoot(tabIndex: Int?) {}

}
