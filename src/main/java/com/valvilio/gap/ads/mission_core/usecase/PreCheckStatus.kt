package com.valvilio.gap.ads.mission_core.usecase

/** What the SDK state allows before an API call. */
enum class PreCheckStatus {
    VALID,
    EMPTY_TOKEN,
    INACTIVE_SDK,
    USER_NOT_CONSENT,
}
