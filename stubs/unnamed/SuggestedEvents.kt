// Stands for the Facebook SDK's suggested-events pieces (shrunk names: jc3 listener, mu0 SDK, ba3 utility, mv0 features, dz1 on-device model, da2 history); no model here, so nothing is predicted.
package unnamed

import android.content.Context
import org.json.JSONObject

class jc3(@JvmField val i: String?) {
    object a { fun a(listener: jc3?, result: String, activityName: String, feature: FloatArray) {} }
    companion object { val n: jc3? = null }
}

object mu0 { fun b(): Context? = null }

object ba3 { fun l(context: Context?): String? = null }

object mv0 {
    fun a(language: String, params: JSONObject): FloatArray? = null
    fun c(activityName: String, text: String?, language: String): String = ""
}

object dz1 {
    enum class a { MTML_APP_EVENT_PREDICTION }
    fun g(task: a, dense: Array<FloatArray>, texts: Array<String>): Array<String>? = null
}

object da2 { fun a(appId: String, result: String) {} }
