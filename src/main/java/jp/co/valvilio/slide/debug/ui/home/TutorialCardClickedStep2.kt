/*
 * Reports a "step_2" event through the fragment's ad tracking service.
 */
package jp.co.valvilio.slide.debug.ui.home

private suspend fun tutorialCardClickedStep2(fragment: HomeFragment) {
  fragment.mAdTrackingService.trackEvent("step_2")
}
