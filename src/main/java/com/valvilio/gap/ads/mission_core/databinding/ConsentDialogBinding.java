package com.valvilio.gap.ads.mission_core.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of rakutenreward_core_consent_layout: the consent text's WebView, its frame, the progress
 * view and the agree / cancel buttons.
 */
public final class ConsentDialogBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final TextView rakutenrewardConsentAgree;
    @NonNull
    public final TextView rakutenrewardConsentCancel;
    @NonNull
    public final LinearLayout rakutenrewardConsentProgress;
    @NonNull
    public final WebView rakutenrewardConsentWebView;
    @NonNull
    public final FrameLayout rakutenrewardConsentWebviewFrame;

    public ConsentDialogBinding(
            @NonNull ScrollView rootView,
            @NonNull TextView rakutenrewardConsentAgree,
            @NonNull TextView rakutenrewardConsentCancel,
            @NonNull LinearLayout rakutenrewardConsentProgress,
            @NonNull WebView rakutenrewardConsentWebView,
            @NonNull FrameLayout rakutenrewardConsentWebviewFrame) {
        this.rootView = rootView;
        this.rakutenrewardConsentAgree = rakutenrewardConsentAgree;
        this.rakutenrewardConsentCancel = rakutenrewardConsentCancel;
        this.rakutenrewardConsentProgress = rakutenrewardConsentProgress;
        this.rakutenrewardConsentWebView = rakutenrewardConsentWebView;
        this.rakutenrewardConsentWebviewFrame = rakutenrewardConsentWebviewFrame;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
