/*
 * Holds a tracking KPI failure's error code and whether it can be retried.
 */
package jp.co.valvilio.api.slide.generic.model

@KeepClassMembers
data class TrackingKpiError(
  val errorCode: String,
  val retryable: Boolean
)
