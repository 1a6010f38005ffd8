/*
 * Suspending callable that ignores its scope and asks the receiver's reportModule to present UI
 * for arg.
 */
package com.valvilio.gap.ads.mission_core.usecase

import kotlinx.coroutines.CoroutineScope

internal class SuspendingCallLambda(
    val receiver: InvalidActionChecker,
    val arg: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        receiver.reportModule.presentUi(arg)
    }

}
