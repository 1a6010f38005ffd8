/*
 * Runs one of two deferred jobs, chosen by the constructor that built the task. The tracker
 * constructor queues a JSON event and triggers sending. The other constructor forwards its
 * arguments to f0.a. Both share the generic private fields, and run casts each field according to
 * code, so each argument's position decides its role.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorEventListener
import com.applovin.impl.f0
import com.applovin.impl.sdk.o
import java.util.HashMap
import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsLoader
import jp.tjkapp.adfurikunsdk.moviereward.tracker.GlossomAdsEventTrackerBase
import org.json.JSONObject

/**
 * listenerOrUrl, sensorOrUniqueId and sdkOrParamString each hold a different type depending on
 * code. This is why run casts them per branch.
 */
class EventTrackingTask private constructor(
    private val code: Int,
    private val ms: Int,
    private val target: Any,
    private val listenerOrUrl: Any?,
    private val sensorOrUniqueId: Any?,
    private val sdkOrParamString: Any?
) : Runnable {

    constructor(
        tracker: GlossomAdsEventTrackerBase,
        targetUrl: String?,
        uniqueId: String?,
        paramString: String?,
        ms: Int
    ) : this(0, ms, tracker, targetUrl, uniqueId, paramString)

    constructor(
        target: f0,
        luminosityListener: SensorEventListener,
        sampler: Sensor,
        ms: Int,
        sdk: o
    ) : this(1, ms, target, luminosityListener, sampler, sdk)

    override fun run() {
        when (code) {
            0 -> {
                val tracker = target as GlossomAdsEventTrackerBase
                val targetUrl = listenerOrUrl as String?
                val uniqueId = sensorOrUniqueId as String?
                val paramString = sdkOrParamString as String?
                GlossomAdsEventTrackerBase.run {
                    try {
                        tracker.eventQueue?.let {
                            // A null URL becomes "". Example: url null, uniqueId "  ", method GET
                            // and ms 0 give {"url":"","bodyCompression":"0"}.
                            val jsonMap = HashMap<String, String>()
                            jsonMap["url"] = targetUrl ?: ""
                            if (uniqueId != null && !uniqueId.isBlank()) {
                                jsonMap["uniqueId"] = uniqueId
                            }
                            // The parameter string is included only for POST requests and only
                            // when it is not blank.
                            if (tracker.httpMethod == GlossomAdsLoader.HttpMethod.POST && paramString != null && !paramString.isBlank()) {
                                jsonMap["pramString"] = paramString
                            }
                            jsonMap["bodyCompression"] = ms.toString()

                            it.add(JSONObject(jsonMap))

                            // loadQueue receives the whole queue after the new event has been
                            // appended.
                            tracker.loadQueue(it)
                        }
                    } catch (e: Exception) {
                    }
                    // This call sits outside the try block, so a send is attempted even when
                    // eventQueue is null or building the event failed. An exception thrown here
                    // propagates.
                    tracker.sendNextEvent()
                }
            }
            else -> {
                // Code 1 casts each stored field back to the type the second constructor accepted
                // and passes them in f0.a's order.
                f0.a(target as f0, listenerOrUrl as SensorEventListener, sensorOrUniqueId as Sensor, ms, sdkOrParamString as o)
            }
        }
    }


}
