package com.teltavik.read

import android.view.View
import com.reader.ppxs.free.R
import com.teltavik.read.ui.MainActivity
import com.teltavik.read.ui.user.UserLikeActivity
import com.teltavik.read.ui.welcome.WelcomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as a user would (README: Start): App, WelcomeActivity, consent tapped, the reading
 * preference page, then MainActivity, against the stub book server; prints what each screen shows.
 * Not a test of its own: its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    private fun show(title: String, view: View) = println("== $title\n" + AppDriver.texts(view).joinToString("\n"))

    @Test
    fun start() {
        AppDriver.startServer()
        try {
            val welcome = AppDriver.launch(WelcomeActivity::class.java)
            val consent = ShadowDialog.getLatestDialog()
            show("consent", consent.window!!.decorView)
            consent.findViewById<View>(R.id.tv_agree).performClick()
            val like = AppDriver.launch(UserLikeActivity::class.java, AppDriver.waitFor { shadowOf(welcome).nextStartedActivity })
            show("reading preference", like.window.decorView)
            like.findViewById<View>(R.id.tv_next).performClick()
            val main = AppDriver.launch(MainActivity::class.java, shadowOf(like).nextStartedActivity)
            AppDriver.waitFor { if (main.supportFragmentManager.fragments.size >= 4) true else null }
            Thread.sleep(1500)
            AppDriver.waitFor { true }
            show("main", main.window.decorView)
        } finally {
            AppDriver.finish()
        }
    }
}
