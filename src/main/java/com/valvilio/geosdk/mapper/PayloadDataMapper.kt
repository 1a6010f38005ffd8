/*
 * Builds an upload Payload from one stored LocationModel. It copies the location and connection
 * fields, then adds a device identifier and the cached user and easy IDs, which need a Context to
 * look up. Geofence transition details come from the model's geofence transitionMap, keyed by the
 * normalized event type.
 */
package com.valvilio.geosdk.mapper

import android.content.Context
import com.valvilio.geosdk.data.Ckp
import com.valvilio.geosdk.data.Payload
import com.valvilio.geosdk.storage.LocationModel
import com.valvilio.geosdk.util.GeoUserCache

internal class PayloadDataMapper(private val locationModel: LocationModel) {

    /**
     * Maps the [LocationModel] to a [Payload] object.
     *
     * @param context Reference to [Context].
     *
     * @return [Payload] instance.
     */
    fun toPayload(context: Context): Payload = with(locationModel) {
        Payload(
            latitude = latitude,
            longitude = longitude,
            altitude = altitude,
            speed = speed,
            accuracy = accuracy,
            provider = provider,
            bearing = bearing,
            timestamp = timestamp,
            source = source,
            ipAddress = connectionParams.ipAddress,
            platform = connectionParams.platform,
            mcn = connectionParams.mcn,
            mnetw = connectionParams.mNetworkType,
            advertisingId = connectionParams.advertisingId,
            userAction = userAction,
            geoEventId = geoEventId,
            // event type 4 is reported and looked up as 3
            evenType = eventType?.toInt()?.let { if (it == 4) 3 else it },
            geofence = geofence,
            eventAction = eventType?.toInt()?.let {
                // eventAction is element 0 of the transition entry for the normalized type, so
                // eventType 4 reads transitionMap[3] element 0. It is null when eventType,
                // geofence, the map or that entry is null.
                geofence?.transitionMap?.
                get(
                    if (it == 4) 3 else it
                )?.get(
                    0
                )
            },
            eventDetail = eventType?.toInt()?.let {
                // eventDetail reads element 1 of the same entry, so both fields come from one list
                // per transition type.
                geofence?.transitionMap?.
                get(
                    if (it == 4) 3 else it
                )?.get(
                    1
                )
            },
            deviceId = Ckp
                .deviceIdentifier(context),
            userId = GeoUserCache.getInstance(context).userId,
            easyId = GeoUserCache.getInstance(context).easyId
        )
    }
}
