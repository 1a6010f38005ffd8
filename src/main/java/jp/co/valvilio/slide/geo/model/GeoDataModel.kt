/*
 * Represents a location reading as either latitude, longitude and timestamp, or a single Invalid
 * marker whose equality, hash and string behave like a value.
 */
package jp.co.valvilio.slide.geo.model

sealed class GeoDataModel {
    data class GeoData(val latitude: Float, val longitude: Float, val timestamp: Long) : GeoDataModel()
    object Invalid : GeoDataModel() {
        override fun equals(other: Any?): Boolean = this === other || other is Invalid

        // Fixed hash shared by every Invalid reference
        override fun hashCode(): Int = -166663366

        override fun toString(): String = "Invalid"
    }
}
