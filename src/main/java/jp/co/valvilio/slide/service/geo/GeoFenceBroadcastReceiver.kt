/*
 * Receives geofence event broadcasts, reads a GeofenceEventLog from the "data" extra and handles
 * it on one background thread. The eventDetail JSON is parsed into a string map; when eventAction
 * parses to 1 and parsing succeeded, the map goes to notificationDataHandler. Every event is
 * logged.
 */
package jp.co.valvilio.slide.service.geo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvilio.geosdk.data.GeofenceEventLog
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.slide.common.push.NotificationDataHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * This class is used to receive the event from the geo fence SDK.
 */
@Singleton
class GeoFenceBroadcastReceiver @Inject constructor(): BroadcastReceiver() {
    /**
     * One thread serves all events, so launched blocks run one at a time in arrival order, off the
     * thread calling onReceive.
     */
    val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    @Inject
    lateinit var notificationDataHandler: NotificationDataHandler

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            val data = it.getParcelableExtra<GeofenceEventLog>("data") ?: return
            CoroutineScope(dispatcher).launch {

                val eventType = data.evenType ?: 0
                // A non-numeric action becomes null and is never forwarded.
                val eventAction = data.eventAction?.toIntOrNull()
                // Malformed JSON yields null instead of throwing: forwarding is skipped, logging
                // still runs.
                val eventDetail = try {
                    val type = object : TypeToken<Map<String, String>>() {}.type
                    Gson().fromJson<Map<String, String>>(data.eventDetail, type)
                } catch (e: Exception) {
                    null
                }
                if(eventAction == 1 && eventDetail != null) {
                    notificationDataHandler.handleRemoteMessage(eventDetail, null)
                }
                Timber.d("[GEO]" + "[Geofence]" + "[EventType]$eventType" + "[EventAction]$eventAction" + "[EventDetail]$eventDetail")
            }
        }
    }

    companion object
}
