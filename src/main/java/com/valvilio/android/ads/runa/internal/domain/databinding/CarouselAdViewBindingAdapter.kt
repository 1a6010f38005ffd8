/*
 * Lets layout data binding configure a carousel ad view through XML attributes. Each static
 * adapter takes the value bound to one attribute and passes it, unchanged, to the matching setter
 * or add method on the view. The object keeps no state of its own, so all configuration lives in
 * the view. An adapter can run again whenever its bound expression changes.
 */
package com.valvilio.android.ads.runa.internal.domain.databinding

import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.CarouselAdStateListener
import com.valvilio.android.ads.runa.CarouselAdView
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object CarouselAdViewBindingAdapter {
    /**
     * JvmStatic exposes each adapter as a static method, which lets the generated binding classes
     * call it without an instance of this object.
     */
    @JvmStatic
    @BindingAdapter("adSpotIds")
    /**
     * Data binding adapter for [com.valvilio.android.ads.runa.CarouselAdView].
     */
    fun adSpotIds(carouselAdView: CarouselAdView, ids: Array<Pair<String, JSONObject?>>) {
        // Each pair holds a spot id and an optional JSON object, which are passed through in array
        // order, so an empty array adds nothing. This adapter never clears ids added earlier, so a
        // rebind calls addAdSpotId again for every entry.
        ids.forEach { carouselAdView.addAdSpotId(it.first, it.second) }
    }

    @JvmStatic
    @BindingAdapter("adViews")
    /**
     * Data binding adapter for [com.valvilio.android.ads.runa.CarouselAdView].
     */
    fun adViews(carouselAdView: CarouselAdView, adViews: Array<AdView>) {
        // The spread operator passes the array's elements as separate vararg arguments, keeping
        // their order, and an empty array passes none.
        carouselAdView.add(*adViews)
    }

    @JvmStatic
    @BindingAdapter("adsSeparatorWidth")
    /**
     * Data binding adapter for [com.valvilio.android.ads.runa.CarouselAdView].
     */
    fun adsSeparatorWidth(carouselAdView: CarouselAdView, width: Int) {
        carouselAdView.setAdsSeparatorWidth(width)
    }

    @JvmStatic
    @BindingAdapter("indicatorBackground")
    /**
     * Data binding adapter for [com.valvilio.android.ads.runa.CarouselAdView].
     */
    fun indicatorBackground(carouselAdView: CarouselAdView, @DrawableRes resId: Int) {
        // The resId argument is marked as a drawable resource id, which lint checks at the binding
        // site.
        carouselAdView.setIndicatorBackground(resId)
    }

    @JvmStatic
    @BindingAdapter("indicatorEnabled")
    /**
     * Data binding adapter for [com.valvilio.android.ads.runa.CarouselAdView].
     */
    fun indicatorEnabled(carouselAdView: CarouselAdView, enabled: Boolean) {
        carouselAdView.setIndicatorEnabled(enabled)
    }

    @JvmStatic
    @BindingAdapter("adsOverhangWidth")
    /**
     * Data binding adapter for [com.valvilio.android.ads.runa.CarouselAdView].
     */
    fun adsOverhangWidth(carouselAdView: CarouselAdView, startWidth: Int) {
        // The single startWidth value is the only overhang width this attribute sets.
        carouselAdView.setOverhangWidth(startWidth)
    }

    @JvmStatic
    @BindingAdapter("nestedAdsSize")
    /**
     * Data binding adapter for [com.valvilio.android.ads.runa.CarouselAdView].
     */
    fun nestedAdsSize(carouselAdView: CarouselAdView, size: AdSize) {
        carouselAdView.setNestedAdsSize(size)
    }

    @JvmStatic
    @BindingAdapter("nestedAdsCustomWidth")
    /**
     * Data binding adapter for [com.valvilio.android.ads.runa.CarouselAdView].
     */
    fun nestedAdsCustomWidth(carouselAdView: CarouselAdView, width: Int) {
        carouselAdView.setNestedAdsCustomWidth(width)
    }

    @JvmStatic
    @BindingAdapter("nestedAdsCustomHeight")
    /**
     * Data binding adapter for [com.valvilio.android.ads.runa.CarouselAdView].
     */
    fun nestedAdsCustomHeight(carouselAdView: CarouselAdView, height: Int) {
        carouselAdView.setNestedAdsCustomHeight(height)
    }

    @JvmStatic
    @BindingAdapter("carouselAdStateListener")
    /**
     * Data binding adapter for [com.valvilio.android.ads.runa.CarouselAdView].
     */
    fun carouselAdStateListener(
        carouselAdView: CarouselAdView,
        listener: CarouselAdStateListener,
    ) {
        carouselAdView.setCarouselAdStateListener(listener)
    }
}
