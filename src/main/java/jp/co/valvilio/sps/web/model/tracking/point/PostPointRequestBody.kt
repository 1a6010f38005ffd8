/*
 * Holds the serializable request payload for posting a tracking point; serverTracking may be null.
 */
package jp.co.valvilio.sps.web.model.tracking.point

import kotlinx.serialization.Serializable

@Serializable
data class PostPointRequestBody(
    val spsPlatform: String,
    val clientTimestamp: Int,
    /**
     * Action sent with the request.
     *
     * The secondary constructor always uses [ACTION_TAP_EGG].
     */
    val action: String,
    val id: String,
    val serverTracking: String?,
) {
    /**
     * Only for building in code: kotlinx.serialization decodes through the primary constructor, so
     * decoded input must carry action.
     */
    constructor(
        spsPlatform: String,
        clientTimestamp: Int,
        id: String,
        serverTracking: String?,
    ) : this(
        spsPlatform = spsPlatform,
        clientTimestamp = clientTimestamp,
        action = ACTION_TAP_EGG,
        id = id,
        serverTracking = serverTracking,
    )

    companion object {
        const val ACTION_TAP_EGG = "egg"
    }
}
