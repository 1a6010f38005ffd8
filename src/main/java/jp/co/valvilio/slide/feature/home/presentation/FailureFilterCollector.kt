/*
 * Wraps a downstream collector as the filtering stage that LoadFailureFilterFlow collects its
 * source through.
 */
package jp.co.valvilio.slide.feature.home.presentation

import jp.co.valvilio.slide.service.ad.runa.RunaWebView

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the Failure load state.
public class LoadFailureFilterCollector<T>(collector: FlowCollector<T>) :FlowCollector<T>{
    private val collector = collector
    override suspend fun emit(value: T){
        // The value is cast before comparing, so T must in practice be AdLoadState; a value of
        // another type makes the cast throw.
        if((value as RunaWebView.AdLoadState) == RunaWebView.AdLoadState.Failure) {
        collector.emit(value)
        }
    }
}
