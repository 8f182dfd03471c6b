// Stands in for Firebase Messaging's analytics of received notifications.
package unnamed

import android.content.Intent
import android.util.Log

object Notifications {
    fun logReceived(intent: Intent) {
        Log.d("FirebaseMessaging", "Notification received: ${intent.action}")
    }
}
