/*
 * Builds one tappable overlay, either a text button or a cached media view, inside a FrameLayout
 * that the constructor attaches to the ad's layout view, and steers the fullscreen AdController
 * from lifecycle and error callbacks. layoutOverlay removes whatever it added last time and reads
 * the fullscreen spec. It then sizes the overlay from the given pixel width and the current
 * orientation and anchors it at the spec's position. onResume and onFullscreen leave an active
 * fullscreen and may resume playback, onSuspend dismisses it and pauses, and onStop and onEvent
 * forward to the controller.
 */
package com.elvovia.ad.internal.layouter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvovia.ad.AdActionMapper;
import com.elvovia.ad.AdController;
import com.elvovia.ad.AdLogger;
import com.elvovia.ad.ControllerTask;
import com.elvovia.ad.internal.AdError2;
import com.elvovia.ad.internal.AdListenerEntry;
import com.elvovia.ad.internal.AdViewFactory;
import com.elvovia.ad.internal.ad.AdCreative;
import com.elvovia.ad.internal.ad.fullscreen.FullscreenButton;
import com.elvovia.ad.internal.ad.fullscreen.FullscreenItem;
import com.elvovia.ad.internal.ad.fullscreen.FullscreenSize;
import com.elvovia.ad.internal.ad.fullscreen.FullscreenSpec;
import com.elvovia.ad.internal.cache.ImageCache;
import com.elvovia.ad.internal.context.AdContext;
import com.elvovia.ad.internal.fullscreen.FullscreenController;
import com.elvovia.ad.internal.hub.ad_instance.AdInstanceContext;
import com.elvovia.ad.internal.view.AdLayoutView;
import com.elvovia.ad.internal.view.BaseAdView2;
import com.elvovia.ad.internal.view.LayoutHostView;
import com.elvovia.ad.internal.view.ViewUtils;
import com.elvovia.ad.internal.viewability.ViewabilityTracker;
import com.valvilio.gap.ads.mission_ui.ui.fragment.tab.MultiActionClickListener;

import java.util.HashSet;

import unnamed.AdEventTask;

public final class OverlayLayouter implements LayouterCallbacks {

    private static final String TAG = OverlayLayouter.class.toString();

    // views currently added on top of the container
    public final HashSet<View> addedViews = new HashSet<>();

    // view hierarchy
    @NonNull public final FrameLayout container;
    @NonNull public final Activity activity;
    /**
     * Fullscreen ad instance received as fullscreenAdInstance; its fullscreenSpec drives
     * layoutOverlay and its autoResume flag decides whether the resume callbacks restart playback.
     */
    @NonNull public final AdInstance adContext;
    /**
     * The configuration of its context decides whether layoutOverlay uses the portrait or the
     * landscape ratios.
     */
    @NonNull public final AdViewFactory viewFactory;
    @NonNull public final FullscreenController fullscreen;
    public final LayoutHostView overlay;

    public ImageView imageView;

    // managed objects
    @NonNull public final ImageCache adCache;
    @NonNull public final AdInstanceContext adInstance;

    public OverlayLayouter(
            @NonNull final AdLayoutView initialView,
            @NonNull final Activity activity,
            @NonNull final AdViewFactory viewFactory,
            @NonNull final AdInstanceContext adInstance,
            @NonNull final BaseAdView2 adView,
            @NonNull final AdContext adContext,
            @NonNull final AdInstance fullscreenAdInstance,
            @NonNull final FullscreenController fullscreen,
            @NonNull final ViewabilityTracker viewabilityTracker,
            @NonNull final LayoutManager layoutManager
    ) {
        // The container is created here and added to initialView later in the constructor, so
        // overlays placed into it appear inside the ad layout.
        this.container = new FrameLayout(activity);
        this.activity = activity;
        this.adContext = fullscreenAdInstance;
        this.viewFactory = viewFactory;
        this.fullscreen = fullscreen;
        this.overlay = new LayoutHostView(
                activity,
                adInstance,
                adView,
                this,
                adContext,
                viewabilityTracker,
                fullscreenAdInstance.layoutConfig,
                layoutManager
        );
        this.imageView = new ImageView(activity);
        // Image cache taken from the ad context; layoutOverlay uses it to build media views.
        this.adCache = adContext.imageCache;
        this.adInstance = adInstance;
        initialView.addView(this.container);
        activity.getResources();
    }

