package com.valvilio.android.ads.runa.internal.domain.delegate

import android.content.Context
import android.os.Bundle
import com.valvilio.android.ads.runa.AdLoaderStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient

/**
 * Manage data that will be used for the param to create [AdLoader]
 * @property builder This usually is data that parsed to the [AdLoader] during creation.
 */
internal class AdLoaderParamsImpl(private val builder: AdLoaderBuilderImpl) : AdLoaderDelegate {

    /**
     * Only AdLoaderBuilderImpl is accepted; any other builder throws ClassCastException here.
     */
    constructor(providerBuilder: AdLoaderBuilderDelegate) : this(providerBuilder as AdLoaderBuilderImpl)

    override val context: Context get() = builder.context

    override val stateListener: AdLoaderStateListener? get() = builder.getStateListener()
    /**
     * Throws if withBanners was never called, so the loader cannot start without banners.
     */
    override val banners: Array<BannerAdClient> get() = builder.getBanners() ?: throw NullPointerException("Must be add AdView to AdLoader.")
    override val property: Bundle get() = builder.getProperty()
}
