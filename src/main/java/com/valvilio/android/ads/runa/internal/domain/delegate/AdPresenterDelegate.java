package com.valvilio.android.ads.runa.internal.domain.delegate;

import com.valvilio.android.ads.runa.internal.domain.usecase.adprovider.AdLoaderStateRegistrar;
import com.valvilio.android.ads.runa.internal.presentation.adapter.BaseCarouselAdapter;
import com.valvilio.android.ads.runa.internal.util.adsize.AdSizeCalculator;

import org.jetbrains.annotations.NotNull;

public interface AdPresenterDelegate {

    /**
     * All four return non-null values. getAdProviderFactory returns an AdLoaderStateRegistrar.
     */
    @NotNull AdCarouselConfig getScreenDelegate();
    @NotNull BaseCarouselAdapter getAdapter();
    @NotNull AdSizeCalculator getAdSizeCalculator();
    @NotNull AdLoaderStateRegistrar getAdProviderFactory();
}