    /**
     * Runs on the main thread because it detaches and adds views; viewPixelWidth is the pixel
     * width that the overlay size is scaled from.
     */
    @MainThread
    public void layoutOverlay(int viewPixelWidth) {
        // clean up layout
        for (final View v : addedViews) {
            // The previous overlay views are removed before anything else, so an early return
            // below still leaves no stale overlay in the container.
            ViewUtils.detach(v);
        }
        addedViews.clear();

        @Nullable final View adImageView;
        @Nullable final FullscreenSpec fullscreenSpec = this.adContext.fullscreenSpec;
        // Without a fullscreen spec, no overlay is shown.
        if (fullscreenSpec == null) {
            return;
        }
        final FullscreenItem item = fullscreenSpec.item;
        // Case 0 builds a text button and case 1 builds a media view. Any other kind, or a missing
        // button or creative, leaves adImageView null, and the method returns without adding
        // anything.
        switch (AdActionMapper.toKind(item.type)) {
            case 0 -> { // button
                final FullscreenButton b = item.button;
                if (b == null) {
                    adImageView = null;
                    break;
                }
                // initialize a TextView
                final TextView tv = new TextView(activity);
                tv.setText(b.text);
                tv.setTextColor(ViewUtils.parseColor(b.textColor));
                // background with round corner
                GradientDrawable backgroundDrawable = new GradientDrawable();
                backgroundDrawable.setColor(ViewUtils.parseColor(b.backgroundColor));
                backgroundDrawable.setCornerRadius(5f);
                backgroundDrawable.setStroke(1, ViewUtils.parseColor(b.textColor)); // 枠線はテキスト色。
                tv.setBackground(backgroundDrawable);
                tv.setGravity(Gravity.CENTER);

                adImageView = tv;
            }
            case 1 -> { // media
                final AdCreative creative = item.creative;
                if (creative != null) {
                    // The cache builds the view for the creative.
                    adImageView = adCache.createView(activity, creative);
                } else {
                    adImageView = null;
                }
            }
            default -> {
                adImageView = null;
            }
        }
        if (adImageView == null) {
            return;
        }
        // Every overlay, button or media, gets the same multi-action click listener bound to this
        // layouter.
        adImageView.setOnClickListener(new MultiActionClickListener(this, 3));

        // the location of the ad image overlay in the FrameLayout. use FrameLayout.LayoutParams for the adImageView.
        @NonNull final FullscreenSize fullscreenSize = fullscreenSpec.size;
        // Width is viewPixelWidth times the orientation's width ratio, truncated to int, and
        // height is that width times the aspect ratio. Example: viewPixelWidth 1080,
        // portraitWidthRatio 0.5 and portraitAspectRatio 0.25 give a 540 by 135 pixel overlay in
        // portrait.
        final int tempWidth; // temporary variable. use it to compute the width and the height of the overlay.
        final double heightRatio;
        // Any orientation other than portrait, including an undefined one, takes the landscape
        // ratios.
        if (viewFactory.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            tempWidth = (int) (viewPixelWidth * fullscreenSize.portraitWidthRatio); // 縦画面時のボタン幅。
            heightRatio = fullscreenSize.portraitAspectRatio;
        } else {
            tempWidth = (int) (viewPixelWidth * fullscreenSize.landscapeWidthRatio); // 横画面時のボタン幅。
            heightRatio = fullscreenSize.landscapeAspectRatio;
        }
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                tempWidth,
                (int) (tempWidth * heightRatio)
        );
        // Positions 1 to 9 map to the four corners, the edge midpoints and the center. Any other
        // value leaves the gravity unspecified, and FrameLayout then places the view at the
        // top-start.
        switch (AdActionMapper.toKind(fullscreenSpec.position)) { // ボタン位置。
            case 1: { // 左上。
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            }
            case 2: { // 右上。
                layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
            }
            case 3: { // 左下。
                layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            }
            case 4: { // 右下。
                layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            }
            case 5: { // 上中央。
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                break;
            }
            case 6: { // 左中央。
                layoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            }
            case 7: { // 画面中央。
                layoutParams.gravity = Gravity.CENTER;
                break;
            }
            case 8: { // 右中央。
                layoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
            }
            case 9: { // 下中央。
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                break;
            }
            default:
                break;
        }

