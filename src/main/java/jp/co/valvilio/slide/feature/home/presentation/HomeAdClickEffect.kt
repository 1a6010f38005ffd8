/*
 * Watches a web view's state through snapshot reads, passes the results through filterAdClicked,
 * and hands them to a collector holding the handler, ad model and web view.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.compose.runtime.snapshotFlow
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import kotlinx.coroutines.flow.k

internal suspend fun homeAdClickEffect(
    webView: RunaWebView,
    onAdClick: (SlideAdModel) -> Unit,
    adModel: SlideAdModel,
) {
    // The call suspends until the flow ends or the calling coroutine is cancelled.
    snapshotFlow { AdWebViewState(webView) }
        .k()
        .filterAdClicked()
        .collect(AdClickCollector(onAdClick, adModel, webView))
}
