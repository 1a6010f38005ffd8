/*
 * Reports a "login" event through the fragment's ad tracking service.
 */
package jp.co.valvilio.slide.debug.ui.home

private suspend fun tutorialCardClickedLogin(fragment: HomeFragment) {
  fragment.mAdTrackingService.trackEvent("login")
}
