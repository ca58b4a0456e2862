/*
 * Exercises shared UI and analytics helpers on a bare Activity. It covers the two common dialogs,
 * the helper that moves ConstraintLayout constraints onto an injected root, and
 * GrowingIOUtil.track and setUserId. One callback list records clicks across both dialogs, so the
 * final check fixes their order: the first dialog's ok, then the second's single click, then its
 * dismissal. The main looper is idled after showing and clicking so that posted work runs before
 * views are read.
 */
package com.valdaren.pointspay

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.growingio.android.sdk.collection.GrowingIO
import com.valdaren.module_ui.R
import com.valdaren.module_ui.utils.GrowingIOUtil
import com.valdaren.module_ui.widget.common_dialog.CommonAlertDialog
import com.valdaren.module_ui.widget.common_dialog.CommonTitleAlertDialog
import com.valdaren.module_ui.widget.stateview.changeChildrenConstraints
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LibraryTest {

    @Before
    fun reset() = AppDriver.reset()

    @Test
    fun dialogsConstraintsAndAnalyticsCalls() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val calls = mutableListOf<String>()

        // Two buttons, empty title hidden; a click runs its callback and closes.
        val alert = CommonAlertDialog(activity).show {
            title("")
            content("确认删除?")
            // setCallback takes the two button texts, then the cancel and ok actions, in that
            // order.
            setCallback("不要", "好的", { calls += "cancel" }, { calls += "ok" })
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The empty title adds no text, so only the content and the two button labels are read.
        assertEquals(listOf("确认删除?", "不要", "好的"), AppDriver.texts(alert.window!!.decorView))
        alert.findViewById<View>(R.id.common_dialog_tv_ok).performClick()
        assertFalse(alert.isShowing)

        // Single button after two: only the single one shows; dismiss callback follows the click.
        val titled = CommonTitleAlertDialog(activity)
        titled.showDialog {
            titled.title("下架商品")
            // The no-argument setCallback comes first and singleConfirmCallback after it. The text
            // list then shows that only the title and the single label remain visible.
            titled.setCallback()
            titled.singleConfirmCallback("知道了") { calls += "single" }
            titled.setDismissCallback { calls += "dismissed" }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("下架商品", "知道了"), AppDriver.texts(titled.window!!.decorView))
        titled.findViewById<View>(R.id.common_dialog_single_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ok", "single", "dismissed"), calls)

        // Constraints on the injected view move to the root; a circled child keeps its edges.
        val target = 42
        val parent = ConstraintLayout(activity)
        // leftToRight and topToTop name target and bottomToBottom names 7, so only the first two
        // should change.
        val edge = ConstraintLayout.LayoutParams(0, 0).apply { leftToRight = target; topToTop = target; bottomToBottom = 7 }
        val circled = ConstraintLayout.LayoutParams(0, 0).apply { circleConstraint = target; topToTop = target }
        parent.addView(View(activity), edge)
        parent.addView(View(activity), circled)
        val root = FrameLayout(activity)
        // Gives root the id root_id and rewrites the children's constraints that name target. On a
        // circled child only circleConstraint moves, and topToTop keeps target.
        changeChildrenConstraints(parent, root, target)
        assertEquals(R.id.root_id, root.id)
        assertEquals(listOf(R.id.root_id, R.id.root_id, 7), listOf(edge.leftToRight, edge.topToTop, edge.bottomToBottom))
        assertEquals(listOf(R.id.root_id, target), listOf(circled.circleConstraint, circled.topToTop))
        val untouched = FrameLayout(activity)
        // A parent that is not a ConstraintLayout is left alone, so the root keeps NO_ID.
        changeChildrenConstraints(LinearLayout(activity), untouched, target)
        assertEquals(View.NO_ID, untouched.id)

        // Events carry uid ("unlogin" when signed out, else the user id), model and time.
        GrowingIOUtil.track("scan", JSONObject().put("uid", "caller"))
        assertEquals("unlogin", GrowingIO.getInstance().trackedEvents.last().attributes.getString("uid"))
        AppDriver.startServer()
        AppDriver.login("13800138001", "pay123456")
        GrowingIOUtil.track("collect", JSONObject().put("shop", "3001"))
        val event = GrowingIO.getInstance().trackedEvents.last()
        assertEquals("collect", event.name)
        // After login the uid becomes the user id 1001, while other caller attributes such as shop
        // pass through unchanged.
        assertEquals(listOf("1001", "3001"), listOf(event.attributes.getString("uid"), event.attributes.getString("shop")))
        // The timestamp has a four-digit year, then two digits each for month, day, hour, minute
        // and second.
        assertTrue(event.attributes.getString("timestamp").matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        // The model value joins at least four parts with hyphens.
        assertTrue(event.attributes.getString("model").split("-").size >= 4)
        GrowingIOUtil.setUserId("1001")
        assertEquals("1001", GrowingIO.getInstance().userId)
    }
}
