/*
 * Describes one local ad entry shaped for Gson JSON, where annotations map snake_case keys to
 * properties, and entries are ordered by priority through compareTo.
 */
package jp.co.valvilio.slide.common.firebase

import com.google.gson.annotations.SerializedName

class LocalAdClientConfig : Comparable<LocalAdClientConfig> {
    @SerializedName("ad_uuid")
    var adUuid: String? = null
    @SerializedName("ad_tracking_id")
    var adTrackingId: Long = 0
    @SerializedName("client_id")
    var clientId: Long = 0
    @SerializedName("first_position")
    var firstPosition: Int = 0
    @SerializedName("ad_count")
    var adCount: Int = 0
    /**
     * Spacing, priority and title have no annotation, so their property names are their JSON keys.
     */
    var spacing: Int = 0
    var priority: Long = 0
    @SerializedName("app_version")
    var appVersion: LocalAdVersion = LocalAdVersion()
    @SerializedName("android_version")
    var androidVersion: LocalAdVersion = LocalAdVersion()
    var title: String? = null
    @SerializedName("image_url")
    var imageUrl: String? = null

    /**
     * Orders by ascending priority, so with priorities 3 and 1 the entry with 1 sorts first.
     */
    override fun compareTo(other: LocalAdClientConfig): Int {
        return priority.compareTo(other.priority)
    }

}
