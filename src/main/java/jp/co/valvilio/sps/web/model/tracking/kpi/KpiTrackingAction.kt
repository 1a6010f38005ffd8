package jp.co.valvilio.sps.web.model.tracking.kpi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A KPI event kind, sent under its short wire name.
 */
@Serializable
enum class KpiTrackingAction {
    @SerialName("clk") Click,
    @SerialName("egg") Engagement,
    @SerialName("imp") Impression,
    @SerialName("read") Read,
    @SerialName("rdr") Redirect,
    @SerialName("pte") PointEarn,
    @SerialName("eeg") EndEngagement,
    @SerialName("per") PlaybackError,
    @SerialName("mut") TapMute,
}
