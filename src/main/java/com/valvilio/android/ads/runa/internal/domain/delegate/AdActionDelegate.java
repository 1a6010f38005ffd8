package com.valvilio.android.ads.runa.internal.domain.delegate;

import android.view.View;

import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.EventChannel;
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.SendActionUseCase;
import com.valvilio.android.ads.runa.internal.presentation.viewmodel.ViewableProviderModel;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Every accessor returns non-null; getAdActionFor gives a string event channel for the given view.
 */
public interface AdActionDelegate {

    @NotNull EventChannel< String > getAdActionFor(@NotNull View view);
    /**
     * Viewability data is keyed by string.
     */
    @NotNull HashMap< String, ViewableProviderModel.ViewabilityData > getViewModelMap();
    @NotNull SendActionUseCase getAdAction();
}
