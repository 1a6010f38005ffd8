/*
 * Receives non-null text messages at three levels: info, warn and error.
 */
package com.valvilio.android.ads.runa.internal.application.fragment;

import org.jetbrains.annotations.NotNull;

public interface MessageSink {

    void info(@NotNull String message);
    void warn(@NotNull String message);
    void error(@NotNull String message);

}
