/*
 * Checks session handling against the local gateway: token refresh when the server's token
 * lifetime is shortened, logout when the server no longer knows the token, and how saved logins
 * are stored and loaded into TokenCache at start. Each test begins from AppDriver.reset with the
 * synchronization flag cleared. The token lifetime property is cleared after each test, so a
 * failed test cannot leave it set. loginServ and products are getters, so each use asks
 * DAOManager.getInstance again.
 */
package com.valdaren.pointspay

import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.valdaren.database.DAOManager
import com.valdaren.database.entity.AuthToken
import com.valdaren.database.entity.UserInfo
import com.valdaren.database.entity.UserRole
import com.valdaren.network.http.model.RefreshTokenVo
import com.valdaren.network.http.token.TokenCache
import com.valdaren.pointspay.http.AppHttpConfiguration
import com.valdaren.pointspay.ui.HomeActivity
import com.valdaren.pointspay.ui.qrcode.store.SynchronizationIng
import com.valdaren.pointspay.ui.qrcode.store.SynchronizationStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SessionTest {

    private val loginServ get() = DAOManager.getInstance().loginServ
    private val products get() = DAOManager.getInstance().productServ

    @Before
    fun reset() {
        AppDriver.reset()
        // SynchronizationIng is global state, so it is reset to keep one test's synchronization
        // from affecting the next.
        SynchronizationIng = false
    }

    @After
    fun clearTokenLife() {
        System.clearProperty("pointspay.server.tokenSeconds")
    }

    @Test
    fun anAgedTokenIsReplacedByOneNewTokenForHomesRequestsAndALostTokenLogsOutToTheLoginPageAsANewTask() {
        AppDriver.startServer()
        AppDriver.login("13800138001", "pay123456")
        SPUtils.getInstance().put("cooperationId", "1")
        // The cooperation id and request header are set before Home starts, so its requests carry
        // them.
        AppHttpConfiguration.putHeader("3001")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        AppDriver.settle()
        // Home's start filled the local product table with the server's five products.
        assertEquals(5, products.allProduct.size)

        // The token ages and Home comes back to the front: its requests, all sent with the aged token, are
        // answered with one new token, which the app stores.
        val old = loginServ.loginAuthInfo.token
        // With a 1-second token life and 1.1 seconds of sleep, the token has expired when Home
        // resumes.
        System.setProperty("pointspay.server.tokenSeconds", "1")
        Thread.sleep(1100)
        home.pause().resume()
        AppDriver.settle()
        System.clearProperty("pointspay.server.tokenSeconds")
        assertTrue(loginServ.isLogin)
        val stored = loginServ.loginAuthInfo
        assertNotEquals(old, stored.token)
        // The stored pair must match what TokenCache sends in later requests.
        assertEquals(stored.token to stored.refreshToken, TokenCache.header!!.token to TokenCache.header!!.refreshToken)
        // Once a request carries the new token, the gateway forgets the old one.
        home.pause().resume()
        AppDriver.settle()
        assertTrue(loginServ.isLogin)
        // This raw request is sent outside the app with only the old token; the gateway answers
        // with a 401 code in the body.
        val oldTokenAnswer = URL(System.getProperty("pointspay.httpBaseUrl") + "order/v1/pt/orders/action/shopOrderCount")
            .openConnection().apply { setRequestProperty("Authorization", old) }.getInputStream().reader().readText()
        assertTrue(oldTokenAnswer.contains("\"code\":\"401\""))

        // A restarted gateway no longer knows the login's token: the next request is answered "401".
        AppDriver.startServer()
        // Drains the pages started so far, so the later search sees only pages started after the
        // restart.
        while (AppDriver.nextStarted() != null) Unit
        // A synchronization sends a request carrying the token the restarted gateway does not
        // know.
        SynchronizationStore().start {}
        AppDriver.settle()

        assertTrue(ShadowLog.getLogsForTag("EventEmitter").any { it.msg == "onLogOut 1" })
        assertFalse(loginServ.isLogin)
        assertNull(loginServ.loginAuthInfo)
        assertNull(loginServ.cooperationManagerLoginAuth)
        // Logout also empties the product table and resets its version code to 0.
        assertEquals(0, products.allProduct.size)
        assertEquals(0, products.versionCode)
        assertNull(TokenCache.header)
        assertTrue(AppHttpConfiguration().headers().isEmpty())
        // Searches the started pages for the login page; first throws if none was started.
        val page = generateSequence { AppDriver.nextStarted() }.first { it.getStringExtra("Component") == "LoginScreen" }
        val newTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Both flags must be set, so the login page opens as a new task with the old one cleared.
        assertEquals(newTask, page.flags and newTask)
    }

    @Test
    fun aNewLoginReplacesTheOldAndTheStoredLoginLoadsIntoTheTokenCacheAtStartOnlyWithItsUser() {
        // Each save stores the token, a refresh token of "r" plus the token, a user with that id,
        // the cooperation JSON, and one role of "role" plus the id.
        fun save(id: String, token: String, cooperation: String) = loginServ.saveLoginInfo(
            AuthToken().apply { this.token = token; refreshToken = "r$token" }, UserInfo().apply { userId = id },
            cooperation, listOf(UserRole().apply { role = "role$id" }))
        loginServ.refreshToken(RefreshTokenVo("tk-x"))  // no stored login: nothing to refresh
        assertNull(loginServ.loginAuthInfo)

        save("1001", "t1", """{"cooperationId":"1"}""")
        save("1002", "t2", """{"cooperationId":"0"}""")
        val user = loginServ.loginUserInfo
        // The second save replaced the first entirely, and kid equals the user id.
        assertEquals("1002 1002 [role1002]", "${user.userId} ${user.kid} ${user.roles.map { it.role }}")
        assertEquals("t2", loginServ.loginAuthInfo.token)
        assertEquals("0", loginServ.cooperationManagerLoginAuth!!.cooperationId)

        TokenCache.clearToken()
        DAOManager.getInstance().prepare(RuntimeEnvironment.getApplication())  // as at app start
        val header = TokenCache.header!!
        // prepare loads the stored token, refresh token and user id into TokenCache.
        assertEquals("t2 rt2 1002", "${header.token} ${header.refreshToken} ${header.userId}")

        // A save that fails midway (a user id that is no number) leaves a token but no user: no login at start.
        assertTrue(runCatching { save("u3", "t3", "{}") }.isFailure)
        TokenCache.clearToken()
        DAOManager.getInstance().prepare(RuntimeEnvironment.getApplication())
        // Preparing again finds a token without a user and loads no login.
        assertFalse(loginServ.isLogin)
        assertNull(loginServ.cooperationManagerLoginAuth)
        assertNull(TokenCache.header)
    }
}
