package com.valvilio.android.ads.runa.internal.domain.delegate

import android.content.Context
import android.os.Bundle
import com.valvilio.android.ads.runa.AdLoaderStateListener
import com.valvilio.android.ads.runa.internal.di.DependencyContainer
import com.valvilio.android.ads.runa.internal.domain.usecase.adprovider.AdProviderKind
import com.valvilio.android.ads.runa.internal.domain.usecase.adprovider.AdProviderType
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient

/**
 * Builder will be used to create single [AdLoader] for the multiple banner at a same time
 *
 * @property params The param of the loader that will be used in the [AdLoader]
 * @constructor Create instance of [MultipleAdLoaderProvider]
 */
internal class MultipleAdLoaderProvider private constructor(
    private val params: AdLoaderDelegate,
) : AdProviderDelegate {

    override val adProvider: AdProviderType
        get() {
            // The container is looked up but its result is not used.
            DependencyContainer.AdProviderHolder
            // Always MULTIPLE for this provider.
            return AdProviderKind.MULTIPLE
        }

    /**
     * These params keep the builder, so they read its current banners, listener and bundle.
     */
    override val adLoader: AdLoaderDelegate get() = params

    class MultipleAdLoaderProviderBuilder(private val builder: AdLoaderBuilderDelegate) {

        /**
         * Each builder made this way starts with its own empty bundle and no banners.
         */
        constructor(context: Context) : this(AdLoaderBuilderImpl.FACTORY.create(context))

        /**
         * Convert the builder into [MultipleAdLoaderProvider] object
         */
        fun build(): MultipleAdLoaderProvider = MultipleAdLoaderProvider(builder.build())

        /**
         * Add the key-value pair into current [AdLoaderParams]
         * @returns [MultipleAdLoaderProviderBuilder]
         */
        fun withProperty(key: String, property: Any) = this.also {
            // The value goes into the current bundle. A later withProperties replaces that bundle
            // and drops it; after withProperties it is written into the Bundle passed there.
            builder.putProperty(key, property)
        }

        /**
         * Set the listener into the [AdLoaderParams]
         * @returns [MultipleAdLoaderProviderBuilder]
         */
        fun withListener(listener: AdLoaderStateListener) = this.also {
            builder.withStateListener(listener)
        }

        /**
         * Set list of the banner client must be in [AdLoaderParams]
         * @returns [MultipleAdLoaderProviderBuilder]
         */
        fun withBannerAdClients(bannerAdClientList: Array<BannerAdClient>) = this.also {
            // Must be called before the loader asks for banners, or getBanners throws.
            builder.withBanners(bannerAdClientList)
        }

        /**
         * Set the bundle data into [AdLoaderParams]
         * @returns [MultipleAdLoaderProviderBuilder]
         */
        fun withProperties(property: Bundle) = this.also {
            // Replaces the whole bundle; it does not merge into it.
            builder.setProperty(property)
        }
    }
}
