/*
 * Declares a fluent builder for carousel ad settings. Each set or put method returns an
 * AdCarouselBuilder, so calls can be chained, and the get and is methods read back the gathered
 * values. build turns those values into an AdCarouselConfig. Ad content comes in either as
 * BannerAdClient instances or as arrays of string and JSONObject pairs for spot codes and spot
 * ids. Extra values go into a Bundle: setProperty replaces the whole Bundle, and putProperty adds
 * one key at a time.
 */
package com.valvilio.android.ads.runa.internal.domain.delegate;

import android.os.Bundle;
import android.util.AttributeSet;

import com.valvilio.android.ads.runa.AdSize;
import com.valvilio.android.ads.runa.CarouselAdStateListener;
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface AdCarouselBuilder {

    @NotNull
    AdCarouselBuilder setPageCount(int pageCount);

    @NotNull
    AdCarouselBuilder setPagerPadding(int left, int right);

    @NotNull
    AdCarouselBuilder setAttributes(@Nullable AttributeSet attrs);

    @NotNull
    AdCarouselBuilder setPagerSnapEnabled(boolean prop);

    @NotNull
    AdCarouselBuilder setBannerAdClients(@Nullable BannerAdClient[] bannerAdClients);

    /**
     * Spot codes and spot ids use the same pair shape. They may be set to null here, while their
     * getters are declared not null.
     */
    @NotNull
    AdCarouselBuilder setAdSpotCodes(@Nullable Pair<String, JSONObject>[] adSpotCodes);

    @NotNull
    AdCarouselBuilder setNestedAdsCustomSize(int width, int height);

    @NotNull
    AdCarouselBuilder setLoopEnabled(boolean prop);

    @NotNull
    AdCarouselBuilder setAdSpotIds(@Nullable Pair<String, JSONObject>[] adSpotIds);

    @NotNull
    BannerAdClient[] getBannerAdClients();

    boolean isAutoScrollEnabled();

    int getPageCount();

    int getAdsPerPage();

    @Nullable
    AttributeSet getAttributes();

    int getNestedAdsCount();

    @NotNull
    Pair<String, JSONObject>[] getAdSpotCodes();

    @NotNull
    Pair<String, JSONObject>[] getAdSpotIds();

    @NotNull
    Bundle getProperty();

    int getAdsSeparatorWidth();

    @Nullable
    CarouselAdStateListener getCarouselAdStateListener();

    int getIndicatorBackground();

    int getNestedAdsCustomHeight();

    int getNestedAdsCustomWidth();

    @NotNull
    AdSize getNestedAdsSize();

    boolean isNestedAdsEnabled();

    boolean isPagerSnapEnabled();

    @NotNull
    AdCarouselBuilder putProperty(@NotNull String key, @NotNull Object value);

    @NotNull
    AdCarouselBuilder setAdsSeparatorWidth(int separatorWidth);

    @NotNull
    AdCarouselBuilder setCarouselAdStateListener(@Nullable CarouselAdStateListener carouselAdStateListener);

    @NotNull
    AdCarouselBuilder setIndicatorBackground(int indicatorBackground);

    @NotNull
    AdCarouselBuilder setIndicatorEnabled(boolean indicatorEnabled);

    /**
     * The nested ad size is taken here as an AdSize, while AdCarouselConfig returns it as an
     * AdSizeType.
     */
    @NotNull
    AdCarouselBuilder setNestedAdsSize(@NotNull AdSize adSize);

    @NotNull
    AdCarouselBuilder setProperty(@NotNull Bundle bundle);

    @NotNull
    AdCarouselConfig build();
}
