/*
 * Holds the MissionCoroutineModule that the mission achievement coroutines call through.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.modules.coroutine.MissionCoroutineModule

import kotlinx.coroutines.CoroutineScope

class MissionAchievementModule(
    val coroutineModule: MissionCoroutineModule,
    coroutineScope: CoroutineScope
) {

}
