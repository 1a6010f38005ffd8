package com.valvilio.gap.ads.mission_core.api.status

/** Outcome of a mission claim. */
enum class RakutenRewardClaimStatus {
    SUCCESS,
    FAIL,
    NOTYET,
}
