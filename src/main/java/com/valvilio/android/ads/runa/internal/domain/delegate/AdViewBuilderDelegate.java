package com.valvilio.android.ads.runa.internal.domain.delegate;

import android.os.Bundle;
import android.util.AttributeSet;

import com.valvilio.android.ads.runa.AdSize;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdViewBuilderDelegate extends AdViewDelegate {

    /**
     * Returns the builder so calls can be chained, unlike the void setters.
     */
    @NotNull AdViewBuilderDelegate withSize(int width, int height);

    /**
     * sets attributeSet
     *
     * @param attributeSet passing the viewGroup attributes
     */
    void setAttributes(@Nullable AttributeSet attributeSet);

    /**
     * Sets desired ad size
     *
     * @param adSize desired ad size
     */
    void setAdSize(@NotNull AdSize adSize);

    @NotNull AdSize getAdSize();
    @Nullable AttributeSet getAttributes();
    /**
     * Nullable, while the inherited getProperty is non-null.
     */
    @Nullable Bundle getOptionalProperty();

    /**
     * Puts an additional ad request property into the property bundle
     *
     * @param key   name of the property
     * @param value value of the property
     *
     * @return [AdViewBuilderDelegate]
     */
    @NotNull AdViewBuilderDelegate putProperty(@NotNull String key, @NotNull Object value);
}
