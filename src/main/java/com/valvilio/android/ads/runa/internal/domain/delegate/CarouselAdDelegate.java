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

/**
 * Delegate properties and functions for a carousel ad
 */
public interface CarouselAdDelegate<T> {
    /**
     * Returns the delegate so calls can be chained; T is whatever build returns.
     */
    @NotNull CarouselAdDelegate<T> withProperty(@NotNull String key, @NotNull Object value);
    T build();

    /**
     * Sets space which can be used to show a part of neighboring ad items (an overhang)
     *
     * @param overhangWidth width
     */
    void setAdsOverhangWidth(int overhangWidth);

    /**
     * Sets passing the carousel attributes to retrieve custom attributes.
     *
     * @param xmlAttributes attribute set
     */
    void setAttributes(@Nullable AttributeSet xmlAttributes);

    /**
     * The array may be null.
     */
    void setBannerAdClients(@Nullable BannerAdClient[] bannerAdClients);

    /**
     * Each pair holds a code string and a JSON object; the array itself may be null.
     */
    void setAdSpotCodes(@Nullable Pair<String,JSONObject>[] adSpotCodes);

    /**
     * Sets the offset of the first element of the carousel from the start
     *
     * @param offsetStart offset
     */
    void setOffsetStart(int offsetStart);

    /**
     * Same pair shape as the ad spot codes: an id string and a JSON object, with a nullable array.
     */
    void setAdSpotIds(@Nullable Pair<String,JSONObject>[] adSpotIds);

    /**
     * Sets the offset of the carousel from the end
     *
     * @param offsetEnd offset
     */
    void setOffsetEnd(int offsetEnd);

    /**
     * Getter for the size of carousel overhang space
     *
     * @return [Int]
     */
    int getAdsOverhangWidth();

    /**
     * Getter for the carouselAd position offset beginning at the start of the parent.
     *
     * @return the offsetStart.
     */
    int getOffsetStart();

    /**
     * Getter for the carouselAd position offset beginning at the end of the parent.
     *
     * @return the offsetEnd.
     */
    int getOffsetEnd();

    /**
     * Each of these three arrays may be null, matching its setter.
     */
    @Nullable BannerAdClient[] getBannerAdClients();
    @Nullable Pair<String,JSONObject>[] getAdSpotCodes();
    @Nullable Pair<String,JSONObject>[] getAdSpotIds();

    /**
     * Getter for the size of separator space between individual ad item views
     *
     * @return [Int]
     */
    int getAdsSeparatorWidth();

    /**
     * Getter for the carouselAdStateListener of the carouselAd.
     *
     * @return the carouselAdStateListener.
     */
    @Nullable CarouselAdStateListener getCarouselAdStateListener();

    /**
     * Getter for the rendering of the dot indicatorBackground.
     *
     * @return the indicatorBackground.
     */
    int getIndicatorBackground();

    /**
     * Getter for the desired custom ad height.
     *
     * @return height
     */
    int getNestedAdsCustomHeight();

    /**
     * Getter for the desired custom ad width.
     *
     * @return width
     */
    int getNestedAdsCustomWidth();

    /**
     * Getter for the size of each nested ad.
     *
     * @return size [AdSize] for each ad
     */
    @NotNull AdSize getNestedAdsSize();

    /**
     * Always non-null, unlike the arrays above.
     */
    @NotNull Bundle getProperty();

    /**
     * Getter for the carousel attributes to retrieve custom attributes.
     *
     * @return attribute set
     */
    @Nullable AttributeSet getAttributes();

    /**
     * Getter for whether the dot indicator is visible or not.
     *
     * @return Boolean value: true if the dot indicator is visible, false otherwise.
     */
    boolean isIndicatorEnabled();

    /**
     * Getter for the pager snap.
     *
     * @return Boolean value: true if the pager snaps for every ad, false otherwise.
     */
    boolean isPagerSnapEnabled();

    /**
     * Sets space between individual ad item views
     *
     * @param separatorWidth width
     */
    void setAdsSeparatorWidth(int separatorWidth);

    /**
     * Null is accepted, matching the nullable getter.
     */
    void setCarouselAdStateListener(@Nullable CarouselAdStateListener carouselAdStateListener);

    /**
     * Sets nested carousel pager indicatorBackground.
     *
     * @param indicatorBackground value
     */
    void setIndicatorBackground(int indicatorBackground);

    /**
     * Sets nested carousel pager indicator enabled status.
     *
     * @param indicatorEnabled enabled
     */
    void setIndicatorEnabled(boolean indicatorEnabled);

    /**
     * Sets custom height for each nested ad size.
     *
     * @param height height
     */
    void setNestedAdsCustomHeight(int height);

    /**
     * Sets custom width for each nested ad size.
     *
     * @param width width
     */
    void setNestedAdsCustomWidth(int width);

    /**
     * Sets size for each nested ad. See {@link AdSize} for more
     *
     * @param adSize nested ad size
     */
    void setNestedAdsSize(@NotNull AdSize adSize);

    /**
     * Sets carousel pager snap.
     *
     * @param pagerSnapEnabled Boolean value: true if the pager snaps for every ad, false otherwise.
     */
    void setPagerSnapEnabled(boolean pagerSnapEnabled);

    /**
     * Null is not accepted; the bundle must always be present.
     */
    void setProperty(@NotNull Bundle property);
}
