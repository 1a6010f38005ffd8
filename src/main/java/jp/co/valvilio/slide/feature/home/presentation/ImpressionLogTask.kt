/*
 * Logs impression data for the fragment on the Default dispatcher, suspending the caller until
 * logging finishes.
 */
package jp.co.valvilio.slide.feature.home.presentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImpressionLogTask(private val fragment: HomeFragment) {
    suspend fun run() {
        withContext(Dispatchers.Default) {
            fragment.logImpressionBlock()
        }
    }
}
