package jp.co.valvilio.slide.feature.shorts.domain.tracking

/**
 * Click targets of a short video, sent as the target of the ShortClick behavior.
 */
enum class ShortsVideoClickActions(val value: String) {
    Close("close"),
    VideoDetail("video_detail"),
    PublisherInfo("publisher_info"),
}
