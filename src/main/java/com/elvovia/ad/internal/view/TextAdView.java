/*
 * Shows a still image as the ad, with optional top and bottom text driven by viewability. The
 * image is fetched from the image cache on the first startPlayback call, and ImageLoadCallback
 * then adds it to the layout host and marks the ad ready. Playback methods are empty or return
 * fixed values, since there is nothing to play, pause or mute.
 */
package com.elvovia.ad.internal.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.TextViewCompat;

import com.elvovia.ad.AdInstance;
import com.elvovia.ad.internal.ad.AdCreative;
import com.elvovia.ad.internal.ad.AdSizeSpec;
import com.elvovia.ad.internal.ad.AdTextView;
import com.elvovia.ad.internal.cache.ImageCache;
import com.elvovia.ad.internal.context.AdContext;
import com.elvovia.ad.internal.hub.ad_instance.AdInstanceContext;
import com.elvovia.ad.internal.viewability.ViewabilityState;

// An ad view that shows a still image instead of a movie
public final class TextAdView extends BaseAdView2 {
    public final ImageCache imageCache;
    /**
     * Set by ImageLoadCallback once the bitmap arrives; null until then.
     */
    public ImageView imageView;
    /**
     * Non-null once a load has been requested; it guards against starting a second load.
     */
    public ImageLoadCallback imageCallback;

    public AdTextView topText;
    public AdTextView bottomText;

    public TextAdView(Context context, AdContext adContext, AdInstance ad, AdInstanceContext adInstanceContext) {
        super(context, adContext, ad, adInstanceContext);

        this.imageCache = adContext.imageCache;

        AdSizeSpec adSize = adContext.adData.sizeSpec;

        // For size type 2, text views are placed at the top and the bottom of the view.
        if (adSize != null && adSize.type == 2) {
            // Each text view spans the full width and auto-sizes its text; gravity places it on
            // the top or bottom edge of this frame.
            this.topText = new AdTextView(this.getContext());
            LayoutParams topTextLp = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            topTextLp.gravity = Gravity.TOP;
            this.topText.setLayoutParams(topTextLp);
            this.topText.setGravity(Gravity.CENTER);
            this.topText.setTextColor(Color.BLACK);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this.topText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            this.addView(this.topText);

            this.bottomText = new AdTextView(this.getContext());

            LayoutParams bottomTextLp = new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            bottomTextLp.gravity = Gravity.BOTTOM;

            this.bottomText.setLayoutParams(bottomTextLp);
            this.bottomText.setGravity(Gravity.CENTER);
            this.bottomText.setTextColor(Color.BLACK);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this.bottomText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            this.addView(this.bottomText);
        }
    }

    // this is called every time the viewability state changes
    @Override
    public final void updateViewability(ViewabilityState vs) {
        // update the text views if necessary
        if (this.topText != null) {
            // Both views receive the same text on every viewability change.
            this.topText.setText(vs.displayText());
        }
        if (this.bottomText != null) {
            this.bottomText.setText(vs.displayText());
        }
    }

    @Override
    public final int getCurrentPositionMs() {
        // A still image has no playback position, so this always reports 0.
        return 0;
    }

    @Override
    public final void setVolumeEnabled(boolean isOn) {
    }

    @Override
    public final boolean isCompleted() {
        // Always false: a still image has no end point.
        return false;
    }

    @Override
    public final void startPlayback() {
        // Load the image the first time playback is started.
        if (this.imageCallback == null) {
            this.imageCallback = new ImageLoadCallback(this);
            AdCreative creative = this.adContext.adData.mainCreative;

            this.imageCache.loadBitmap(creative, imageCallback);
        }
    }

    @Override
    public final void pausePlayback() {
    }

    @Override
    public final void resetPlayback() {
    }

    @Override
    public final void togglePaused() {
    }
}
