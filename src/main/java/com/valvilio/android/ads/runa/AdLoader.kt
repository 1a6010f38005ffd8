package com.valvilio.android.ads.runa

import android.content.Context
import android.os.Bundle
import com.valvilio.android.ads.runa.internal.di.DependencyContainer
import com.valvilio.android.ads.runa.internal.domain.delegate.MultipleAdLoaderProvider
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient

/**
 * Loads several [AdView]s with one bid request; the listener hears each view's result and then
 * [AdLoaderStateListener.onAllLoadsFinished].
 */
class AdLoader private constructor(
    private val context: Context,
    private val adViews: Array<AdView>,
    private val listener: AdLoaderStateListener?,
    private val property: Bundle
) {

    fun execute() {
        adViews.forEach {
            it.lock()
            it.prepare()
        }
        val provider = MultipleAdLoaderProvider.MultipleAdLoaderProviderBuilder(context)
            .withBannerAdClients(adViews.map { it as BannerAdClient }.toTypedArray())
            .withProperties(property)
            .also { builder -> listener?.let { builder.withListener(it) } }
            .build()
        DependencyContainer.AdLoaderViewModelHolder.create(this, provider).load()
    }

    class Builder(private val context: Context) {
        private val adViews = mutableListOf<AdView>()
        private var listener: AdLoaderStateListener? = null
        private var property = Bundle()

        fun add(vararg views: AdView) = apply { adViews.addAll(views) }

        fun setProperty(bundle: Bundle) = apply { property = bundle }

        fun with(stateListener: AdLoaderStateListener) = apply { listener = stateListener }

        fun build() = AdLoader(context, adViews.toTypedArray(), listener, property)
    }
}