        // Recording the view lets the next layoutOverlay call detach it.
        addedViews.add(adImageView);
        adImageView.setLayoutParams(layoutParams);
        container.addView(adImageView);
    }

    /**
     * Acts only while the fullscreen is still open and the controller has an active fullscreen. It
     * exits that fullscreen and, if autoResume is set, posts a ControllerTask to the controller's
     * handler, so resumption runs on a later message.
     */
    @Override
    public void onResume() {
        final boolean committedView = adContext.autoResume;
        final FullscreenController fullscreen = this.fullscreen;
        if (!fullscreen.closed.get()) {
            final AdController controller = fullscreen.adController;
            if (controller.activeFullscreen != null) {
                controller.exitFullscreen();
                if (committedView) {
                    controller.handler.post(new ControllerTask(controller));
                }
            }
        }
    }

    /**
     * Stops the controller unconditionally, without checking whether the fullscreen is closed.
     */
    @Override
    public void onStop() {
        fullscreen.adController.stop();
    }

    /**
     * When an active fullscreen exists, it is dismissed and playback is paused. The position is
     * read before pausing and is posted with the controller's progress ratio in an AdEventTask on
     * the event notifier's handler.
     */
    @Override
    public void onSuspend() {
        final FullscreenController fullscreen = this.fullscreen;
        if (!fullscreen.closed.get()) {
            final AdController controller = fullscreen.adController;
            final FullscreenController activeFullscreen = controller.activeFullscreen;
            final BaseAdView2 adView = controller.adView;
            if (activeFullscreen != null) {
                activeFullscreen.dismiss();
                final int currentPositionMs = adView.getCurrentPositionMs();
                adView.pausePlayback();
                controller.eventNotifier.handler.post(
                        new AdEventTask(controller.eventNotifier, currentPositionMs, controller.progressRatio, 0)
                );
            }
        }
    }

    /**
     * Logs to every registered listener that playing in fullscreen is unsupported here, then
     * follows the same exit-and-maybe-resume path as onResume.
     */
    @Override
    public void onFullscreen() {
        final boolean committedView = adContext.autoResume;
        final FullscreenController fullscreen = this.fullscreen;
        for (final AdListenerEntry entry : fullscreen.listenerHub.listeners) {
            AdLogger.log(
                    4,
                    entry.source,
                    "PLAY_IN_FULLSCREEN feature is currently not supported (ResizableFullScreen).",
                    entry.globalContext
            );
        }
        if (!fullscreen.closed.get()) {
            final AdController controller = fullscreen.adController;
            if (controller.activeFullscreen != null) {
                controller.exitFullscreen();
                if (committedView) {
                    controller.handler.post(new ControllerTask(controller));
                }
            }
        }
    }

    /**
     * Errors are handed to the controller together with the ad view's current playback position.
     */
    @Override
    @MainThread
    public void onEvent(final AdError2 adError) {
        final AdController controller = fullscreen.adController;
        controller.handleError(controller.adView.getCurrentPositionMs(), adError);
    }
}
