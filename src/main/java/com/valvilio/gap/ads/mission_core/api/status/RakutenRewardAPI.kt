/*
 * Enumerates reward API operations as bare constants, with no path, code or data attached to any
 * of them.
 */
package com.valvilio.gap.ads.mission_core.api.status

enum class RakutenRewardAPI {
    MEMBERINFO,
    LOGACTION,
    GETUNCLAIM,
    POINTHISTORY,
    CLAIM,
    GETMISSIONLIST,
    GETMISSIONLISTLITE,
    GETMISSIONDETAILS,
    PROVIDE_CONSENT,
    REDEEM_HISTORY,
    REDEEM_COUNT
}
