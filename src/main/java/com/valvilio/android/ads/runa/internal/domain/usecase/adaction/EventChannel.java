/*
 * Declares a named event channel whose listeners receive values of type R. A listener is
 * registered and removed under a string id, and isSubscribed checks the id alone.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.adaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface EventChannel<R> {

    void subscribe(@NotNull String id, @NotNull Function1<? super R, Unit> listener);

    void unsubscribe(@NotNull String id, @NotNull Function1<? super R, Unit> listener);

    boolean isSubscribed(@NotNull String id);

    @NotNull
    String getEventName();

    boolean isClosed();

    void clear();
}
