/*
 * Lists error kinds as bare constants, with no numeric code or message attached to any of them.
 */
package com.valvilio.gap.ads.mission_core.api.status

enum class RakutenRewardAPIError {
    NETWORKERROR,
    INVALIDREQUEST,
    TOKENEMPTY,
    SDKNOTACTIVE,
    TOKENEXPIRE,
    APPCODEINVLID,
    USER_NOT_CONSENT,
    UNKNOWN,
    NOTSUPPORT,
    MISSION_REACHED_CAP, // reach capped
    UNDER_MAINTENANCE,
}
