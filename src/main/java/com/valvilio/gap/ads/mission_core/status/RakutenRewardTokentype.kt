package com.valvilio.gap.ads.mission_core.status

/** Kind of the access token the host app hands to the SDK. */
enum class RakutenRewardTokentype {
    RAKUTEN_AUTH,
    RAE,
    RID,
}
