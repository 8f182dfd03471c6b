/*
 * Shared helpers for the Robolectric tests. signInOnBackend is what the test classes' setUp calls.
 * waitFor is their way to let background answers arrive, and awaitCms builds on it so a tab tap is
 * not undone. tap and showCheckInDialog lay out lists and open the check-in dialog for the screen
 * tests.
 */
package testing

import android.app.Dialog
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import backend.Backend
import androidx.recyclerview.widget.RecyclerView
import backend.Store
import com.evneren.eightpm4d.R
import com.evneren.eightpm4d.module.main.ui.activity.MainActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.DailyCheckInDialogFragment
import unnamed.PreferenceRepository
import java.time.Duration

/** Starts the backend stand-in, points the app at it and signs the seeded member in. */
fun signInOnBackend() {
    // The base URL must be set before the token is saved and before any activity starts, since the
    // app reads it from this property.
    System.setProperty("app.baseUrl", Backend.start())
    val m = Store.members.first { it.id == 1 }
    // The backend issues a token for the seeded member, and it is stored under the TOKEN key where
    // the app looks for it.
    PreferenceRepository(RuntimeEnvironment.getApplication()).save(Store.login(m.mobile, m.password).token, PreferenceRepository.TOKEN)
}

/** Runs the main looper until [check] holds; fails when it still does not after 50 rounds. */
fun waitFor(check: () -> Boolean) {
    for (i in 0 until 50) {
        // Each round advances the looper clock 600 ms and runs what is due, then sleeps 100 ms so
        // that answers from other threads can be posted. Fifty rounds give 30 s of looper time and
        // about 5 s of real sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        if (check()) return
        Thread.sleep(100)
    }
    throw AssertionError("timed out")
}

/** Waits for the main screen's CMS answer, which picks the tab again: a tab tapped before it would be undone. */
fun MainActivity.awaitCms() = apply { waitFor { viewModel.affiliateLiveData.value != null } }

/** Lays the list out and taps the row at [position]. */
fun RecyclerView.tap(position: Int) {
    // Without a size, no view holders are created and findViewHolderForAdapterPosition returns
    // null.
    measure(0, 0); layout(0, 0, 1000, 2000)
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Shows the daily check-in dialog over [host] once its seven days have loaded. */
fun showCheckInDialog(host: FragmentActivity): Dialog {
    DailyCheckInDialogFragment().show(host.supportFragmentManager, null)
    shadowOf(Looper.getMainLooper()).idle()
    val dialog = ShadowDialog.getLatestDialog()
    // Fails through waitFor's timeout if the list never reaches seven rows.
    waitFor { dialog.findViewById<RecyclerView>(R.id.attendanceRecyclerView)!!.adapter!!.itemCount == 7 }
    Thread.sleep(600)
    return dialog
}
