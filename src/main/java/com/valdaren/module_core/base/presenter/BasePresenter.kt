package com.valdaren.module_core.base.presenter

import com.valdaren.module_core.base.IBaseView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the view while it is attached and the subscriptions made for it. Detaching drops the view
 * and disposes every subscription added with addSubscribe.
 */
abstract class BasePresenter<V : IBaseView> {

    /**
     * The attached view; null before attachView and after detachView.
     */
    protected var mRealView: V? = null

    private val mDisposables = CompositeDisposable()

    fun attachView(view: V) {
        mRealView = view
    }

    fun detachView() {
        mRealView = null
        mDisposables.dispose()
    }

    /**
     * Keeps the subscription until the view detaches.
     */
    protected fun addSubscribe(disposable: Disposable) {
        mDisposables.add(disposable)
    }
}
