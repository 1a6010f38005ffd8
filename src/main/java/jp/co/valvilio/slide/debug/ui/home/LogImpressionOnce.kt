/*
 * Runs LogImpressionBlock on Dispatchers.Default and suspends the caller until that block returns.
 */
package jp.co.valvilio.slide.debug.ui.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun logImpressionOnce(fragment: HomeFragment) {
    withContext(Dispatchers.Default) {
        LogImpressionBlock(fragment)()
    }
}
