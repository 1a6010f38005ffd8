/*
 * Declares the settings object that AdCarouselBuilder.build returns, and it holds only getters.
 * Most values match those the builder gathers, such as page count, ads per page, spacing,
 * indicator and listener. It adds a current page, two Context getters and the RunaAdViewGroup that
 * holds the ads. Spot codes and spot ids keep the builder's array of string and JSONObject pairs.
 */
package com.valvilio.android.ads.runa.internal.domain.delegate;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.valvilio.android.ads.runa.CarouselAdStateListener;
import com.valvilio.android.ads.runa.internal.domain.model.AdSizeType;
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient;
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface AdCarouselConfig {

    @NotNull
    Context getContext3();

    @NotNull
    BannerAdClient[] getBannerAdClients();

    @NotNull
    Context getHostContext();

    int getPageCount();

    int getAdsPerPage();

    boolean isLoopEnabled();

    @Nullable
    AttributeSet getAttributes();

    boolean isPagerSnapEnabled();

    @NotNull
    Pair<String, JSONObject>[] getAdSpotCodes();

    @NotNull
    Pair<String, JSONObject>[] getAdSpotIds();

    @NotNull
    Bundle getProperty();

    int getAdsSeparatorWidth();

    @Nullable
    CarouselAdStateListener getCarouselAdStateListener();

    @NotNull
    RunaAdViewGroup getAdViewGroup();

    int getCurrentPage();

    boolean isIndicatorEnabled();

    int getIndicatorBackground();

    @NotNull
    AdSizeType getNestedAdsSize();
}
