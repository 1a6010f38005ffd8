/*
 * Records how many seconds a video was watched and when.
 */
package jp.co.valvilio.slide.feature.shorts.domain.model

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.serializers.LocalDateTimeIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * dateWatched serializes as an ISO 8601 string without a time zone.
 */
@Serializable
data class VideoEngagement(
    @SerialName("seconds_watched")
    val secondsWatched: Int,
    @SerialName("date_watched")
    @Serializable(with = LocalDateTimeIso8601Serializer::class)
    val dateWatched: LocalDateTime,
)
