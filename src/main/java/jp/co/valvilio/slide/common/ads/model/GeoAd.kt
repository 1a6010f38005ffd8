/*
 * Pairs a location id with optional geofence data and optional appearance settings for a geo ad,
 * as a Parcelable that can travel in a Bundle or Intent. create returns a GeoAdData, whose
 * parceling code comes from @Parcelize.
 */
package jp.co.valvilio.slide.common.ads.model

import android.os.Parcelable
import jp.co.valvilio.api.sps.slide.geofence.model.SlideGeofenceGeoAdAppearanceConf
import jp.co.valvilio.api.sps.slide.geofence.model.SlideGeofenceGeofenceData
import kotlinx.parcelize.Parcelize

sealed class GeoAd : Parcelable {
    public companion object {
        @JvmStatic
        public fun create(
            locationId: Long,
            slideGeofenceGeofenceData: SlideGeofenceGeofenceData?,
            slideGeofenceGeoAdAppearanceConf: SlideGeofenceGeoAdAppearanceConf?
        ): GeoAd = GeoAdData(
            locationId, slideGeofenceGeofenceData, slideGeofenceGeoAdAppearanceConf
        )
    }

    public abstract val locationId: Long
    /**
     * Either nullable part may be absent, so readers must handle a GeoAd that carries only its
     * location id.
     */
    public abstract val slideGeofenceGeofenceData: SlideGeofenceGeofenceData?
    public abstract val slideGeofenceGeoAdAppearanceConf: SlideGeofenceGeoAdAppearanceConf?

    @Parcelize
    data class GeoAdData(
        override val locationId: Long,
        override val slideGeofenceGeofenceData: SlideGeofenceGeofenceData?,
        override val slideGeofenceGeoAdAppearanceConf: SlideGeofenceGeoAdAppearanceConf?
    ) : GeoAd()
}
