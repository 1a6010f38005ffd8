package jp.co.valvilio.slide.common.type

import jp.co.valvilio.slide.geo.data.GeoDataCache
import jp.co.valvilio.slide.geo.model.GeoDataModel
import javax.inject.Inject

/**
 * Utilities for RAT tracking.
 *
 * @property geoDataCache Provides location data
 */
class RatTrackingSlideUtils @Inject constructor(
    private val geoDataCache: GeoDataCache
) {
    /**
     * Returns a Map containing common parameters for RAT event payloads.
     */
    suspend fun createParamsForRat(): Map<String, Any> {
        // A new map is built on every call, so nothing is shared between payloads.
        val params = HashMap<String, Any>()

        with(params) {
            // Track a generic "click" event.
            put("sps_action_type", "CLICK")

            // Both stay -1 unless the cache returns GeoData, so loc.lat and loc.long are always
            // present in the payload.
            var lat: Float = -1f
            var long: Float = -1f

            when (val result = geoDataCache.getGeoData()) {
                is GeoDataModel.GeoData -> {
                    lat = result.latitude
                    long = result.longitude
                }
                else -> {
                }
            }

            put("loc.lat", lat)
            put("loc.long", long)
        }

        return params
    }
}
