package com.valvilio.android.ads.runa.internal.domain.delegate

import android.content.Context
import android.os.Bundle
import com.valvilio.android.ads.runa.AdLoaderStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import com.valvilio.android.ads.runa.internal.util.putAnyValue

/**
 * The builder will be used to create a [AdLoaderParams] object.
 * @property context is the [Context] of the loader
 * @property property is the [Bundle] object to store any key value that use as a parameter for
 * the [AdLoaderDelegate]
 */
internal class AdLoaderBuilderImpl(val context: Context) : AdLoaderBuilderDelegate {

    /**
     * Each call returns a new builder with no banners, no listener and an empty bundle.
     */
    companion object FACTORY {
        fun create(context: Context): AdLoaderBuilderDelegate = AdLoaderBuilderImpl(context)
    }
    /**
     * Stays null until withBanners is called; AdLoaderParamsImpl throws on null.
     */
    private var bannerAdClients: Array<BannerAdClient>? = null
    private var listener: AdLoaderStateListener? = null

    private var property: Bundle = Bundle()

    /**
     * The params wrap this builder and do not copy it, so later changes show through.
     */
    override fun build(): AdLoaderDelegate = AdLoaderParamsImpl(this as AdLoaderBuilderDelegate)

    override fun getBanners(): Array<BannerAdClient>? = bannerAdClients

    override fun getStateListener(): AdLoaderStateListener? = listener

    override fun withStateListener(listener: AdLoaderStateListener?): AdLoaderBuilderDelegate =
        this.also {
            this.listener = listener
        }

    /**
     * The array is stored by reference, not copied.
     */
    override fun withBanners(bannerAdClients: Array<BannerAdClient>): AdLoaderBuilderDelegate = this.also {
        this.bannerAdClients = bannerAdClients
    }

    override fun getProperty(): Bundle = property

    /**
     * Writes into whichever bundle is current, including one given to setProperty.
     */
    override fun putProperty(key: String, value: Any): AdLoaderBuilderDelegate = this.also {
        property.putAnyValue(key, value)
    }

    override fun setProperty(property: Bundle): AdLoaderBuilderDelegate = this.also {
        // Earlier putProperty values are dropped, and later ones change the caller's Bundle.
        this.property = property
    }
}
