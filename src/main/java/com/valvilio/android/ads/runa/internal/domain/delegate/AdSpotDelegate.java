package com.valvilio.android.ads.runa.internal.domain.delegate;

import com.valvilio.android.ads.runa.internal.domain.model.AdType;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Size;
import android.view.MotionEvent;

import com.valvilio.android.ads.runa.AdSize;
import com.valvilio.android.ads.runa.AdStateListener;
import com.valvilio.android.ads.runa.key.AdSpotBranch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Basic delegate properties and functions for an ad spot
 *
 * @property adSpotCode ad spot code
 * @property adSpotId ad spot id
 * @property adSpotSize desired {@link Size} for this ad
 * @property property additional ad request attributes that don't have a dedicated property should go in this Bundle
 * @property adSpotBranch ad spot branch
 * @property adStateListener ad state callbacks
 * @property motionInformer motion event informer for an adView
 * @property clickUrl click URL of the AdSpot
 * @property attributes xml attribute set
 */
public interface AdSpotDelegate< T > {
    /**
     * T is whatever build returns. Every getter is non-null except attributes, the state listener
     * and the motion informer.
     */
    @NotNull String getAdSpotCode();
    @NotNull String getAdSpotId();
    @NotNull Size getAdSpotSize();
    /**
     * Request attributes that have no dedicated property live in this bundle; putProperty adds to
     * it.
     */
    @NotNull Bundle getProperty();
    @Nullable AttributeSet getAttributes();
    @Nullable AdStateListener getAdStateListener();
    /**
     * The getter is typed Function1<MotionEvent, Unit>, while the setter accepts Function1<? super
     * MotionEvent, Unit>.
     */
    @Nullable Function1< MotionEvent, Unit > getMotionInformer();
    @NotNull AdSpotBranch getAdSpotBranch();
    @NotNull AdType getListener();
    @NotNull AdSize getAdSize();
    @NotNull String getClickUrl();

    /**
     * Setters mirror the getters' nullability; passing null is allowed only where the getter is
     * nullable.
     */
    void setAdSpotCode(@NotNull String code);
    void setAdSpotId(@NotNull String id);
    void setAdSpotSize(@NotNull Size adSpotSize);
    void setProperty(@NotNull Bundle props);
    void setAttributes(@Nullable AttributeSet attributeSet);
    void setAdStateListener(@Nullable AdStateListener listener);
    void setMotionInformer(@Nullable Function1< ? super MotionEvent, Unit > motionInformer);
    void setAdSpotBranch(@NotNull AdSpotBranch adSpotBranch);
    /**
     * The listener is non-null, unlike the optional AdStateListener.
     */
    void setListener(@NotNull AdType listener);
    void setAdSize(@NotNull AdSize size);
    void setClickUrl(@NotNull String clickUrl);

    /**
     * Puts an additional ad request property into the property bundle
     *
     * @param key name of the property
     * @param value value of the property
     *
     * @return [AdSpotDelegate]
     */
    @NotNull AdSpotDelegate< T > putProperty(@NotNull String key, @NotNull Object value);

    /**
     * Changes desired ad size
     *
     * @param width desired ad width
     * @param height desired ad height
     *
     * @return [AdSpotDelegate]
     */
    @NotNull AdSpotDelegate< T > withSize(int width, int height);

    /**
     * Sets additional ad request properties
     *
     * @param properties bundle of properties
     *
     * @return [AdSpotDelegate]
     */
    @NotNull AdSpotDelegate< T > withProperties(@NotNull Bundle properties);

    /**
     * Builder pattern for binding
     */
    T build();

    /**
     * Resets the delegate
     *
     * @return [AdSpotDelegate]
     */
    @NotNull AdSpotDelegate< T > reset();
}
