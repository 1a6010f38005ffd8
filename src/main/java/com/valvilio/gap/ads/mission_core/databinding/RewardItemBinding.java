/*
 * Bundles the views of one item row, a constraint-layout root with a title, a description and an
 * icon, so callers reach them through fields instead of lookups. The constructor just stores each
 * argument, and getRoot hands back the root layout.
 */
package com.valvilio.gap.ads.mission_core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RewardItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    public RewardItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView descriptionText,
            @NonNull ImageView iconImage,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
