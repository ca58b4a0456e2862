/*
 * Covers LauncherActivity's first run: the agreement dialog, the feature intro pager, the exit
 * notice after declining, the agreement links, and the jump home when both flags are already
 * stored. Two SPUtils flags record that the agreement was accepted and that the intro was
 * finished; the launcher reads them when it starts, so the last test stores both before building
 * it. dialogView always reads the most recently shown dialog, so once a new dialog opens, the same
 * ids refer to it.
 */
package com.valdaren.pointspay

import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.valdaren.pointspay.ui.HomeActivity
import com.valdaren.pointspay.ui.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @Before
    fun reset() = AppDriver.reset()

    private fun dialogView(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)

    @Test
    fun agreeingStoresTheFlagAndTheIntroEndsOnTheLoginPage() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Agreeing stores the agreement flag and shows the intro pages.
        dialogView(R.id.agreement_dialog_tv_agree).performClick()
        assertTrue(SPUtils.getInstance().getBoolean("lunch_agreement_shown"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.flFeaturePages).visibility)

        val end = activity.findViewById<TextView>(R.id.tvEndIntro)
        assertEquals(View.GONE, end.visibility)
        // The end button stays hidden until the pager reaches index 2, the third page.
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpFeaturePage).currentItem = 2
        assertEquals(View.VISIBLE, end.visibility)
        // Ending the intro stores the second flag, starts the login component and finishes the
        // launcher.
        end.performClick()

        assertTrue(SPUtils.getInstance().getBoolean("feature_intro_shown"))
        assertEquals("LoginScreen", AppDriver.nextStarted()!!.getStringExtra("Component"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelShowsTheExitNoticeWhoseBackAsksAgainAndWhoseExitFinishes() {
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // The notice reuses the agreement dialog's ids; its agree view opens another dialog
        // instead of finishing.
        dialogView(R.id.agreement_dialog_tv_cancel).performClick()
        val notice = ShadowDialog.getLatestDialog()
        notice.findViewById<TextView>(R.id.agreement_dialog_tv_agree).performClick()
        // !== compares identity, so the test needs a different dialog object that is showing, not
        // the notice itself.
        assertTrue(ShadowDialog.getLatestDialog() !== notice && ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.isFinishing)

        // Cancel again, then the notice's cancel view finishes the activity without storing the
        // agreement flag.
        dialogView(R.id.agreement_dialog_tv_cancel).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.agreement_dialog_tv_cancel).performClick()
        assertTrue(activity.isFinishing)
        assertFalse(SPUtils.getInstance().getBoolean("lunch_agreement_shown"))
    }

    @Test
    fun agreementLinksOpenTheWebPageAtTheConfiguredBase() {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val text = dialogView(R.id.agreement_dialog_tv_content).text as SpannableString
        // The content holds three clickable spans. Sorting by start offset makes index 1 the
        // second link in reading order.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(3, spans.size)
        spans.sortedBy { text.getSpanStart(it) }[1].onClick(dialogView(R.id.agreement_dialog_tv_content))
        val page = AppDriver.nextStarted()!!
        assertEquals("WebViewScreen", page.getStringExtra("Component"))
        // The web page gets its URI inside the "source" bundle, built from the configured base
        // plus the page path.
        assertEquals("https://m.payapp.example/privacyAgreementMerchant", page.getBundleExtra("source")!!.getString("uri"))
    }

    @Test
    fun afterAgreementAndIntroALoggedInMerchantGoesHome() {
        // A running stub server and a login let the launcher find a logged-in merchant once both
        // flags are set.
        AppDriver.startServer()
        AppDriver.login("13800138001", "pay123456")
        SPUtils.getInstance().put("lunch_agreement_shown", true)
        SPUtils.getInstance().put("feature_intro_shown", true)
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        assertEquals(HomeActivity::class.java.name, AppDriver.nextStarted()!!.component!!.className)
    }
}
