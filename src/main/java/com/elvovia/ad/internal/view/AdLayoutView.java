/*
 * Hosts an ad's overlay content inside a FrameLayout and keeps it sized to the host's bounds. The
 * constructor builds an OverlayLayouter that holds the container, the custom layout view, the
 * layout configs and the background view, and both methods here read and write that shared
 * layouter state. addAdViews fills the container, and each later bounds change through onLayout
 * swaps in the layout config for the new orientation and fits the custom layout view to the
 * largest centered box with that config's aspect ratio. Errors during layout are written to the ad
 * instance's loggers instead of being thrown.
 */
package com.elvovia.ad.internal.view;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvovia.ad.AdLogger;
import com.elvovia.ad.internal.AdViewFactory;
import com.elvovia.ad.internal.LogTarget;
import com.elvovia.ad.internal.ad.AdCreative;
import com.elvovia.ad.internal.ad.custom_layout.CustomLayoutConfig;
import com.elvovia.ad.internal.context.AdContext;
import com.elvovia.ad.internal.fullscreen.FullscreenController;
import com.elvovia.ad.internal.hub.ad_instance.AdInstanceContext;
import com.elvovia.ad.internal.hub.global.LogCollector;
import com.elvovia.ad.internal.layouter.AdLayouter;
import com.elvovia.ad.internal.layouter.LayoutConfigs;
import com.elvovia.ad.internal.layouter.LayoutManager;
import com.elvovia.ad.internal.layouter.OverlayLayouter;
import com.elvovia.ad.internal.viewability.ViewabilityTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * AdLayoutView hosts the custom layout of an ad and resizes it when its own bounds change.
 */
public final class AdLayoutView extends FrameLayout {
    private static final String TAG = AdLayoutView.class.toString();
    public final OverlayLayouter layouter;

    public AdLayoutView(Activity activity, AdViewFactory adViewFactory, AdInstanceContext adInstance,
                        BaseAdView2 baseAdView, AdContext adContext, LayoutConfigs adData,
                        FullscreenController fullscreenController, ViewabilityTracker vt, LayoutManager layoutManager) {
        super(activity);
        layouter = new OverlayLayouter(
                this, activity, adViewFactory, adInstance, baseAdView, adContext, adData, fullscreenController,
                vt, layoutManager);
    }

    // adds the background image (if any) and the custom layout view
    public final void addAdViews() {
        OverlayLayouter layouter = this.layouter;
        CustomLayoutView customLayoutView = layouter.customLayoutView;
        LayoutConfigs configs = layouter.layoutConfigs;
        // The custom layout's own views are initialised before the view is attached to the
        // container below.
        customLayoutView.layouter.initViews();
        FrameLayout container = layouter.container;
        AdCreative background;
        // Orientation is judged from the container's current size: only strictly wider than tall
        // counts as landscape, so a square container, or a 0x0 one that has not been laid out yet,
        // takes the portrait background.
        if (container.getWidth() > container.getHeight()) {
            background = configs.landscapeBackground;
        } else {
            background = configs.portraitBackground;
        }
        if (background != null) {
            layouter.backgroundView = layouter.imageViewFactory.createImageView(layouter.activity, background);
            // -1, -1 is match-parent in both directions and 17 is centered gravity; the background
            // is added before the custom layout view, so FrameLayout draws it underneath.
            container.addView(layouter.backgroundView, new FrameLayout.LayoutParams(-1, -1, 17));
            layouter.backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Added at 0x0 and centered; onLayout later replaces these params with the fitted size.
        container.addView(layouter.customLayoutView, new FrameLayout.LayoutParams(0, 0, 17));
    }

    /**
     * Picks the custom layout for the current orientation and fits the layout view into the new bounds,
     * keeping the layout's aspect ratio.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Sizes depend only on the bounds, so a pass with unchanged bounds does no work.
        if (!changed) {
            return;
        }

        int width = right - left;
        int height = bottom - top;
        OverlayLayouter layouter = this.layouter;
        LayoutConfigs configs = layouter.layoutConfigs;
        CustomLayoutView customLayoutView = layouter.customLayoutView;
        try {
            CustomLayoutConfig currentConfig = customLayoutView.getCustomLayoutConfig();
            CustomLayoutConfig nextConfig;
            if (width > height) {
                nextConfig = configs.landscapeLayout;
            } else {
                nextConfig = configs.portraitLayout;
            }
            // Configs are compared by reference; on a switch each component view is detached from
            // its parent and the map emptied, so no views built for the previous config stay on
            // screen.
            if (currentConfig != nextConfig) {
                AdLayouter adLayouter = customLayoutView.layouter;
                adLayouter.rootView.isInLayout();
                adLayouter.layoutConfig = nextConfig;
                HashMap componentViews = adLayouter.componentViews;
                for (Map.Entry entry : (Set<Map.Entry>) componentViews.entrySet()) {
                    ViewUtils.removeFromParent((View) entry.getValue());
                }
                componentViews.clear();
            }
            // Read again after the possible switch above, so the size below uses the config now in
            // place.
            CustomLayoutConfig config = customLayoutView.getCustomLayoutConfig();
            FrameLayout.LayoutParams params;
            // With no config the view collapses to 0x0 instead of keeping a stale size.
            if (config == null) {
                params = new FrameLayout.LayoutParams(0, 0);
            } else {
                int widthRatio = config.widthRatio;
                int heightRatio = config.heightRatio;
                int scaledHeight = width * heightRatio;
                int scaledWidth = height * widthRatio;
                // Fits the ratio inside width x height by cross-multiplying. Example: a 1080x1920
                // box with a 16:9 config gives 1080*9=9720 against 1920*16=30720; 9720 is smaller,
                // so the view gets width 1080 and height 9720/16=607, centered. A box wider than
                // the ratio takes the other branch and keeps the full height. A zero ratio makes
                // the division throw, which ends in the catch below.
                params = scaledHeight < scaledWidth ? new FrameLayout.LayoutParams(width, scaledHeight / widthRatio, 17)
                        : new FrameLayout.LayoutParams(scaledWidth / heightRatio, height, 17);
            }
            customLayoutView.setLayoutParams(params);
            layouter.updateForWidth(width);
        } catch (Throwable e) {
            // Any failure is caught here and its stack trace sent to each logger registered on the
            // ad instance, so layout errors do not leave onLayout.
            AdInstanceContext instanceContext = layouter.instanceContext;
            String stackTrace = Log.getStackTraceString(e);
            for (LogTarget target : (CopyOnWriteArrayList<LogTarget>) instanceContext.loggers) {
                LogCollector collector = target.collector;
                AdLogger.log(6, target.tag, stackTrace, collector);
            }
        }
    }
}
