/*
 * Declares click actions with the same parameters as ClickRepository's click and clickAll: either
 * one URL with a Context and an optional callback, or an array of URLs with none.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.adaction;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ClickActionUseCase {

    void performClick(@NotNull Context context, @NotNull String clickUrl, @Nullable Function2<? super Exception, ? super String, Unit> onResult);

    void performClicks(@NotNull String[] clickUrl);
}
