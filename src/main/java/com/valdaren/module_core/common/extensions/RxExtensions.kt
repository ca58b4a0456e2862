package com.valdaren.module_core.common.extensions

import io.reactivex.ObservableTransformer
import com.valdaren.network.http.transform.applySchedulers as networkSchedulers

/**
 * Subscribes upstream on the io scheduler and delivers on the main thread, as the network layer does.
 */
fun <T> applySchedulers(): ObservableTransformer<T, T> = networkSchedulers()
