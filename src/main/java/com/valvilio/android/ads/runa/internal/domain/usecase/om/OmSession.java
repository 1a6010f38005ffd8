package com.valvilio.android.ads.runa.internal.domain.usecase.om;

import android.content.Context;
import android.webkit.WebView;

import org.jetbrains.annotations.NotNull;

/**
 * Interface to communicate a measurement of OM SDK session
 */
public interface OmSession {

    /**
     * return OM version
     * @return version
     */
    @NotNull String getVersion();

    /**
     * set OM version
     * @param str version
     */
    void setVersion(@NotNull String str);

    /**
     * Setup session
     * @param enable a flag to enable or disable OM measurement
     */
    void setEnabled(boolean enable);

    /**
     * set a context of view for next view
     * @param context a view context
     */
    void activate(@NotNull Context context);

    /**
     * deactivate a session
     */
    void finish();

    /**
     * Helper function to determine the state of session.
     * @return true if session is active
     */
    boolean isActive();

    /**
     * handle the loaded event of an ad
     */
    void loadedAd();

    /**
     * handle an impression event
     */
    void occurredImp();

    /**
     * launch a session for the given WebView
     * @param view a view to measure viewability
     */
    void start(@NotNull WebView view);
}
