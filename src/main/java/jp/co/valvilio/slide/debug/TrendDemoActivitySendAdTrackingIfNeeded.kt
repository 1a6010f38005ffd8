/*
 * Delegates straight to the activity's ad tracking service; no condition is checked here.
 */
package jp.co.valvilio.slide.debug

internal suspend fun TrendDemoActivity.sendAdTrackingIfNeeded() = mAdTrackingService.sendAdTracking()
