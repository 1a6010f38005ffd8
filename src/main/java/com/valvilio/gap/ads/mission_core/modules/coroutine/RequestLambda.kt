package com.valvilio.gap.ads.mission_core.modules.coroutine

/**
 * Binds the action code so a retry helper can re-run logAction with only the retry count.
 */
class RequestLambda(private val handler: RewardRequestHandler, private val actionCode: String) : suspend (Int) -> Any? {
    override suspend fun invoke(currentRetry: Int): Any? {
        return handler.logAction(actionCode, currentRetry)
    }
}
