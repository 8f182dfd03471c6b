package unnamed

import android.content.Intent
import android.os.Parcelable
import androidx.annotation.RequiresApi

object IntentApi33 {
    @JvmStatic
    @RequiresApi(33)
    fun getObjectParcelable(intent: Intent): Parcelable? = intent.getParcelableExtra("OBJECT", Parcelable::class.java)
}
