/*
 * Pairs an ad spot with an optional bundle of extra properties.
 */
package com.valvilio.android.ads.runa.internal.domain.model

import android.os.Bundle

internal data class AdViewData(
    val adSpotData: AdSpotData,
    val property: Bundle? = null
)
