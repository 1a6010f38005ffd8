/*
 * Serializable reply to a point post, giving whether points were granted and a points count.
 */
package jp.co.valvilio.sps.web.model.tracking.point

import kotlinx.serialization.Serializable

@Serializable
data class PostPointResponseBody(
    val pointsGranted: Boolean,
    val points: Int,
)
