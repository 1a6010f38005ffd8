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
            lat = latitude,
            lon = longitude,
            altitude = altitude,
            spd = speed,
            accuracy = accuracy,
            provider = provider,
            bearing = bearing,
            ts = timestamp,
            src = source,
            ip = connectionParams.ipAddress,
            platform = connectionParams.platform,
            mcn = connectionParams.mcn,
            connTech = connectionParams.mNetworkType,
            adId = connectionParams.advertisingId,
            geoEventType = userAction,
            geoEventId = geoEventId,
            // event type 4 is reported and looked up as 3
            eventType?.toInt()?.let { if (it == 4) 3 else it },
            geofence = geofence,
            currentTransition = eventType?.toInt()?.let {
                geofence?.transitionMap?.
                get(
                    if (it == 4) 3 else it
                )?.get(
                    0
                )
            },
            newTransition = eventType?.toInt()?.let {
                geofence?.transitionMap?.
                get(
                    if (it == 4) 3 else it
                )?.get(
                    1
                )
            },
            ckpDeviceId = Ckp
                .deviceIdentifier(context),
            userId = GeoUserCache.getInstance(context).userId,
            easId = GeoUserCache.getInstance(context).easyId
        )
    }
}
