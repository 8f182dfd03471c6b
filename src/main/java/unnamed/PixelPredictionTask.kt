package unnamed

import org.json.JSONObject
import java.util.Locale

class PixelPredictionTask (val predictor: jc3, val eventParams: JSONObject, val activityName: String, val appId: String) :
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
            val context = mu0.b()
            var lan = ba3.l(context)
            // Without a language value nothing is predicted.
            if (lan == null)
            {
                return
            }
            lan = lan.lowercase(Locale.getDefault())
            val feature = mv0.a(lan, eventParams)
            // Read the predictor's text unless its class is marked as crashing
            var predictorText: String? = null
            // A failure reading the text is reported and the prediction continues with null text.
            if (!CrashShield.crashingObjects.contains(jc3::class.java))
            {
                try
                {
                    predictorText = predictor.i
                }
                catch (e: Throwable)
                {
                    CrashShield.handleThrowable(jc3::class.java, e)
                }
            }
            val textFeature = mv0.c(
                    activityName, predictorText, lan
            )
            if (feature != null)
            {
                val lables = dz1.g(
                        dz1.a.MTML_APP_EVENT_PREDICTION,
                        arrayOf(feature),
                        arrayOf(textFeature)
                )
                if (lables != null)
                {
                    // Only the first label is used; it is always recorded for appId, but "other"
                    // is not passed to jc3.
                    val result = lables[0]
                    da2.a(appId, result)
                    if (result != "other")
                    {
                        jc3.a.a(jc3.n, result, activityName, feature)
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
