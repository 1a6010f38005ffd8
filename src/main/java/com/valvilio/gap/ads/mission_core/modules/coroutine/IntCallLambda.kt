package com.valvilio.gap.ads.mission_core.modules.coroutine

/**
 * Exposes fetchUnclaimedList as a callable taking only the retry count.
 */
class IntCallLambda(private val repository: MissionCoroutineModule) {
    suspend operator fun invoke(retryCount: Int): Any? {
        return repository.fetchUnclaimedList(retryCount)
    }
}
