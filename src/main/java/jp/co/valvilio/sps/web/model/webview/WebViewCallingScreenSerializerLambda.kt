/*
 * Invoking this object returns EnumsKt.a's result for WebViewCallingScreen, given its enum values,
 * five names (home, lock, widget, claim, search) and five null annotation entries.
 */
package jp.co.valvilio.sps.web.model.webview

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.EnumsKt

internal object WebViewCallingScreenSerializerLambda : Function0<KSerializer<WebViewCallingScreen>> {
    override operator fun invoke(): KSerializer<WebViewCallingScreen> = EnumsKt.a("jp.co.valvilio.sps.web.model.webview.WebViewCallingScreen", WebViewCallingScreen.values(), arrayOf<String>("home", "lock", "widget", "claim", "search"), arrayOf<Array<Annotation>?>(null, null, null, null, null))
}
