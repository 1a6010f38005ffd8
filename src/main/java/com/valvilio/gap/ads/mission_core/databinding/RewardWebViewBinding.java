/*
 * Gives typed access to a web view screen: a constraint-layout root, title text, icon, progress
 * bar, a nested header item binding and the SDK's custom web view. Each constructor argument is
 * stored as is, and getRoot returns the root layout.
 */
package com.valvilio.gap.ads.mission_core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvilio.gap.ads.mission_core.ui.web.RewardSDKCustomWebView;

public final class RewardWebViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView titleText;
    /**
     * Header views live inside this nested binding rather than as direct fields; neither it nor
     * webView has the NonNull mark their parameters carry.
     */
    public final RewardItemBinding headerBinding;
    public final RewardSDKCustomWebView webView;

    public RewardWebViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView titleText,
            @NonNull ImageView iconImage,
            @NonNull ProgressBar progressBar,
            @NonNull RewardItemBinding headerBinding,
            @NonNull RewardSDKCustomWebView webView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.headerBinding = headerBinding;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
