package com.valvilio.gap.ads.mission_core.dto

/** How a mission achievement is shown. */
enum class DisplayStyle {
    ModalOverlay,
    BannerStyle,
    AdBanner50,
    AdBanner250,
}
