/*
 * Holds the four views of a browser screen: a coordinator layout root, a close button, a
 * content-loading progress bar and a web view. The constructor only stores them, and getRoot
 * returns the coordinator layout as the view to attach when the screen is shown.
 */
package com.valvilio.gap.ads.mission_core.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

public final class RewardBrowserBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final WebView webView;

    public RewardBrowserBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull ImageButton closeButton,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
