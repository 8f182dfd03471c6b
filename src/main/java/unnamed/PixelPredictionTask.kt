package unnamed

import org.json.JSONObject
import java.util.Locale

class PixelPredictionTask (val predictor: SuggestedEventsListener, val eventParams: JSONObject, val activityName: String, val appId: String) :
    Runnable
{
    override fun run()
    {
        // Stops at once if this task is listed in CrashShield.crashingObjects; the outer Throwable
        // handler reports this task to CrashShield.handleThrowable.
        if (CrashShield.crashingObjects.contains(this))
        {
            return
        }
        try
        {
            val context = FacebookSdk.getApplicationContext()
            var lan = FacebookUtility.getLanguage(context)
            // Without a language value nothing is predicted.
            if (lan == null)
            {
                return
            }
            lan = lan.lowercase(Locale.getDefault())
            val feature = FeatureExtractor.getDenseFeatures(lan, eventParams)
            // Read the predictor's text unless its class is marked as crashing
            var predictorText: String? = null
            // A failure reading the text is reported and the prediction continues with null text.
            if (!CrashShield.crashingObjects.contains(SuggestedEventsListener::class.java))
            {
                try
                {
                    predictorText = predictor.text
                }
                catch (e: Throwable)
                {
                    CrashShield.handleThrowable(SuggestedEventsListener::class.java, e)
                }
            }
            val textFeature = FeatureExtractor.getTextFeature(
                    activityName, predictorText, lan
            )
            if (feature != null)
            {
                val labels = ModelManager.predict(
                        ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                        arrayOf(feature),
                        arrayOf(textFeature)
                )
                if (labels != null)
                {
                    // Only the first label is used; it is always recorded for appId, but "other"
                    // is not passed to the listener.
                    val result = labels[0]
                    PredictionHistory.addPrediction(appId, result)
                    if (result != "other")
                    {
                        SuggestedEventsListener.Predictions.process(SuggestedEventsListener.current, result, activityName, feature)
                    }
                }
            }
        }
        catch (e: Exception)
        {}
        catch (e: Throwable)
        {
            CrashShield.handleThrowable(this, e)
        }
    }

}
