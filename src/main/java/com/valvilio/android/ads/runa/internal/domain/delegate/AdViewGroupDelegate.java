package com.valvilio.android.ads.runa.internal.domain.delegate;

import android.os.Bundle;
import android.util.AttributeSet;

import com.valvilio.android.ads.runa.AdSize;
import com.valvilio.android.ads.runa.internal.presentation.view.AdWebView;
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Basic delegate properties of view group
 *
 * @property adSize desired {@link AdSize} for this ad
 * @property attributes if there is some additional XML attributes
 * @property viewGroup view group
 * @property optionalProperty additional ad request attributes, if any
 * @property viewLayout view layout
 * @property width value for the ad size
 * @property height value for the ad size
 */
public interface AdViewGroupDelegate extends AdContextDelegate{

    /**
     * Also inherits every context getter from AdContextDelegate.
     */
    @NotNull AdSize getAdSize();
    @Nullable AttributeSet getAttributes();
    @NotNull RunaAdViewGroup getViewGroup();
    /**
     * Nullable, unlike the inherited getProperty.
     */
    @Nullable Bundle getOptionalProperty();
    @NotNull AdWebView getViewLayout();
    /**
     * Width and height are plain ints with no null state.
     */
    int getWidth();
    int getHeight();
}
