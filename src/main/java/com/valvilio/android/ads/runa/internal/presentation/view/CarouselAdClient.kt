/*
 * Declares a carousel ad client that extends RunaAdClient. It holds layout settings for the
 * indicator, the size of nested ads, separators, overhang, offsets and paging. It also holds three
 * separate ad sources: spot codes, spot IDs and AdView instances, each with add and clear methods,
 * plus a show method. The add and putProperty methods return the client, so calls can be chained.
 */
package com.valvilio.android.ads.runa.internal.presentation.view

import android.os.Bundle
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.CarouselAdStateListener
import org.json.JSONObject

internal interface CarouselAdClient : RunaAdClient {
    var carouselAdStateListener: CarouselAdStateListener?
    var indicatorBackground: Int
    var isIndicatorEnabled: Boolean
    var nestedAdsSize: AdSize
    var nestedAdsCustomWidth: Int
    var nestedAdsCustomHeight: Int
    var adsSeparatorWidth: Int
    var isPagerSnapEnabled: Boolean
    var overhangWidth: Int
    var offsetStartWidth: Int
    var offsetEndWidth: Int
    var property: Bundle
    /**
     * Read-only, unlike the other settings above it.
     */
    val isLoading: Boolean

    fun putProperty(key: String, value: Any): CarouselAdClient

    fun addAdSpotCode(
        adSpotCode: String,
        property: JSONObject?
    ): CarouselAdClient

    fun addAdSpotCode(
        vararg adSpotCode: String
    ): CarouselAdClient

    /**
     * Each entry pairs a code with a non-null JSONObject, although addAdSpotCode accepts a
     * nullable property.
     */
    val adSpotCodes: Array<Pair<String, JSONObject>>

    fun clearAdSpotCodes()

    fun addAdSpotId(
        adSpotId: String,
        property: JSONObject?
    ): CarouselAdClient

    fun addAdSpotId(
        vararg adSpotIds: String
    ): CarouselAdClient

    val adSpotIds: Array<Pair<String, JSONObject>>

    fun clearAdSpotIds()

    fun add(
        vararg adViews: AdView
    ): CarouselAdClient

    val adViews: Array<AdView>

    fun clearAdViews()

    fun show()
}
