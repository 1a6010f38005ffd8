/*
 * Holds a RakutenRewardAPI value together with a map of parameters.
 */
package com.valvilio.gap.ads.mission_core.data

import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPI

/**
 * Parameter values are typed Any, so none can be null.
 */
data class RakutenRewardAPILastCalled(
    val method: RakutenRewardAPI,
    val parameters: Map<String, Any>
)
