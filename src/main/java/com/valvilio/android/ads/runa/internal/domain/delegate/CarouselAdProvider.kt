/*
 * Turns a finished AdCarouselConfig into the pieces a carousel ad view needs: an adapter, a size
 * calculator and a loader, each created anew from the same config on every read. Its Builder keeps
 * most settings in its own fields and copies them into the base AdCarouselBuilder only when build
 * runs, while the property bundle and extra properties go to the base builder immediately. build
 * then applies all settings in one chain, finalizes the config and wraps it.
 */
package com.valvilio.android.ads.runa.internal.domain.delegate

import android.os.Bundle
import android.util.AttributeSet
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.CarouselAdStateListener
import com.valvilio.android.ads.runa.internal.presentation.adapter.CarouselAdapter
import com.valvilio.android.ads.runa.internal.presentation.adapter.BaseCarouselAdapter
import com.valvilio.android.ads.runa.internal.presentation.adapter.NestedCarouselAdapter
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup
import com.valvilio.android.ads.runa.internal.domain.usecase.adprovider.AdLoaderStateRegistrar
import com.valvilio.android.ads.runa.internal.domain.usecase.adprovider.CarouselAdLoader
import com.valvilio.android.ads.runa.internal.util.adsize.AdSizeCalculator
import com.valvilio.android.ads.runa.internal.util.adsize.CarouselAdSize
import org.json.JSONObject

internal class CarouselAdProvider private constructor(private val config: AdCarouselConfig) :
    AdPresenterDelegate {
    /**
     * When pager snapping is on the nested adapter is used, otherwise the plain one; a new adapter
     * is created on each read.
     */
    override val adapter: BaseCarouselAdapter
        get() = if (config.isPagerSnapEnabled) NestedCarouselAdapter(config)
        else CarouselAdapter(config)

    /**
     * Provides the abstract size calculation to the Carousel AdView.
     */
    override val adSizeCalculator: AdSizeCalculator
        get() = CarouselAdSize(config)

    override val adProviderFactory: AdLoaderStateRegistrar
        get() = CarouselAdLoader(config)
    override val screenDelegate: AdCarouselConfig
        get() = config

    /**
     * The carousel ad provider builder
     *
     * @param [baseBuilder] the base builder
     */
    internal class Builder(private val baseBuilder: AdCarouselBuilder) :
        CarouselAdDelegate<CarouselAdProvider> {
        constructor(viewGroup: RunaAdViewGroup) : this(
            baseBuilder = AdViewConfig.FACTORY.create(viewGroup),
        )

        /**
         * Reads and writes pass straight through to the base builder, so this bundle is not
         * captured at build time.
         */
        override var property: Bundle
            get() = baseBuilder.property
            set(value) {
                baseBuilder.property = value
            }
        override var attributeSet: AttributeSet? = null
        override var adSpotIds: Array<Pair<String, JSONObject>>? = null
        override var adSpotCodes: Array<Pair<String, JSONObject>>? = null
        override var adClients: Array<BannerAdClient>? = null
        override var carouselAdStateListener: CarouselAdStateListener? = null

        override var pagerSnapEnabled: Boolean = false

        override var nestedAdsSize: AdSize = AdSize.DEFAULT

        override var nestedAdsCustomWidth: Int = 0

        override var nestedAdsCustomHeight: Int = 0

        override var nestedAdsSpacing: Int = 0

        override var adsSeparatorWidth: Int = 0

        override var paddingStart: Int = 0

        override var paddingEnd: Int = 0

        override var indicatorEnabled: Boolean = false
        /**
         * Not part of the delegate interface; build passes it to the base builder as the loop
         * setting.
         */
        var snapToEdge: Boolean = false
        /**
         * Passed unchanged to setIndicatorBackground at build time unless the caller sets another
         * value.
         */
        override var indicatorBackground: Int = -1

        override fun withProperty(key: String, value: Any): Builder {
            // Applied to the base builder at once, unlike the field settings, which wait for
            // build.
            baseBuilder.putProperty(key, value)
            return this
        }

        /**
         * Each call re-applies every field to the same base builder, so settings changed between
         * two builds appear in the second config.
         */
        override fun build(): CarouselAdProvider = baseBuilder
            .setAttributeSet(attributeSet)
            .setAdSpotIds(adSpotIds)
            .setAdSpotCodes(adSpotCodes)
            .setAdClients(adClients)
            .setCarouselAdStateListener(listener = carouselAdStateListener)
            .setLoopEnabled(loopEnabled = snapToEdge)
            .setNestedAdsSize(nestedAdsSize)
            .setNestedCustomAdSize(nestedCustomWidth = nestedAdsCustomWidth, nestedCustomHeight = nestedAdsCustomHeight)
            .setSpaceBetweenAds(spaceBetweenAd = nestedAdsSpacing)
            .setAdsSeparatorWidth(adsSeparatorWidth)
            .setPaddings(paddingStart = paddingStart, paddingEnd = paddingEnd)
            .setPagerSnapEnabled(enabled = pagerSnapEnabled)
            .setIndicatorEnabled(enabled = indicatorEnabled)
            .setIndicatorBackground(color = indicatorBackground)
            .build()
            .let { builder -> CarouselAdProvider(config = builder) }
    }
}
