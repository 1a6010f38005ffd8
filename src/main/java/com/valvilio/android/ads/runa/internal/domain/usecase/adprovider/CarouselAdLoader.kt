package com.valvilio.android.ads.runa.internal.domain.usecase.adprovider

import com.valvilio.android.ads.runa.AdLoaderStateListener
import com.valvilio.android.ads.runa.internal.domain.delegate.AdLoaderFactory
import com.valvilio.android.ads.runa.internal.domain.delegate.AdCarouselConfig

/**
 * Use case that creates and runs an ad loader for carousel ads.
 * @param iCarouselAdProvider a provider that has the configurations of the carousel ads to be loaded.
 * */
internal class CarouselAdLoader(private val iCarouselAdProvider: AdCarouselConfig) : AdLoaderStateRegistrar {

    /**
     * Provides the [AdLoaderStateListener] to the loader so that this use case can listen any
     * of the loader's ad state.
     * */
    override fun registerListener(adLoaderStateListener: AdLoaderStateListener) {
        // Every call goes through create, build and execute again, so registering twice runs the
        // loader twice, each run reporting to its own listener.
        AdLoaderFactory.create(iCarouselAdProvider)
            .with(adLoaderStateListener)
            .build()
            .execute()
    }
}
