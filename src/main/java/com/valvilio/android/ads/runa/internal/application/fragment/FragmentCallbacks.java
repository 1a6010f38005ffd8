/*
 * Generic contract to register and unregister elements, and to consume or dispatch messages
 * through a MessageSink.
 */
package com.valvilio.android.ads.runa.internal.application.fragment;

import org.jetbrains.annotations.NotNull;

public interface FragmentCallbacks<T> {

    boolean consume(@NotNull MessageSink messageSink);

    void dispatch(@NotNull MessageSink messageSink);

    boolean unregister(T element);

    boolean register(T element);

}
