package com.valvilio.gap.ads.mission_core.status

/** State of the reward SDK session, as told to every RakutenRewardListener. */
enum class RakutenRewardSDKStatus {
    ONLINE,
    OFFLINE,
    USER_NOT_CONSENT,
    TOKENEXPIRED,
    APPCODEINVALID,
}
