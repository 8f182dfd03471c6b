/*
 * Links a share sheet to its parent AffiliateGroupViewModel. Text set on argumentText feeds
 * groupData, and each link on the inherited shareLink opens the system share chooser as plain
 * text.
 */
package unnamed

import android.app.Application
import android.content.Intent
import com.evneren.eightpm4d.server.response.GetAffiliateGroupData

/** The share sheet: its argument is the group link that the share action sends. */
class SheetViewModel(application: Application) : AffiliateGroupViewModel(application) {
    val argumentText = ValueSubject<String>()
    val screenEvents = ValueSubject<androidx.lifecycle.Lifecycle>()
    val pendingState = ValueSubject(false)
    val errorState = EventEmitter<Unit>()

    init {
        // Each argument becomes the third field of a GetAffiliateGroupData whose first two fields
        // are null.
        argumentText.subscribe { groupData.emit(GetAffiliateGroupData(null, null, it)) }
        shareLink.subscribe {
            val send = Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, it).setType("text/plain")
            // The chooser is started from the application, not an activity, so
            // FLAG_ACTIVITY_NEW_TASK is needed. The chooser has no title.
            application.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
