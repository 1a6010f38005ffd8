// Plain stand-in for the Five ad SDK's public API (written from its callers; the in-tree internals under internal/ are
// not built): ads load from the server named by the manifest meta-data com.elvovia.ad.ENDPOINT and play a local placeholder.
package com.elvovia.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A full-screen video ad that rewards a completed play. loadAdAsync() loads it from the ad server, showAd() shows it:
 * the creative is a local placeholder laid over the activity for the video's length, and the reward is granted only
 * when the play has run that whole length while the activity stayed in front.
 */
public class FiveAdVideoReward implements FiveAdInterface {
    private static final String FORMAT = "video_reward";
    private static final ExecutorService NETWORK = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "FiveAd-network");
        thread.setDaemon(true);
        return thread;
    });

    private final Activity activity;
    private final String slotId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private FiveAdLoadListener loadListener;
    private FiveAdVideoRewardEventListener eventListener;
    private String fiveAdTag;
    private volatile FiveAdState state = FiveAdState.NOT_LOADED;
    private FiveAd.Ad ad;
    private FrameLayout placeholder;
    private long playStartedAt;
    private boolean leftFront;
    private final Application.ActivityLifecycleCallbacks frontWatch = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity a, Bundle b) {}
        @Override public void onActivityStarted(Activity a) {}
        @Override public void onActivityResumed(Activity a) {}
        @Override public void onActivityPaused(Activity a) {}
        @Override public void onActivityStopped(Activity a) {
            if (a == FiveAdVideoReward.this.activity) leftFront = true;
        }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        @Override public void onActivityDestroyed(Activity a) {}
    };

    public FiveAdVideoReward(Activity activity, String slotId) {
        this.activity = activity;
        this.slotId = slotId;
    }

    public void setLoadListener(FiveAdLoadListener listener) {
        this.loadListener = listener;
    }

    public void setEventListener(FiveAdVideoRewardEventListener listener) {
        this.eventListener = listener;
    }

    public void setFiveAdTag(String tag) {
        this.fiveAdTag = tag;
    }

    public String getFiveAdTag() {
        return fiveAdTag;
    }

    @Override
    public String getSlotId() {
        return slotId;
    }

    @Override
    public FiveAdState getState() {
        return state;
    }

    /** Loads the ad; the load listener hears the outcome on the main thread. */
    public void loadAdAsync() {
        FiveAd sdk = FiveAd.get();
        if (state != FiveAdState.NOT_LOADED) {
            main.post(() -> {
                if (loadListener != null) loadListener.onFiveAdLoadError(this, FiveAdErrorCode.INVALID_STATE);
            });
            return;
        }
        if (sdk == null) {
            main.post(() -> failLoad(FiveAdErrorCode.INVALID_STATE));
            return;
        }
        state = FiveAdState.LOADING;
        String endpoint = FiveAd.endpoint(activity);
        if (endpoint == null) {
            main.post(() -> failLoad(FiveAdErrorCode.NETWORK_ERROR));
            return;
        }
        NETWORK.execute(() -> {
            try {
                FiveAd.Ad fetched = sdk.fetch(endpoint, slotId, FORMAT);
                main.post(() -> {
                    if (fetched == null) {
                        failLoad(FiveAdErrorCode.NO_AD);
                    } else {
                        ad = fetched;
                        state = FiveAdState.LOADED;
                        if (loadListener != null) loadListener.onFiveAdLoad(this);
                    }
                });
            } catch (FiveAd.AdException e) {
                main.post(() -> failLoad(e.code));
            }
        });
    }

    private void failLoad(FiveAdErrorCode code) {
        state = FiveAdState.ERROR;
        if (loadListener != null) loadListener.onFiveAdLoadError(this, code);
    }

    /** Shows the loaded ad full screen; false (and a view error) when none is loaded. */
    public boolean showAd() {
        if (state != FiveAdState.LOADED) {
            if (eventListener != null) eventListener.onViewError(this, FiveAdErrorCode.INVALID_STATE);
            return false;
        }
        state = FiveAdState.SHOWING;
        placeholder = new FrameLayout(activity);
        placeholder.setBackgroundColor(Color.rgb(0x20, 0x20, 0x40));
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        placeholder.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        placeholder.setOnClickListener(v -> {
            if (eventListener != null) eventListener.onClick(this);
        });
        activity.addContentView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (eventListener != null) {
            eventListener.onFullScreenOpen(this);
            eventListener.onImpression(this);
            eventListener.onPlay(this);
        }
        playStartedAt = SystemClock.uptimeMillis();
        leftFront = false;
        activity.getApplication().registerActivityLifecycleCallbacks(frontWatch);
        main.postDelayed(this::onPlaybackEnded, ad.durationMs);
        return true;
    }

    private void onPlaybackEnded() {
        if (state != FiveAdState.SHOWING) return;
        activity.getApplication().unregisterActivityLifecycleCallbacks(frontWatch);
        long played = SystemClock.uptimeMillis() - playStartedAt;
        if (activity.isFinishing()) {
            // The activity went away under the player: the play broke off, so no reward.
            state = FiveAdState.ERROR;
        } else {
            if (played >= ad.durationMs && !leftFront && eventListener != null) {
                eventListener.onViewThrough(this);
                eventListener.onReward(this);
            }
            state = FiveAdState.CLOSED;
        }
        ViewGroup parent = (ViewGroup) placeholder.getParent();
        if (parent != null) parent.removeView(placeholder);
        if (eventListener != null) eventListener.onFullScreenClose(this);
    }
}
