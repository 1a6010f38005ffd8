/*
 * Passes the activity and its pointCardParams to RPCManager with an empty listener, then tracks a
 * "barcode_click" event.
 */
package jp.co.valvilio.slide.webview

import jp.co.valvilio.sdtd.pointcard.sdk.RPCManager
import jp.co.valvilio.sdtd.pointcard.sdk.utility.RPCListener

class BarcodeClickAction(private val activity: WebViewActivity3) {

    operator fun invoke() {
        RPCManager.a.r(activity, activity.pointCardParams, object : RPCListener {
            override fun a() {}
        })
        activity.trackEvent("barcode_click")
    }
}
