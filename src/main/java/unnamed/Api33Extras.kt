package unnamed

import android.content.Intent
import com.evneren.eightpm4d.base.SpinnerOutputModel

object Api33Extras {
    /** The "OBJECT" extra, read with the typed lookup of API 33. */
    @JvmStatic
    fun getParcelableObject(data: Intent): SpinnerOutputModel? = androidx.core.content.IntentCompat.getParcelableExtra(data, "OBJECT", SpinnerOutputModel::class.java)
}
