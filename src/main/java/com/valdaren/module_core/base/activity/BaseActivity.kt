package com.valdaren.module_core.base.activity

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.valdaren.module_core.base.IBaseView
import com.valdaren.module_core.base.presenter.BasePresenter
import com.valdaren.module_ui.widget.loading_animation.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Base of the MVP screens. onCreate sets the content view from getLayout, runs initStatusBar,
 * attaches the presenter from getPresent to getThis, then runs initData and initView. Subclasses
 * that declare @Subscribe methods are registered with the default EventBus until onDestroy.
 */
abstract class BaseActivity<V : IBaseView, P : BasePresenter<V>> : BaseInjectActivity(), IBaseView {

    /**
     * Log tag: the simple name of the concrete class.
     */
    protected val TAG: String = javaClass.simpleName

    protected lateinit var mPresenter: P

    private var mLoadingDialog: LoadingDialog? = null

    protected abstract fun getLayout(): Int

    protected abstract fun getPresent(): P?

    protected abstract fun getThis(): V

    protected abstract fun initView()

    protected abstract fun initData()

    /**
     * Runs right after the content view is set; the default leaves the status bar as it is.
     */
    protected open fun initStatusBar() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayout())
        initStatusBar()
        getPresent()?.let {
            mPresenter = it
            it.attachView(getThis())
        }
        initData()
        initView()
        if (hasSubscribeMethods(this, BaseActivity::class.java)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        hideJuHuaLoading()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (::mPresenter.isInitialized) {
            mPresenter.detachView()
        }
        super.onDestroy()
    }

    /**
     * Shows the modal loading dialog with the text below the spinner (none when empty); a dialog
     * already showing is replaced.
     */
    protected fun showJuHuaLoading(text: String) {
        hideJuHuaLoading()
        mLoadingDialog = LoadingDialog(this).showDialog {
            cancelable(false)
            loadingText(text)
        }
    }

    protected fun hideJuHuaLoading() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }

    /**
     * Hides the loading dialog and shows the error's message, if it has one.
     */
    override fun showError(e: Throwable) {
        hideJuHuaLoading()
        if (!e.message.isNullOrEmpty()) {
            ToastUtils.showShort(e.message)
        }
    }

    override fun showError(e: Throwable, code: Int) {
        showError(e)
    }
}

/**
 * EventBus throws on register when a class has no @Subscribe method, so look first, the way
 * EventBus does: declared methods of the target's class and its superclasses below [base].
 */
internal fun hasSubscribeMethods(target: Any, base: Class<*>): Boolean {
    var clazz: Class<*>? = target.javaClass
    while (clazz != null && clazz != base) {
        if (clazz.declaredMethods.any { it.isAnnotationPresent(Subscribe::class.java) }) {
            return true
        }
        clazz = clazz.superclass
    }
    return false
}
