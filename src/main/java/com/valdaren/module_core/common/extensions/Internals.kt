/*
 * Starts an activity from any context, with intent extras given as key-value pairs.
 */
package com.valdaren.module_core.common.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

object Internals {

    /**
     * Starts [activity] from [ctx] with each pair of [params] as an intent extra.
     */
    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(ctx, activity)
        // Each pair is split into key and value, and an unsupported value type throws before any
        // activity starts.
        for ((key, value) in params) {
            when (value) {
                // The cast selects the Serializable overload, so the key is present with a null
                // value. Parcelable is tested before Serializable, so a value that implements both
                // is stored as Parcelable.
                null -> intent.putExtra(key, null as Serializable?)
                is Parcelable -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
            }
        }
        ctx.startActivity(intent)
    }
}
