package unnamed

import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.evneren.eightpm4d.base.SpinnerOutputModel

/** A class, compared by identity. */
data class TypeInfo(val type: Class<*>)

object TypeReflection {
    @JvmStatic
    fun classOf(type: Class<*>) = TypeInfo(type)
}

object ParcelableCompat {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getParcelableObject(intent: Intent): SpinnerOutputModel? = intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
}
