/*
 * Supplies ScreenSdk.INSTANCE as a zero-argument function, reading it on each call.
 */
package jp.co.valvilio.sps.web.webview

import jp.co.valvilio.sps.web.ScreenSdk

internal object ScreenSdkInitializer : () -> ScreenSdk {
    override fun invoke() = ScreenSdk.INSTANCE
}
