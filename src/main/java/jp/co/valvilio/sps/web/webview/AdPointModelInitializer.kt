/*
 * Builds a new default AdPointModel each time this private function object is invoked.
 */
package jp.co.valvilio.sps.web.webview

import jp.co.valvilio.sps.web.webview.model.AdPointModel

@Suppress("UNUSED", "KotlinDeprecation")
private object AdPointModelInitializer : () -> AdPointModel {

    override fun invoke(): AdPointModel = AdPointModel()
}
