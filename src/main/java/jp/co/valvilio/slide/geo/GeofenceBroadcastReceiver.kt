/*
 * Receives geofence transition broadcasts and forwards each triggering geofence to the injected
 * NotificationDataHandler as a small key-value map. onReceive validates the event and maps the
 * transition to an ENTER, DWELL or EXIT label. handleGeofenceEvent then builds one map per
 * geofence on a background coroutine.
 */
package jp.co.valvilio.slide.geo

import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.common.push.NotificationDataHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class GeofenceBroadcastReceiver : Hilt_GeofenceBroadcastReceiver() {

    @Inject
    lateinit var notificationDataHandler: NotificationDataHandler

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt injects notificationDataHandler inside this super call, so it must run before
        // anything reads the lateinit field.
        super.onReceive(context, intent)
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        // A null event does not return here; its transition is then null, so the when below
        // matches nothing.
        if (geofencingEvent != null && geofencingEvent.hasError()) {
            Timber.e("[Geofence] Error: ${geofencingEvent.errorCode}")
            return
        }

        val geofenceTransition = geofencingEvent?.geofenceTransition
        val triggeringGeofences = geofencingEvent?.triggeringGeofences

        // Transition codes other than these three are ignored silently.
        when (geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> {
                Timber.d("[Geofence] Entered: ${triggeringGeofences?.map { it.requestId }}")
                handleGeofenceEvent("ENTER", triggeringGeofences)
            }

            Geofence.GEOFENCE_TRANSITION_DWELL -> {
                Timber.d("[Geofence] Dwelling: ${triggeringGeofences?.map { it.requestId }}")
                handleGeofenceEvent("DWELL", triggeringGeofences)
            }

            Geofence.GEOFENCE_TRANSITION_EXIT -> {
                Timber.d("[Geofence] Exited: ${triggeringGeofences?.map { it.requestId }}")
                handleGeofenceEvent("EXIT", triggeringGeofences)
            }
        }
    }

    fun handleGeofenceEvent(eventType: String, triggeringGeofences: List<Geofence>?) {
        // A fresh scope is created per call and never awaited, so onReceive returns before
        // handling finishes.
        CoroutineScope(Dispatchers.IO).launch {
            // Sử dụng NotificationDataHandler để xử lý từng sự kiện Geofence
            triggeringGeofences?.forEach { geofence ->
                val notificationData = mapOf(
                    "event_type" to eventType,
                    "geofence_id" to geofence.requestId,
                    "timestamp" to System.currentTimeMillis().toString()
                )
                // Two entered geofences, for example, produce two calls, each carrying "ENTER",
                // its own request id and the current millisecond timestamp.
                notificationDataHandler.handleRemoteMessage(notificationData, null)
            }
        }
    }
}
