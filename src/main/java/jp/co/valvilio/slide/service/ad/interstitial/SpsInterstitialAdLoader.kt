package jp.co.valvilio.slide.service.ad.interstitial

import android.app.Activity
import android.content.Context

/**
 * Implementations decide caching. Callers may call preload repeatedly; load suspends until an ad
 * or null.
 */
interface SpsInterstitialAdLoader {

    /**
     * Load and preload ad for next opportunity of ad load.
     *
     */
    fun preload(context: Context)

    /**
     * Get preloaded ad from cache or do load. Suspend for loading ad
     *
     * @param context
     * @return [SpsInterstitialAd] which is ready for showing. null means there is no ad
     */
    suspend fun load(context: Context): SpsInterstitialAd?

    fun isPointConditionMet(point: Int): Boolean

    /**
     * Loads (or takes the preloaded) ad and shows it on [activity]; nothing is shown when there is no ad.
     */
    suspend fun loadAndShow(activity: Activity) {
        load(activity)?.show(activity)
    }

    /** The home screen's name for [preload]. */
    fun preLoadInterstitialAd(context: Context) = preload(context)

    /** The home screen's name for [loadAndShow]. */
    suspend fun showInterstitialAd(activity: Activity) = loadAndShow(activity)
}
