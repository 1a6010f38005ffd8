package com.valvilio.android.ads.runa.internal.domain.delegate;

import com.valvilio.android.ads.runa.internal.domain.model.AdType;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

import com.valvilio.android.ads.runa.AdStateListener;
import com.valvilio.android.ads.runa.key.AdSpotBranch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Exposes both an application context and a context, each non-null. The branch getter here is
 * getAdSpotBranchId, not getAdSpotBranch.
 */
public interface AdContextDelegate {

    @NotNull Context getAppContext();
    @NotNull AdType getListener();
    @NotNull Context getContext();
    @NotNull AdSpotBranch getAdSpotBranchId();
    @NotNull String getAdSpotCode();
    @NotNull String getAdSpotId();
    /**
     * The state listener and motion informer are the only nullable values.
     */
    @Nullable AdStateListener getAdStateListener();
    @NotNull Bundle getProperty();
    @Nullable Function1< MotionEvent, Unit > getMotionInformer();
}
