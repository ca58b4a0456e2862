package com.valdaren.pointspay

import android.app.Activity
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start: the stand-in gateway, then the app from its launcher intent, printing what
 * each screen shows. With -Dpointspay.login=<phone> (and -Dpointspay.password) it logs in first,
 * as the LoginScreen page would, agrees, ends the intro and follows the app to Home.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    private fun show(activity: Activity) {
        AppDriver.settle()
        println("== ${activity.javaClass.simpleName} ${activity.intent.extras?.keySet()?.associateWith { activity.intent.extras!!.get(it) } ?: ""}")
        AppDriver.screen(activity).forEach { println("   $it") }
    }

    @Test
    fun start() {
        AppDriver.startServer()
        val app = RuntimeEnvironment.getApplication()
        val phone = System.getProperty("pointspay.login")
        if (!phone.isNullOrEmpty()) {
            AppDriver.login(phone, System.getProperty("pointspay.password", ""))
        }
        var activity = AppDriver.open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        show(activity)
        if (phone.isNullOrEmpty()) return
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.agreement_dialog_tv_agree).performClick()
        show(activity)
        activity.findViewById<TextView>(R.id.tvEndIntro).performClick()
        while (true) {
            activity = AppDriver.open(AppDriver.nextStarted() ?: break)
            show(activity)
        }
    }
}
