package com.valvilio.gap.ads.mission_core.modules.coroutine

/**
 * This is a simple lambda enclosed in a class for use in token aware retries
 * Pass in the module to be called when retry happens and the same method needs to be called
 */
class MissionListLambda(val host: RewardRequestHandler) {
    /**
     * Runs fetchMissionList again with the fail count passed in by the retry logic.
     */
    suspend operator fun invoke(failCount: Int) = host.fetchMissionList(failCount)
}
