/*
 * Kotlin extensions that wrap Android calls for resource and view work on a Context or View:
 * resolving colors, inflating layouts and showing short toasts.
 */
package com.valdaren.module_core.common.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

/**
 * ContextCompat resolves the color against this context's theme where the platform supports themed
 * colors.
 */
fun Context.findColor(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * Inflates [layoutRes] without a parent.
 */
fun Context.inflate(@LayoutRes layoutRes: Int): View = LayoutInflater.from(this).inflate(layoutRes, null)

fun View.inflate(@LayoutRes layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(context).inflate(layoutRes, root, attachToRoot)

/**
 * Shows [msg] in a short toast.
 */
fun Context.showResponseToastWarning(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
