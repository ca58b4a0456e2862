package com.valdaren.pointspay

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.valdaren.api.entity.CooperationManagerLoginVO
import com.valdaren.api.provider.ProvideCooperationApiServer
import com.valdaren.database.DAOManager
import com.valdaren.database.entity.AuthToken
import com.valdaren.database.entity.UserInfo
import com.valdaren.database.entity.UserRole
import com.valdaren.network.http.token.TokenCache
import com.valdaren.pointspay.http.AppHttpConfiguration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.GatewayServer

/**
 * Plays the host's part around the app under Robolectric: the stand-in gateway, the login that the
 * LoginScreen page does in the app, running the main looper while requests are answered, and
 * reading what a screen shows.
 */
object AppDriver {

    /** Clears what outlives one test's application in static singletons (preferences, token, headers). */
    fun reset() {
        SPUtils.getInstance().clear(true)
        TokenCache.clearToken()
        AppHttpConfiguration.clearHeader()
    }

    fun startServer() = GatewayServer.start(Integer.getInteger("pointspay.server.port", 18080))

    /** Logs in at the gateway and stores the login as the LoginScreen page does. */
    fun login(phone: String, password: String) {
        val auth = ProvideCooperationApiServer.provideManagerUsersServer()
            .login(CooperationManagerLoginVO(password = password, loginName = phone)).blockingFirst().data
        val token = AuthToken().apply { this.token = auth.token }
        val user = UserInfo().apply { userId = auth.userId; userNickName = auth.name; userPhone = auth.loginName }
        val roles = auth.roles?.map { UserRole().apply { role = it } }
        DAOManager.getInstance().loginServ.saveLoginInfo(token, user, Gson().toJson(auth), roles)
    }

    /** Logs in, opens Home and returns the fragment it shows, with the pages it opened drained. */
    fun openHome(phone: String): androidx.fragment.app.Fragment {
        startServer()
        login(phone, "pay123456")
        val activity = Robolectric.buildActivity(com.valdaren.pointspay.ui.HomeActivity::class.java).setup().get()
        settle()
        while (nextStarted() != null) Unit
        return activity.supportFragmentManager.findFragmentById(R.id.home_main_container)!!
    }

    /** Runs the main looper for [millis] while background requests come back. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun texts(view: View?): List<String> {
        if (view == null || view.visibility != View.VISIBLE) return emptyList()
        if (view is TextView) return if (view.text.isNullOrBlank()) emptyList() else listOf(view.text.toString())
        if (view !is ViewGroup) return emptyList()
        return (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }

    /** The texts of the activity and, above it, of the dialog showing last. */
    fun screen(activity: Activity): List<String> {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        return texts(activity.window.decorView) +
            (if (dialog != null && dialog.isShowing) texts(dialog.window!!.decorView) else emptyList())
    }

    /** Starts the activity the intent names, as Android does for a started intent. */
    fun open(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
}
