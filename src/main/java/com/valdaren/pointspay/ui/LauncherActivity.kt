/*
 * Controls first launch: an agreement dialog is shown until it is accepted, then a feature intro
 * runs until it finishes, and then the user is routed to HomeActivity or the React Native
 * LoginScreen depending on login state. Both steps are remembered in SPUtils flags, so later
 * launches skip straight ahead. Declining or confirming exit finishes the activity.
 */
package com.valdaren.pointspay.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.valdaren.database.DAOManager
import com.valdaren.module_core.base.activity.BaseActivity
import com.valdaren.pointspay.R
import com.valdaren.pointspay.ui.guidance.AgreementDialog
import com.valdaren.pointspay.ui.guidance.ExitNoticeDialog
import com.valdaren.pointspay.ui.guidance.NewFeatureIntro
import com.valdaren.pointspay.ui.presenter.LauncherPresenter
import com.valdaren.pointspay.ui.views.ILauncherView
import ydk.core.Ydk
import ydk.navigation.Navigation

class LauncherActivity : BaseActivity<ILauncherView, LauncherPresenter>(), ILauncherView {

    /**
     * Preference keys whose boolean values persist across launches.
     */
    val KEY_LAUNCH_AGGREMENT = "lunch_agreement_shown"
    val KEY_FEATURE_INTRO = "feature_intro_shown"

    override fun initStatusBar() {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)
    }

    override fun getThis(): ILauncherView {
        return this
    }

    override fun getPresent(): LauncherPresenter {
        return LauncherPresenter()
    }

    override fun initData() {

    }

    override fun initView() {
        showAggrementDialog()
    }

    private fun checkoutPermissions() {
    }

    private fun showAggrementDialog() {
        // An accepted agreement skips the dialog entirely.
        if (SPUtils.getInstance().getBoolean(KEY_LAUNCH_AGGREMENT, false)) {
            showFeaturePages()
        } else {
            val dialog = AgreementDialog(
                    this,
                    {   //onAgree
                        // With the third argument false, SPUtils applies the write asynchronously
                        // rather than committing it.
                        SPUtils.getInstance().put(KEY_LAUNCH_AGGREMENT, true, false)
                        showFeaturePages()
                    },
                    {   //onDisagree
                        finish()
                    },
                    {   //onShowNoticeDlg
                        showExitNoticeDialog()
                    }
            )
            dialog.show()
        }
    }

    private fun showExitNoticeDialog() {
        val dialog = ExitNoticeDialog(
                this,
                {
                    // Returning from the exit notice reopens the agreement flow, which checks the
                    // stored flag again. The other two callbacks close the app.
                    showAggrementDialog()
                },
                {
                    finish()
                },
                {
                    finish()
                }
        )
        dialog.show()
    }

    private fun showFeaturePages() {
        if (!SPUtils.getInstance().getBoolean(KEY_FEATURE_INTRO, false)) {
            // The intro container is revealed, and its completion callback saves the flag before
            // entering the main page.
            findViewById<FrameLayout>(R.id.flFeaturePages).visibility = View.VISIBLE
            findViewById<NewFeatureIntro>(R.id.clFeatureIntro).onIntroDone = {
                SPUtils.getInstance().put(KEY_FEATURE_INTRO, true)
                enterMainPage()
            }
        } else {
            enterMainPage()
        }
    }

    private fun enterMainPage() {
        if (DAOManager.getInstance().loginServ.isLogin) {
            startActivity(Intent(this@LauncherActivity, HomeActivity::class.java))
        } else {
            Navigation.openRNPage(this, "LoginScreen")
        }
        // The init-jpush event is emitted only when an emitter is available.
        if(Ydk.getEventEmitter()!=null) {
            Ydk.getEventEmitter().emit("init-jpush", null)
        }
        // Finishing removes the launcher from the back stack after routing.
        finish()
    }

    override fun getLayout(): Int {
        return R.layout.activity_launcher
    }

}
