/*
 * Receives the result of loading a TextAdView's image. On success it wraps the bitmap in a new
 * ImageView sized by the host's current childParams, then marks the ad's content ready the same
 * way MovieAdView does when its video is prepared; on failure it forwards the error to the ad with
 * code 0.
 */
package com.elvovia.ad.internal.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elvovia.ad.internal.AdError2;
import com.elvovia.ad.internal.AdVisibilityTimer;
import com.elvovia.ad.internal.cache.BitmapLoadListener;

public final class ImageLoadCallback implements BitmapLoadListener {
    public final TextAdView view;

    public ImageLoadCallback(TextAdView view) {
        this.view = view;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        this.view.imageView = new ImageView(this.view.context);
        this.view.imageView.setImageBitmap(bitmap);
        this.view.layoutHost.addView(this.view.imageView, this.view.layoutHost.childParams);

        this.view.ad.contentReady = true;

        this.view.ad.deadlineMs = Long.MAX_VALUE;
        AdVisibilityTimer adv = this.view.ad.visibilityTimer;
        // The timer is started at most once; the flag is set even if its settings are disabled.
        if (!adv.started) {
            adv.started = true;
            if (adv.source.config.settings.enabled) {
                adv.schedule(16, 0L, 0.0, null, null);
            }
        }
    }

    @Override
    public final void onLoadFailed(AdError2 er) {
        this.view.ad.reportError(0, er);
    }
}
