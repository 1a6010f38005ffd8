/*
 * Defines the collector stage that FailureFilterFlow uses, matching LoadFailureFilterCollector
 * under another name.
 */
package jp.co.valvilio.slide.feature.home.presentation

import jp.co.valvilio.slide.service.ad.runa.RunaWebView

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the Failure load state.
public class FailureFilterCollector<T>(collector: FlowCollector<T>) :FlowCollector<T>{
    private val collector = collector
    override suspend fun emit(value: T){
        // The value is cast before comparing, so a value that is not an AdLoadState makes the cast
        // throw.
        if((value as RunaWebView.AdLoadState) == RunaWebView.AdLoadState.Failure) {
        collector.emit(value)
        }
    }
}
