/*
 * Requests consent from the ConsentCoroutineModule held by AuthCoroutines and routes the result: a
 * Failed error goes to onFailure, and Success data goes to onSuccess. A null handler silently
 * drops that outcome.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.Failed
import com.valvilio.gap.ads.mission_core.Success

class AuthResultLambda(
    private val coroutineModule: AuthCoroutines,
    private val onFailure: ((RewardError) -> Unit)?,
    private val onSuccess: ((AuthModel) -> Unit)?
) {
    suspend fun execute() {
        val result = coroutineModule.coroutineModule.provideConsent()
        when (result) {
            is Failed -> {
                onFailure?.invoke(result.error)
            }
            is Success -> {
                onSuccess?.invoke(result.data)
            }
        }
    }
}
