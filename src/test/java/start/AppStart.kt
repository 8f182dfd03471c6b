package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import backend.Backend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command (run only by `-Dtest=AppStart`): starts the backend stand-in, launches the
 * manifest's launcher activity and follows the activities it starts, printing what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        System.setProperty("app.baseUrl", Backend.start())
        try {
            val app = RuntimeEnvironment.getApplication()
            // The member allows notifications when the splash screen asks.
            shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
            var next: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            if (next == null) println("no launcher activity yet")
            var steps = 0
            while (next != null && steps++ < 6) {
                val info = app.packageManager.getActivityInfo(next.component!!, 0)
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(info.targetActivity ?: info.name) as Class<Activity>
                val activity = Robolectric.buildActivity(type, next).setup().get()
                next = null
                // Answers from the backend arrive on other threads and are posted to the main looper.
                for (i in 0 until 30) {
                    shadowOf(Looper.getMainLooper()).idle()
                    next = shadowOf(activity).nextStartedActivity
                    if (next != null || activity.isFinishing) break
                    Thread.sleep(100)
                }
                println("== ${type.simpleName}")
                show(activity.window.decorView)
            }
        } finally {
            Backend.stop()
        }
    }

    private fun show(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(if (view is Button) "  [${view.text}]" else "  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
