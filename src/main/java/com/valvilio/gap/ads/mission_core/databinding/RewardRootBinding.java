/*
 * Binding for a layout whose only view is a relative-layout root; getRoot returns that same stored
 * layout.
 */
package com.valvilio.gap.ads.mission_core.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RewardRootBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public RewardRootBinding(
            @NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
