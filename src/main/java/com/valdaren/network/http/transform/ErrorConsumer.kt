package com.valdaren.network.http.transform

import android.util.Log
import io.reactivex.functions.Consumer

/**
 * Logs a failed request; used with doOnError, so the error still reaches the subscriber.
 */
class ErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.e("ErrorConsumer", "request failed: ${t.message}", t)
    }
}
