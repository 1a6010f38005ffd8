package jp.co.valvilio.api.sps.generic.tracking.response

import com.google.gson.annotations.SerializedName

/**
 * Model class that is used to hold current ToS status information,
 * such as the bundle version and whether it has been accepted.
 */
data class GenericTosStatusResult(
    @SerializedName("bundleVersion")
    val bundleVersion: Int,
    @SerializedName("accepted")
    val accepted: Boolean
)
