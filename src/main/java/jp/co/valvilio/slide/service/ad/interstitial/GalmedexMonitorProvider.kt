package jp.co.valvilio.slide.service.ad.interstitial

import com.galmedex.api.GalmedexMonitor

/**
 * Pairs a separate initialize step with access to a GalmedexMonitor.
 */
interface GalmedexMonitorProvider {
  fun initialize()
  val galmedexMonitor: GalmedexMonitor
}
