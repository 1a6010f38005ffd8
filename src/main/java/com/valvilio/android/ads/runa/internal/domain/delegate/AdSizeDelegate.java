package com.valvilio.android.ads.runa.internal.domain.delegate;

import android.util.Size;

import com.valvilio.android.ads.runa.internal.domain.model.AdSizeType;
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.ClickActionUseCase;
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.EventChannel;
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.SendActionUseCase;
import com.valvilio.android.ads.runa.internal.domain.usecase.adprovider.BidRequestSender;
import com.valvilio.android.ads.runa.internal.domain.usecase.om.OmSession;
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient;
import com.valvilio.android.ads.runa.internal.util.adsize.AdSizeCalculator;

import org.jetbrains.annotations.NotNull;

/**
 * Every accessor and calculateAdSize return non-null values.
 */
public interface AdSizeDelegate {

    @NotNull BidRequestSender getAdProvider();
    /**
     * The view, size and size type are all required.
     */
    @NotNull AdSizeCalculator calculateAdSize(@NotNull BannerAdClient adView, @NotNull Size size, @NotNull AdSizeType adSizeType);
    @NotNull SendActionUseCase getAdAction();
    @NotNull EventChannel< String > getAdActionSource();
    @NotNull AdViewGroupDelegate getViewDelegate();
    @NotNull ClickActionUseCase getAdActionLogger();
    @NotNull OmSession getOmidTracker();
}
