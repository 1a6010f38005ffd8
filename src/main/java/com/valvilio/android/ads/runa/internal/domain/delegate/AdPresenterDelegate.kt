package com.valvilio.android.ads.runa.internal.domain.delegate

import com.valvilio.android.ads.runa.internal.domain.usecase.adprovider.AdLoaderStateRegistrar
import com.valvilio.android.ads.runa.internal.presentation.adapter.BaseCarouselAdapter
import com.valvilio.android.ads.runa.internal.util.adsize.AdSizeCalculator



interface AdPresenterDelegate {

    /**
     * All four return non-null values. getAdProviderFactory returns an AdLoaderStateRegistrar.
     */
    val screenDelegate: AdCarouselConfig
    val adapter: BaseCarouselAdapter
    val adSizeCalculator: AdSizeCalculator
    val adProviderFactory: AdLoaderStateRegistrar
}
