/*
 * Invoking starts an activity with the intent WebViewHelper.createIntent returns for the captured
 * context and model; the other arguments are constants, so every call passes identical arguments.
 */
package jp.co.valvilio.slide.debug.ui.home

import android.content.Context

import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.webview.WebViewHelper

class OpenWebViewLambda(private val context: Context, private val model: SlideAdModel) : () -> Unit {
    override fun invoke() {
        context.startActivity(
            WebViewHelper.createIntent(
                context,
                model,
                "Runa",
                "0",
                ScreenType.ALL
            )
        )
    }
}
