package com.valdaren.pointspay

import com.blankj.utilcode.util.Utils
import com.facebook.drawee.backends.pipeline.Fresco
import com.growingio.android.sdk.collection.GrowingIO
import com.valdaren.database.DAOManager
import com.valdaren.module_ui.model.BaseEnvConfig
import com.valdaren.pointspay.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ydk.core.Ydk
import ydk.core.YdkConfigManager
import ydk.navigation.Navigation

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Before
    fun reset() = AppDriver.reset()

    @Test
    fun onCreateSetsUpEverythingThePagesAndTheServerCallsNeed() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        assertSame(app, Ydk.getApplicationContext())
        assertEquals("prod", YdkConfigManager.getConfig(BaseEnvConfig::class.java).env)
        // Dagger: the injector is there and has a factory for the app's activities.
        app.activityInjector().inject(Robolectric.buildActivity(HomeActivity::class.java).get())
        assertTrue(Fresco.hasBeenInitialized())
        assertSame(app, Utils.getApp())
        assertSame(app, Navigation.getNavigationProvider())
        // The lazy "AndroidLazyPage" started React Native: its context exists.
        assertNotNull(app.reactNativeHost.reactInstanceManager.currentReactContext)
        // env "prod": analytics started on the manifest's channel, test mode off.
        assertEquals("Configuration{trackAllFragments=true, channel=developer-default, debugMode=false, testMode=false}",
            GrowingIO.getInstance().configuration.toString())

        // The HTTP client reaches the gateway and the database keeps the login.
        AppDriver.startServer()
        AppDriver.login("13800138001", "pay123456")
        assertEquals("1001", DAOManager.getInstance().loginServ.loginUserInfo.userId)
    }
}
