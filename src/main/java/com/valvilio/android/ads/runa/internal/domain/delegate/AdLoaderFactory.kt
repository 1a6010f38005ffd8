/*
 * Turns a finished carousel configuration into an AdLoader.Builder that holds one AdView per
 * configured ad. The views are gathered in a fixed order: the supplied banner clients first, then
 * a view for each ad spot id, then a view for each ad spot code. Nested sizes and the optional
 * crash listener are then applied to all of them, and the builder gets the configuration's
 * property bundle.
 */
@file:JvmName("AdLoaderFactory")

package com.valvilio.android.ads.runa.internal.domain.delegate

import com.valvilio.android.ads.runa.AdLoader
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.internal.di.DependencyContainer
import com.valvilio.android.ads.runa.internal.presentation.view.applyNestedSizes
import com.valvilio.android.ads.runa.internal.util.jsonObjectToMap
import com.valvilio.android.ads.runa.internal.util.putProperties
import org.json.JSONObject

internal fun AdCarouselConfig.create(): AdLoader.Builder {
    // Each banner client must be an AdView, because any other implementation makes this cast throw
    // ClassCastException.
    val adViews = getBannerAdClients()
        .map { it as AdView }
        .toMutableList()

    /* AdSpotIds */
    val adSpotIdViews = getAdSpotIds()
        .mapIndexed { i: Int, pair: Pair<String, JSONObject?> ->
            DependencyContainer.AdSpotFactories.factory.create(
                DependencyContainer.AdSpotFactories.provider,
                i,
                pair.first
            ) {
                // A blank id leaves adSpotId unset, and a present JSON object is flattened to a
                // map and applied as view properties.
                AdView(context).apply {
                    if (pair.first.isNotBlank()) {
                        adSpotId = pair.first
                    }
                    pair.second?.let {
                        putProperties(this, jsonObjectToMap(it))
                    }
                }
            }
        }

    adViews.addAll(adSpotIdViews)

    /* AdSpotCodes */
    val adSpotCodesViews = getAdSpotCodes()
        .mapIndexed { i: Int, pair: Pair<String, JSONObject?> ->
            DependencyContainer.AdSpotFactories.factory.create(
                DependencyContainer.AdSpotFactories.provider,
                i,
                adSpotCode = pair.first
            ) {
                // A blank code leaves adSpotCode unset; optional JSON properties are applied the
                // same way as for ids.
                AdView(context).apply {
                    if (pair.first.isNotBlank()) {
                        adSpotCode = pair.first
                    }
                    pair.second?.let {
                        putProperties(this, jsonObjectToMap(it))
                    }
                }
            }
        }

    // Example: 2 banner clients, 1 id and 3 codes give 6 views in that order, and the index passed
    // to the factory restarts at 0 for the codes.
    adViews.addAll(adSpotCodesViews)

    // This runs after both addAll calls so that the sizing reaches every view.
    adViews.applyNestedSizes(this)

    getCarouselAdStateListener()?.let { carouselAdStateListener ->
        adViews.forEach {
            // This replaces any listener a banner client already had, and only web view crashes
            // are forwarded to the carousel listener.
            it.adStateListener = object : AdStateListener {
                override fun onWebViewCrashed(adView: AdView?) {
                    carouselAdStateListener.onWebViewCrashed(adView)
                }
            }
        }
    }

    // The builder gets the application context, while each view above is built with the ad view
    // group's own context.
    return AdLoader.Builder(hostContext)
        .add(*adViews.toTypedArray())
        .setProperty(getProperty())
}
