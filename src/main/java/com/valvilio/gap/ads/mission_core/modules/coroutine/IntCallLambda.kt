package com.valvilio.gap.ads.mission_core.modules.coroutine

/**
 * Exposes fetchUnclaimedList as a callable taking only the unclaimed-list start value.
 */
class IntCallLambda(private val repository: MissionCoroutineModule) {
    suspend operator fun invoke(unclaimedListStart: Int): Any? {
        return repository.fetchUnclaimedList(unclaimedListStart)
    }
}
