/*
 * Immutable serializable value of location fields, each nullable with no default.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidrequest

import java.io.Serializable

public data class Geo(
    val lat: Float?,
    val lon: Float?,
    val type: Int?,
    val country: String?,
    val region: String?,
    val regionfips104: String?,
    val metro: String?,
    val city: String?,
    val zip: String?,
    val utcoffset: Int?,
    val ext: Ext?
) : Serializable {
    /**
     * Must stay Serializable because Geo holds it in ext, and Java serialization writes it along
     * with Geo.
     */
    public data class Ext(
        val id: String?
    ) : Serializable
}
