package unnamed

import android.content.Intent
import android.os.Parcelable

/** The API 33 typed read of the "OBJECT" extra. */
object Api33Extras {
    fun getParcelableObject(intent: Intent): Parcelable? = intent.getParcelableExtra("OBJECT", Parcelable::class.java)
}
