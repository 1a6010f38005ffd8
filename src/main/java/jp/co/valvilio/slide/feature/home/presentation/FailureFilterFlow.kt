/*
 * Wraps a flow of ad load states so that collecting it yields only its Failure values. The source
 * is collected anew on each collect call.
 */
package jp.co.valvilio.slide.feature.home.presentation

import jp.co.valvilio.slide.service.ad.runa.RunaWebView

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class LoadFailureFilterFlow(flow: Flow<RunaWebView.AdLoadState>):Flow<RunaWebView.AdLoadState>{
    private val flow=flow

    override suspend fun collect(collector: FlowCollector<RunaWebView.AdLoadState>) {
        // States other than Failure are consumed here, so the downstream collector may receive
        // nothing.
        flow.collect(LoadFailureFilterCollector(collector))
    }
}
