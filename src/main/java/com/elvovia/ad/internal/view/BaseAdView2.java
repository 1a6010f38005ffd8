/*
 * Provides the shared frame for ad views: a LayoutHost child filling the whole view, whose
 * children are resized to the latest measured size, plus hooks tying window attachment to the ad
 * instance's attach trackers and to playback. Subclasses supply playback, volume, viewability and
 * completion through the abstract methods, and the attach and detach callbacks call startPlayback
 * and pausePlayback on them. Errors while resizing are logged to the instance's loggers instead of
 * thrown.
 */
package com.elvovia.ad.internal.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvovia.ad.AdInstance;
import com.elvovia.ad.AdLogger;
import com.elvovia.ad.internal.LogTarget;
import com.elvovia.ad.internal.ViewAttachTracker;
import com.elvovia.ad.internal.context.AdContext;
import com.elvovia.ad.internal.hub.ad_instance.AdInstanceContext;
import com.elvovia.ad.internal.hub.global.LogCollector;
import com.elvovia.ad.internal.viewability.ViewabilityState;

import java.util.concurrent.CopyOnWriteArrayList;

// The base class of the ad views. There are two subclasses: MovieAdView and TextAdView.
public abstract class BaseAdView2 extends FrameLayout {
    private static final String TAG = BaseAdView2.class.toString();
    public static final int DEFAULT_STATE = 0;

    public final Context context;
    public final AdContext adContext;
    public final AdInstance ad;

    public final AdInstanceContext instance;

    /**
     * Last measure specs seen; both start at 0, so the first onMeasure with any non-zero spec
     * triggers a resize.
     */
    public int widthSpec;
    public int heightSpec;

    public final LayoutHost layoutHost;

    public BaseAdView2(Context context, AdContext adContext, AdInstance ad, AdInstanceContext instance) {
        super(context);

        this.context = context;
        this.adContext = adContext;
        this.ad = ad;

        Handler mainHandler = new Handler(Looper.getMainLooper());

        this.instance = instance;

        // childParams starts at 0x0, so children added before the first resize take zero size
        // until onMeasure replaces it.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(0, 0);
        this.layoutHost = new LayoutHost(context);
        layoutHost.childParams = flp;
        this.addView(this.layoutHost, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only trackers not yet attached are switched, so a repeated attach does not start a
        // target twice; inactive trackers are marked attached but not started.
        for (ViewAttachTracker tracker : (CopyOnWriteArrayList<ViewAttachTracker>) this.instance.attachTrackers) {
            if (tracker.attached) {
                continue;
            }
            tracker.attached = true;
            if (tracker.active) {
                tracker.target.start();
            }
        }
        startPlayback();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (ViewAttachTracker tracker : (CopyOnWriteArrayList<ViewAttachTracker>) this.instance.attachTrackers) {
            boolean attached = tracker.attached;
            // Mirrors attach: every attached tracker is marked detached, but stop is called only
            // if it was also active.
            boolean wasRunning = attached && tracker.active;
            if (!attached) {
                continue;
            }
            tracker.attached = false;
            if (wasRunning) {
                tracker.target.stop();
            }
        }
        pausePlayback();
    }

    // resize the children of the layout host whenever the measure specs change
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Skips the work when the specs are unchanged, since setting layout params on every
            // child requests another layout.
            if (this.widthSpec != widthMeasureSpec || this.heightSpec != heightMeasureSpec) {
                this.widthSpec = widthMeasureSpec;
                this.heightSpec = heightMeasureSpec;
                // Only the spec sizes are used; the spec mode is ignored.
                int width = View.MeasureSpec.getSize(widthMeasureSpec);
                int height = View.MeasureSpec.getSize(heightMeasureSpec);
                LayoutHost host = this.layoutHost;
                // One params object is shared by all current children and stored in childParams,
                // so children added later, such as a loaded image, get the same size.
                FrameLayout.LayoutParams params = host.childParams = new FrameLayout.LayoutParams(width, height);
                for (int i = 0; i < host.getChildCount(); i++) {
                    host.getChildAt(i).setLayoutParams(params);
                }
            }
        } catch (Throwable e) {
            String stackTrace = Log.getStackTraceString(e);
            for (LogTarget target : (CopyOnWriteArrayList<LogTarget>) this.instance.loggers) {
                LogCollector collector = target.collector;
                AdLogger.log(6, target.tag, stackTrace, collector);
            }
        }
        // Kept outside the try so the measured dimension is set even when the resize fails.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public abstract int getCurrentPositionMs();

    public abstract void updateViewability(ViewabilityState vs);

    public abstract void setVolumeEnabled(boolean isOn);

    public abstract boolean isCompleted();

    public abstract void startPlayback();

    public abstract void pausePlayback();

    public abstract void resetPlayback();

    public abstract void togglePaused();
}
