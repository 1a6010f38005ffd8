package com.valvilio.android.ads.runa.internal.domain.delegate;

import com.valvilio.android.ads.runa.internal.domain.usecase.adprovider.BidRequestSender;

import org.jetbrains.annotations.NotNull;

public interface AdProviderDelegate {

    /**
     * Both accessors return non-null values.
     */
    @NotNull BidRequestSender getAdProvider();
    @NotNull AdLoaderDelegate getAdLoader();
}
