/*
 * Tests the app update flow from HomeActivity: the version check against the local gateway,
 * UpdateDialog, the download run in UpdateService, its result broadcast and EventBus progress, and
 * the installer intent. setUp resets the app, starts the server, logs in, grants storage
 * permissions, and registers eventSink and receiver. tearDown unregisters both so later tests
 * receive nothing. events records each UpdateEvent as status to progress, and broadcasts records
 * each success or failure intent, both in arrival order.
 */
package com.valdaren.pointspay

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonParser
import com.valdaren.module_ui.update.UpdateDialog
import com.valdaren.module_ui.update.UpdateEvent
import com.valdaren.module_ui.update.UpdateManager
import com.valdaren.module_ui.update.UpdateService
import com.valdaren.pointspay.ui.HomeActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.GatewayServer
import java.io.File
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class UpdateTest {

    private val app = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<Pair<Int, Int>>()
    private val broadcasts = mutableListOf<Intent>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) { broadcasts += i }
    }
    private val eventSink = object {
        @Subscribe
        fun on(e: UpdateEvent) { events += e.status to e.progress }
    }

    @Before
    fun setUp() {
        AppDriver.reset()
        // isDownload is static, so it is reset so each test starts with no download marked as
        // running.
        UpdateManager.isDownload = false
        AppDriver.startServer()
        AppDriver.login("13800138001", "pay123456")
        // Both storage permissions are granted up front so writing to external storage, where the
        // stored data version lives, is not refused.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        EventBus.getDefault().register(eventSink)
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver,
            IntentFilter(UpdateManager.ACTION_TYPE_SUCCESS).apply { addAction(UpdateManager.ACTION_TYPE_FAIL) })
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(eventSink)
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver)
    }

    /**
     * Starting Home runs the update check; settle lets its answer and any dialog arrive.
     */
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get().also { AppDriver.settle() }

    /**
     * Returns null when no update dialog was shown.
     */
    private fun dialog(a: HomeActivity) = a.supportFragmentManager.findFragmentByTag("UpdateDialog") as UpdateDialog?

    private fun storedDataVersion() = File(Environment.getExternalStorageDirectory(), "jfdfbshb/idPASide.txt").readText()

    /** Clicks upgrade and runs the download service the app started. */
    private fun upgrade(a: HomeActivity) {
        dialog(a)!!.dialog!!.findViewById<TextView>(R.id.module_ui_update_upgrade).performClick()
        // The click only records a service start, so the test builds the service from that intent
        // and runs one start command by hand.
        val started = shadowOf(app).nextStartedService
        assertEquals(UpdateService::class.java.name, started.component!!.className)
        Robolectric.buildService(UpdateService::class.java, started).create().startCommand(0, 1)
        AppDriver.settle()
    }

    @Test
    fun aNewerVersionIsOfferedAndItsDownloadGoesToTheInstaller() {
        val a = home()
        val texts = AppDriver.texts(dialog(a)!!.dialog!!.window!!.decorView)
        assertTrue(texts.containsAll(listOf("发现新版本 V1.2.5", "1. 收款更快捷\n2. 修复已知问题")))
        // The check saved the server's data version to external storage.
        assertEquals("3", storedDataVersion())

        upgrade(a)
        // single also proves only one result was broadcast.
        val done = broadcasts.single()
        assertEquals(UpdateManager.ACTION_TYPE_SUCCESS, done.action)
        val apk = File(done.getStringExtra("filePath")!!)
        assertEquals("商户版1.2.5.apk", apk.name)
        // The expected bytes are the server data file's base64 apk, decoded.
        val served = Base64.getDecoder().decode(JsonParser.parseString(File("stubs/gateway-data.json").readText())
            .asJsonObject["app"].asJsonObject["apkBase64"].asString)
        assertArrayEquals(served, apk.readBytes())
        // Progress starts at status 0 with 0 progress and ends at status 1 with 100.
        assertEquals(0 to 0, events.first())
        assertEquals(1 to 100, events.last())
        // After a successful download, the app opens the saved apk with the package installer
        // type.
        val install = AppDriver.nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun noNewerVersionShowsNoDialogAndTheStoredDataVersionIsSentNextTime() {
        var before = -1
        // With no data version stored yet, the server answers dataUpgradeFlag 1.
        UpdateManager.checkUpdate().subscribe { before = it.dataUpgradeFlag }
        AppDriver.settle(500)
        assertEquals(1, before)

        // Making the installed version equal the offered 1.2.5 leaves nothing newer to offer.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.2.5"
        val a = home()
        assertNull(dialog(a))
        assertEquals("3", storedDataVersion())
        var after = -1
        UpdateManager.checkUpdate().subscribe { after = it.dataUpgradeFlag }
        AppDriver.settle(500)
        // The version stored by Home's check is now sent, so the flag drops to 0.
        assertEquals(0, after)
    }

    @Test
    fun aFailedDownloadBroadcastsFailureAndAllowsAnotherTry() {
        val a = home()
        // With the server stopped before the click, the download must fail.
        GatewayServer.stop()
        upgrade(a)
        assertEquals(UpdateManager.ACTION_TYPE_FAIL, broadcasts.single().action)
        // A failure ends the progress events at status -1 with progress 0.
        assertEquals(-1 to 0, events.last())
        assertEquals("下载失败，请稍后重试", ShadowToast.getTextOfLatestToast())
        // The flag is cleared again, so another upgrade click can start a download.
        assertFalse(UpdateManager.isDownload)
        // A failed download starts no installer page.
        assertNull(AppDriver.nextStarted())
    }
}
