/*
 * Deletes every stored invalid action on the helper's own dispatcher instead of the caller's
 * context.
 */
package com.valvilio.gap.ads.mission_core.modules

import kotlinx.coroutines.withContext

class DatabaseFlushCoroutine(
    private val module: AuthModule
) {
    suspend operator fun invoke() {
        withContext(module.invalidActionHelper.dispatcher) {
            module.invalidActionHelper.deleteAllInvalidActions()
        }
    }
}
