package com.valdaren.module_core.base.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.valdaren.module_core.base.IBaseView
import com.valdaren.module_core.base.activity.hasSubscribeMethods
import com.valdaren.module_core.base.presenter.BasePresenter
import com.valdaren.module_ui.widget.loading_animation.LoadingDialog
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

/**
 * Base of the MVP fragments. The root view comes from getLayoutRes; once it exists the presenter
 * from getPresent is attached to getThis, then initData and initView run. The presenter is
 * detached and subscriptions made with bindToLife end when the view is destroyed. Subclasses that
 * declare @Subscribe methods are registered with the default EventBus while the view exists.
 */
abstract class BaseFragment<V : IBaseView, P : BasePresenter<V>> : Fragment(), IBaseView {

    protected lateinit var mRootView: View

    /**
     * The context the fragment is attached to; null while detached.
     */
    protected var mContext: Context? = null

    protected lateinit var mPresenter: P

    private var mLoadingDialog: LoadingDialog? = null

    private val mViewDestroyed = PublishSubject.create<Unit>()

    protected abstract fun getLayoutRes(): Int

    protected abstract fun getPresent(): P?

    protected abstract fun getThis(): V

    protected abstract fun initView()

    protected abstract fun initData()

    /**
     * Called each time the fragment becomes visible: on resume while not hidden, and when it is
     * shown again while resumed.
     */
    protected open fun onSupportVisible() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(getLayoutRes(), container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getPresent()?.let {
            mPresenter = it
            it.attachView(getThis())
        }
        initData()
        initView()
        if (hasSubscribeMethods(this, BaseFragment::class.java)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            onSupportVisible()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) {
            onSupportVisible()
        }
    }

    override fun onDestroyView() {
        hideJuHuaLoading()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        mViewDestroyed.onNext(Unit)
        if (::mPresenter.isInitialized) {
            mPresenter.detachView()
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        mContext = null
        super.onDetach()
    }

    /**
     * Ends the stream when this fragment's view is destroyed.
     */
    protected fun <T> bindToLife(): ObservableTransformer<T, T> =
            ObservableTransformer { upstream -> upstream.takeUntil(mViewDestroyed) }

    /**
     * Shows the modal loading dialog with the text below the spinner (none when empty); a dialog
     * already showing is replaced.
     */
    protected fun showJuHuaLoading(text: String) {
        hideJuHuaLoading()
        mLoadingDialog = LoadingDialog(requireContext()).showDialog {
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
