package com.valvilio.android.ads.runa.internal.domain.delegate;

import com.valvilio.android.ads.runa.internal.domain.model.AdType;
import android.os.Bundle;
import android.util.Size;
import android.view.MotionEvent;

import com.valvilio.android.ads.runa.AdStateListener;
import com.valvilio.android.ads.runa.key.AdSpotBranch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Adds read-write spot settings on top of a non-null AdContextDelegate. Only the state listener
 * and motion informer may be null.
 */
public interface AdViewDelegate {

    @NotNull AdContextDelegate getAdContext();
    void setAdSpotBranch(@NotNull AdSpotBranch adSpotBranch);
    void setListener(@NotNull AdType listener);
    @NotNull AdType getListener();
    @NotNull AdSpotBranch getAdSpotBranch();
    @NotNull String getAdSpotCode();
    @NotNull String getAdSpotId();
    @NotNull Size getAdSpotSize();
    @Nullable AdStateListener getAdStateListener();
    @NotNull String getClickUrl();
    @Nullable Function1< MotionEvent, Unit > getMotionInformer();
    @NotNull Bundle getProperty();

    void setAdSpotCode(@NotNull String adSpotCode);
    void setAdSpotId(@NotNull String adSpotId);
    void setAdSpotSize(@NotNull Size adSpotSize);
    void setAdStateListener(@Nullable AdStateListener adStateListener);
    void setClickUrl(@NotNull String clickUrl);
    /**
     * Takes a wider function type than getMotionInformer returns.
     */
    void setMotionInformer(@Nullable Function1< ? super MotionEvent, Unit > motionInformer);
    void setProperty(@NotNull Bundle property);
}
