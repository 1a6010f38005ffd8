/*
 * Serializes Payload into one flat JSON object with Moshi by writing each field by hand. The
 * location, platform and identifier fields are written unconditionally. easyId and userId are
 * added only when non-null, and the userAction JSON string is spread into top-level keys. A
 * non-null geofence selects the event branch; otherwise the network fields and speed are written.
 * Reading returns the decoded Payload unchanged.
 */
package com.valvilio.geosdk.data

import com.valvilio.geosdk.api.TimestampUtils
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer
import org.json.JSONObject

internal class PayloadAdapter {
    @ToJson
    fun toJson(writer: JsonWriter, payload: Payload) {
        writer.beginObject()

        with(writer) {
            name("latitude").value(payload.latitude)
            name("longitude").value(payload.longitude)
            name("altitude").value(payload.altitude)
            name("accuracy").value(payload.accuracy)
            name("provider").value(payload.provider)
            name("bearing").value(payload.bearing)
            // The epoch-millisecond timestamp becomes an ISO 8601 string under the key
            // geoTimestamp.
            name("geoTimestamp").value(TimestampUtils.getISO8601StringForDate(payload.timestamp))
            name("platform").value(payload.platform)
            name("advertisingId").value(payload.advertisingId)
            name("deviceId").value(payload.deviceId)
            // Unlike the fields above, these lowercase keys are left out entirely when null.
            payload.easyId?.let {
                name("easyid").value(it)
            }
            payload.userId?.let {
                name("userid").value(it)
            }
            payload.userAction?.let {
                // userAction must hold a JSON object, or the JSONObject constructor throws. Each
                // of its keys becomes a top-level field, with its value written through getString.
                val jsonObj = JSONObject(payload.userAction)
                val keys = jsonObj.keys()
                for (strKey in keys) {
                    name(strKey).value(jsonObj.getString(strKey))
                }
            }

            if (payload.geofence != null) {
                // Event type 4 is reported as 3
                name("eventType").value(if (payload.evenType == 4 ) 3 else payload.evenType)
                val jsonObj = JSONObject().apply {
                    put("id", payload.geofence.id)
                    put("name", payload.geofence.name)
                    put("externalId", payload.geofence.externalId)
                    put("latitude", payload.geofence.latitude)
                    put("longitude", payload.geofence.longitude)
                    put("radius", payload.geofence.radius)
                }
                // Geofence is written as raw JSON rather than as a string
                name("geofence").value(Buffer().writeUtf8(jsonObj.toString()))
                payload.eventAction?.let {
                    name("eventAction").value(payload.eventAction)
                }
                payload.eventDetail?.let {
                    name("eventDetail").value(payload.eventDetail)
                }
            } else {
                name("mcn").value(payload.mcn)
                name("mnetw").value(payload.mnetw)
                name("ipAddress").value(payload.ipAddress)
                name("speed").value(payload.speed)
            }
        }

        writer.endObject()
    }

    /**
     * Moshi decodes the Payload first, and this method returns it as is.
     */
    @FromJson
    private fun fromJson(payload: Payload): Payload {
        return payload
    }
}
