package com.valvilio.gap.ads.mission_core.status

/** Result of asking the user for consent. */
enum class RakutenRewardConsentStatus {
    CONSENT_PROVIDED,
    CONSENT_NOT_PROVIDED,
    CONSENT_FAILED,
    CONSENT_PROVIDED_RESTART_SESSION_FAILED,
}
