/*
 * Suspending lookup whose Result can fail, or succeed with a null ID.
 */
package jp.co.valvilio.slide.core.util

interface AdjustIdProvider {
    suspend fun fetchAdjustId(): Result<String?>
}
