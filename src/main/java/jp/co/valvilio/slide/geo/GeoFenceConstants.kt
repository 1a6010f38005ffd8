package jp.co.valvilio.slide.geo

/**
 * Names shared by the geofence sender and receiver.
 */
class GeoFenceConstants {
    companion object {
        /** The broadcast action of geofence events (the action LocationHelper sends them with). */
        const val GEOFENCE_ACTION = "geofence"
    }
}
