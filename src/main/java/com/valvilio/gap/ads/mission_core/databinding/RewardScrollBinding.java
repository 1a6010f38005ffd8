/*
 * Binds a scrolling screen: a scroll view root with a frame layout, an icon, a title, a
 * description, a progress bar and the SDK's custom web view. The constructor stores each argument
 * unchanged, and getRoot returns the scroll view.
 */
package com.valvilio.gap.ads.mission_core.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valvilio.gap.ads.mission_core.ui.web.RewardSDKCustomWebView;

public final class RewardScrollBinding implements ViewBinding {
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView iconImage;

    /**
     * Unlike the other fields this one carries no NonNull mark, though the constructor parameter
     * feeding it does.
     */
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final RewardSDKCustomWebView webView;

    /**
     * Arguments come in a different order from the field declarations, so callers must follow this
     * parameter list, not the fields.
     */
    public RewardScrollBinding(
            @NonNull ScrollView scrollView,
            @NonNull TextView titleText,
            @NonNull ProgressBar progressBar,
            @NonNull ImageView iconImage,
            @NonNull TextView descriptionText,
            @NonNull FrameLayout frameLayout,
            @NonNull RewardSDKCustomWebView webView) {
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
        this.frameLayout = frameLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return scrollView;
    }
}
