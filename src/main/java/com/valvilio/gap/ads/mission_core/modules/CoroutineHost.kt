/*
 * Holds the RewardRequestHandler that the fetch and action dispatch classes reach through
 * coroutineModule.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.modules.coroutine.RewardRequestHandler
import kotlinx.coroutines.CoroutineScope

class CoroutineHost(
    val coroutineModule: RewardRequestHandler,
    coroutineScope: CoroutineScope
)
