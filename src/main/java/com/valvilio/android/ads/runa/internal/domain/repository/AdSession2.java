package com.valvilio.android.ads.runa.internal.domain.repository;

import android.content.Context;
import android.webkit.WebView;

import org.jetbrains.annotations.NotNull;

/**
 * Holds an active flag and a session id, both writable through setters; start takes the ad's
 * WebView.
 */
public interface AdSession2 {

    void activate(@NotNull Context context);

    boolean isActive();

    void setActive(boolean isActive);

    @NotNull
    String getSessionId();

    void setSessionId(@NotNull String sessionId);

    void start(@NotNull WebView adWebView);

    void loadedAd();

    void occurredImp();

    void finish();
}
