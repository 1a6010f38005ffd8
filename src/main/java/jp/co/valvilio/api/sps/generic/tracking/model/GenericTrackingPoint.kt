/*
 * Holds one tracking event: its action, id, a timestamp in seconds taken when the object is built,
 * a lowercase platform name and optional tracking data.
 */
package jp.co.valvilio.api.sps.generic.tracking.model

data class GenericTrackingPoint(

    val action: String,
    val id: String,

    // Seconds since the epoch
    val clientTimestamp: Long = System.currentTimeMillis() / 1000,

    val spsPlatform: String = "Android".lowercase(),

    val serverTracking: String? = null,

    val clientTracking: Map<String, Any>? = null,

    )
