package com.valvilio.gap.ads.mission_core.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so callers must handle any value being absent. The two banner fields
 * carry explicit JSON keys because those keys differ from the property names.
 */
internal data class MemberInfoResponse(

    /**
     * This is the current points of a user.
     */
    val currentPoints: Int?,

    /**
     * This is the unclaimed points of a user.
     */
    val unclaimedPoints: Int?,

    /**
     * This is a wall URL
     */
    val wallUrl: String?,

    /**
     * This is a full-screen URL
     */
    val fullScreenUrl: String?,

    /**
     * This is an AdPortal URL
     */
    val adportalUrl: String?,

    /**
     * This is a Ad banner URL
     */
    @SerializedName("missionadbanner_50Url")
    val adBanner50Url: String?,

    /**
     * This is a Ad banner URL
     */
    @SerializedName("missionadbanner_250Url")
    val adBanner250Url: String?,

    /**
     * This is a Poikatsu URL
     */
    val poikatsuUrl: String?,

    /**
     * This is SPS state
     */
    val spsEnabled: Boolean?,

    /**
     * This is translation dictionary returned from server
     */
    val translationsUrl: Map<String, String>?,
) : Serializable {
    companion object {
        /**
         * Keep this fixed so earlier serialized copies remain readable.
         */
        private const val serialVersionUID = 92116L
    }
}
