/*
 * Tracking KPI outcome: a success flag and an optional error, null by default.
 */
package jp.co.valvilio.api.slide.generic.model

@KeepClassMembers
data class TrackingKpiResult(
  val success: Boolean,
  val error: TrackingKpiError? = null
)
