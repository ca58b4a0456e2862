package com.valdaren.module_core.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection

/**
 * Injects the activity through the application's activity injector before anything else runs in
 * onCreate. The application must implement HasActivityInjector and have a factory bound for the
 * concrete activity class.
 */
abstract class BaseInjectActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
