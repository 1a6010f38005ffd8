package com.valvilio.gap.ads.mission_core.env

/** Server environment of the SDK (non-production builds only). */
enum class RakutenRewardEnv {
    LOCAL,
    INTRA,
    INTER,
    PRO,
}
