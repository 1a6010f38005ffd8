/*
 * Handles the point card tap by tracking the barcode click, then asking the host activity to show
 * the barcode.
 */
package jp.co.valvilio.slide.debug.ui.home

import jp.co.valvilio.slide.debug.TrendDemoActivity
import jp.co.valvilio.slide.service.tracking.ClickView

internal class HomeFragmentPointCardClickListener(private val activity: TrendDemoActivity) : () -> Unit {
  override fun invoke() {
    activity.clickTrackingService.track(ClickView.home_header_barcode_click)
    activity.showBarcode()
  }
}
