/*
 * Presents an AdViewConfig as the read-only AdCarouselConfig that the loader factory consumes.
 * Every getter reads the config's current field, so changes made after build are still reflected.
 * It derives two contexts from the ad view group: the group's own context, which views are built
 * with, and its application context, which the loader builder is given. It also converts the
 * public AdSize choice into the internal AdSizeType, attaching the custom width and height where
 * that type needs them.
 */
package com.valvilio.android.ads.runa.internal.domain.delegate

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Size
import com.valvilio.android.ads.runa.CarouselAdStateListener
import com.valvilio.android.ads.runa.internal.domain.model.AdSizeType
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup
import org.json.JSONObject

internal class AdViewSettingsReader(
    private val adViewConfig: AdViewConfig
) : AdCarouselConfig {

    /**
     * Passing any AdCarouselBuilder that is not an AdViewConfig makes this cast throw
     * ClassCastException.
     */
    constructor(provider: AdCarouselBuilder) : this(provider as AdViewConfig)

    override val context: Context
        get() = adViewConfig.adViewGroup.context

    /**
     * This is the application context derived from the ad view group's context, and it is the
     * context the loader builder receives.
     */
    override val hostContext: Context
        get() = context.applicationContext

    override fun getBannerAdClients(): Array<BannerAdClient> {
        return adViewConfig.bannerAdClients
    }

    override fun getPageCount(): Int {
        return adViewConfig.pageCount
    }

    override fun getAdsPerPage(): Int {
        return adViewConfig.adsPerPage
    }

    override fun getAttributes(): AttributeSet? {
        return adViewConfig.attributeSet
    }

    override fun getAdViewGroup(): RunaAdViewGroup {
        return adViewConfig.adViewGroup
    }

    override fun getAdSpotCodes(): Array<Pair<String, JSONObject?>> {
        return adViewConfig.adSpotCodes
    }

    override fun getAdSpotIds(): Array<Pair<String, JSONObject?>> {
        return adViewConfig.adSpotIds
    }

    override fun getAdsSeparatorWidth(): Int {
        return adViewConfig.adsSeparatorWidth
    }

    override fun getCarouselAdStateListener(): CarouselAdStateListener? {
        return adViewConfig.carouselAdStateListener
    }

    override fun getIndicatorBackground(): Int {
        return adViewConfig.indicatorBackground
    }

    override fun getNestedAdsSize(): AdSizeType {
        with(adViewConfig) {
            // The Size is built on every call but only the two custom branches carry it. For
            // example, width 320 and height 50 become Size(320, 50), while DEFAULT and ASPECT_FIT
            // ignore the numbers.
            val size = Size(nestedAdsCustomWidth, nestedAdsCustomHeight)
            // This when is an expression and must be exhaustive, so a new AdSize constant fails
            // compilation until it is mapped here.
            return when (nestedAdsSize) {
                com.valvilio.android.ads.runa.AdSize.DEFAULT -> AdSizeType.DEFAULT
                com.valvilio.android.ads.runa.AdSize.CUSTOM -> AdSizeType.CUSTOM(size)
                com.valvilio.android.ads.runa.AdSize.ASPECT_FIT -> AdSizeType.ASPECT_FIT
                com.valvilio.android.ads.runa.AdSize.UNSAFE_CUSTOM -> AdSizeType.UNSAFE_CUSTOM(size)
            }
        }
    }

    override fun getProperty(): Bundle {
        return adViewConfig.property
    }

    override fun isLoopEnabled(): Boolean {
        // Backed by the flag that setLoopEnabled writes.
        return adViewConfig.nestedAdsEnabled
    }

    override fun isIndicatorEnabled(): Boolean {
        // Backed by the flag that setIndicatorEnabled writes.
        return adViewConfig.autoScrollEnabled
    }

    override fun isPagerSnapEnabled(): Boolean {
        return adViewConfig.pagerSnapEnabled
    }

    override fun getCurrentPage(): Int {
        // Returns the same value that the builder's getNestedAdsCount reports.
        return adViewConfig.currentPage
    }

}
