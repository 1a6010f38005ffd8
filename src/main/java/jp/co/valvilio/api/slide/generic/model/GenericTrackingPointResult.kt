/*
 * Pairs a flag saying whether points were granted with a point count.
 */
package jp.co.valvilio.api.slide.generic.model

data class GenericTrackingPointResult(
    val pointsGranted: Boolean,
    val points: Int
)
