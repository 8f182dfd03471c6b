// Stands for the Facebook SDK's suggested-events pieces (click listener, SDK context, utility, feature extractor, on-device model manager, prediction history); no model here, so nothing is predicted.
package unnamed

import android.content.Context
import org.json.JSONObject

class SuggestedEventsListener(@JvmField val text: String?) {
    object Predictions { fun process(listener: SuggestedEventsListener?, result: String, activityName: String, feature: FloatArray) {} }
    companion object { val current: SuggestedEventsListener? = null }
}

/**
 * Gives null here, whereas the Facebook SDK returns the application context once initialized.
 */
object FacebookSdk { fun getApplicationContext(): Context? = null }

object FacebookUtility { fun getLanguage(context: Context?): String? = null }

object FeatureExtractor {
    fun getDenseFeatures(language: String, params: JSONObject): FloatArray? = null
    fun getTextFeature(activityName: String, text: String?, language: String): String = ""
}

object ModelManager {
    enum class Task { MTML_APP_EVENT_PREDICTION }
    fun predict(task: Task, dense: Array<FloatArray>, texts: Array<String>): Array<String>? = null
}

object PredictionHistory { fun addPrediction(appId: String, result: String) {} }
