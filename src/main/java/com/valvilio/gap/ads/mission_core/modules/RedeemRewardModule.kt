/*
 * Holds the RedeemCoroutineModule that RedeemRewardCoroutine calls through.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.modules.coroutine.RedeemCoroutineModule

import kotlinx.coroutines.CoroutineScope

class RedeemRewardModule(
    val coroutineModule: RedeemCoroutineModule,
    coroutineScope: CoroutineScope
) {

}
