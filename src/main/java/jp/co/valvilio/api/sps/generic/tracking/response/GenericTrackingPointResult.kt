/*
 * Holds whether points were granted and the points count.
 */
package jp.co.valvilio.api.sps.generic.tracking.response

data class GenericTrackingPointResult(
    val pointsGranted: Boolean,
    val points: Int
)
