package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.modules.coroutine.MembersModule
import kotlinx.coroutines.CoroutineScope

/**
 * Groups MembersModule with a scope; the reward lambdas use only the module.
 */
class RewardCoroutines(
    val coroutineModule: MembersModule,
    val coroutineScope: CoroutineScope
)
