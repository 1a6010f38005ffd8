/*
 * Wraps a flow of ad load states so that collecting it yields only Failure values. Each collect
 * routes the source through FailureFilterCollector.
 */
package jp.co.valvilio.slide.feature.home.presentation

import jp.co.valvilio.slide.service.ad.runa.RunaWebView

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class FailureFilterFlow(flow: Flow<RunaWebView.AdLoadState>):Flow<RunaWebView.AdLoadState>{
    private val flow=flow

    override suspend fun collect(collector: FlowCollector<RunaWebView.AdLoadState>) {
        // Values other than Failure never reach the downstream collector.
        flow.collect(FailureFilterCollector(collector))
    }
}
