package com.valvilio.android.ads.runa.internal.domain.usecase.mediation;

import android.content.Context;
import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Interface to convert 3rd party ad view
 */
public interface MediationView extends MediationMarker{
    /**
     * Get a view
     * @return 3rd party ad view
     */
    @NotNull View getView();

    /**
     * Passing loaded context again
     * @param context a context of view
     */
    void attach(@NotNull Context context);
}
