/*
 * Describes a limited theme's start and end date-times and an enable flag, read by Gson from
 * snake_case keys.
 */
package jp.co.valvilio.slide.common.remoteconfig.model.config

import com.google.gson.annotations.SerializedName
import kotlinx.datetime.LocalDateTime

data class LimitedThemeConfig(
    @SerializedName(value = "start_date")
    val startDate: LocalDateTime,
    @SerializedName(value = "end_date")
    val endDate: LocalDateTime,
    @SerializedName(value = "is_enable")
    val isEnable: Boolean
)
