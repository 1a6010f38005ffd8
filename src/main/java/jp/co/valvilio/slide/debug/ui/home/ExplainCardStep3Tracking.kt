/*
 * Logs the third explain-card step through the fragment's tracking service.
 */
package jp.co.valvilio.slide.debug.ui.home

internal suspend fun trackExplainCardStep3(fragment: HomeFragment) {
    fragment.mAdTrackingService.logExplainStep("step_3")
}
