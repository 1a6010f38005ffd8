package com.valvilio.android.ads.runa.internal.domain.delegate

import android.content.Context
import android.os.Bundle
import com.valvilio.android.ads.runa.AdLoaderStateListener
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient




interface AdLoaderDelegate {

    /**
     * Non-null here, whereas AdLoaderBuilderDelegate exposes banners as nullable; only the state
     * listener may be null.
     */
    val banners: Array<BannerAdClient>
    val context: Context
    val stateListener: AdLoaderStateListener?
    val property: Bundle
}
