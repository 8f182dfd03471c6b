/*
 * Drives the app by hand rather than checking anything: it starts the backend, grants the
 * notification permission and launches the manifest's launcher activity. follow starts each
 * activity in turn from the intent the previous one started, and settle runs the main looper until
 * an intent appears or the activity finishes. When the chain ends on the main screen, the run
 * fills the login form with the seeded account and follows the activities that the login starts.
 * show prints the text of every visible view so each screen can be read in the console.
 */
package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import backend.Backend
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.common.view.CustomSpinnerEditText
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.awaitCms

/**
 * The README's start command (run only by `-Dtest=AppStart`): starts the backend stand-in, launches the
 * manifest's launcher activity and follows the activities it starts, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        // Backend.start returns the base URL, which the app reads from this system property, so it
        // must be set before any activity starts.
        System.setProperty("app.baseUrl", Backend.start())
        try {
            val app = RuntimeEnvironment.getApplication()
            // The member allows notifications when the splash screen asks.
            shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
            // A null launch intent is handled inside follow, which prints a notice and returns
            // null.
            val main = follow(app.packageManager.getLaunchIntentForPackage(app.packageName))
            // The new member opens the login tab and signs in with the seeded account.
            if (main is MainActivity) {
                main.awaitCms().binding.loginLayout.performClick()
                // Advances the looper clock one second so that delayed posts, such as the login
                // tab's form, have run before printing.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                println("== MainActivity: login tab")
                show(main.window.decorView)
                // The seeded account's mobile and password, the same ones the API tests log in
                // with.
                main.findViewById<CustomSpinnerEditText>(R.id.mobileEditText)!!.text = "0123456789"
                main.findViewById<CustomSpinnerEditText>(R.id.passwordEditText)!!.text = "test1234"
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                main.findViewById<View>(R.id.loginButton)!!.performClick()
                // settle returns the intent that the login started, if there is one, and follow
                // carries on from it.
                follow(settle(main))
            }
        } finally {
            // Stops the backend even when a step throws, so its server does not outlive the run.
            Backend.stop()
        }
    }

    /** Starts each activity in turn from [first], printing what it shows; returns the last one. */
    private fun follow(first: Intent?): Activity? {
        val app = RuntimeEnvironment.getApplication()
        if (first == null) println("no launcher activity yet")
        var next = first
        var activity: Activity? = null
        var steps = 0
        // steps++ < 6 allows at most six activities; steps 0 to 5 pass, and the seventh check
        // fails even if another intent waits.
        while (next != null && steps++ < 6) {
            // For an activity alias, targetActivity names the real class; otherwise name is the
            // class itself.
            val info = app.packageManager.getActivityInfo(next.component!!, 0)
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.targetActivity ?: info.name) as Class<Activity>
            val started = Robolectric.buildActivity(type, next).setup().get()
            activity = started
            // Settling before printing lets the backend's answers fill the screen, and it also
            // yields the next intent.
            next = settle(started)
            println("== ${type.simpleName}")
            show(started.window.decorView)
        }
        return activity
    }

    /** Lets the backend's answers arrive (posted to the main looper); returns the next activity [activity] starts. */
    private fun settle(activity: Activity): Intent? {
        // Tries 30 rounds with a 100 ms sleep between them, about three seconds, before deciding
        // nothing more will start.
        for (i in 0 until 30) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(activity).nextStartedActivity
            // A finishing activity that started nothing returns null, which ends the loop in
            // follow.
            if (next != null || activity.isFinishing) return next
            Thread.sleep(100)
        }
        return null
    }

    private fun show(view: View) {
        // A view that is not visible hides its whole subtree, so its children are not printed
        // either.
        if (view.visibility != View.VISIBLE) return
        // Button texts are put in brackets to tell them apart from labels.
        if (view is TextView && view.text.isNotBlank()) println(if (view is Button) "  [${view.text}]" else "  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
