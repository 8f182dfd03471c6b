/*
 * Reads the "OBJECT" Parcelable extra with the typed getParcelableExtra, which needs API 33
 * (TIRAMISU) or later.
 */
package unnamed

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import androidx.annotation.RequiresApi

object IntentApi33 {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getObjectParcelable(intent: Intent): Parcelable? = intent.getParcelableExtra("OBJECT", Parcelable::class.java)
}
