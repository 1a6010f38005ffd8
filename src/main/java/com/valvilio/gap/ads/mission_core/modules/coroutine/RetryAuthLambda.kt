package com.valvilio.gap.ads.mission_core.modules.coroutine

/**
 * Binds the mission key so the retry logic can call back with only the fail count.
 */
class RetryAuthLambda(val host: RewardRequestHandler, private val missionKey: String) {
    // this lambda is used as passin to the retry method w/c will be run with the # of retry
    // it keeps the String argument that the retried call needs
    suspend operator fun invoke(failCount: Int) = host.fetchMissionDetails(missionKey, failCount)
}
