/*
 * Holds the connection details serialized as JSON. ipAddress and mNetworkType fall back to
 * GeoSDKUtil values when not given, and id sits outside the constructor.
 */
package com.valvilio.geosdk.storage

import com.valvilio.geosdk.util.GeoSDKUtil
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectionParams(
        val ipAddress: String? = GeoSDKUtil.getIpAddress(),
        val platform: String = "android",
        val mcn: String?,
        val mNetworkType: Int = GeoSDKUtil.networkType,
        val advertisingId: String?
) {
    var id: Int = 0
}
