/*
 * Plays a video ad in a TextureView and drives it from viewability. The constructor picks a
 * streaming or cached-file source by delivery type and wraps it in a PlaybackController; every
 * player command is posted to that controller's handler instead of being called directly. An int
 * state records the player's progress and is moved by onPrepared, onPreparing and resetPlayback.
 * Each updateViewability call starts or pauses playback, advances beacon entries by the current
 * position, pushes that position into the layout manager and refreshes the optional top and bottom
 * text.
 */
package com.elvovia.ad.internal.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;

import androidx.core.widget.TextViewCompat;
import androidx.media3.common.MediaItem;

import com.elvovia.ad.AdInstance;
import com.elvovia.ad.internal.AdVisibilityTimer;
import com.elvovia.ad.internal.ad.AdSizeSpec;
import com.elvovia.ad.internal.ad.AdTextView;
import com.elvovia.ad.internal.ad.beacon.BeaconSpec;
import com.elvovia.ad.internal.beacon.ViewHandlerEntry;
import com.elvovia.ad.internal.cache.CacheEntry;
import com.elvovia.ad.internal.context.AdContext;
import com.elvovia.ad.internal.hub.ad_instance.AdInstanceContext;
import com.elvovia.ad.internal.layouter.LayoutManager;
import com.elvovia.ad.internal.layouter.LayoutState;
import com.elvovia.ad.internal.movie.MoviePlayer;
import com.elvovia.ad.internal.movie.exoplayer.PlaybackController;
import com.elvovia.ad.internal.movie.exoplayer.PlayerBuilder;
import com.elvovia.ad.internal.storage.CachedFileInfo;
import com.elvovia.ad.internal.viewability.ViewabilityState;

import java.io.File;

import unnamed.CallbackRunnable;
import unnamed.ExoPlayerStateUpdater;

// An ad view that can play videos
public final class MovieAdView extends BaseAdView2 implements MoviePlayer {
    // This lock is held when toggling paused
    public final Object lock;

    // whether the volume is enabled.
    public boolean volumeEnabled;
    // whether the user manually paused the player.
    public boolean paused;

    public final PlaybackController player;

    // video playback state: 2 is preparing, 3 is playing, 4 is ready or paused, 5 is completed.
    public int state;

    public AdTextView topText;
    public AdTextView bottomText;

    public MovieAdView(Context context,
                AdContext adContext,
                AdInstance ad,
                AdInstanceContext instance) {
        super(context, adContext, ad, instance);

        System.identityHashCode(this);

        this.lock = new Object();

        this.volumeEnabled = true;
        this.paused = false;

        // The cache entry is looked up for every delivery type but only used by the cached-file
        // branch.
        CacheEntry cacheEntry =
                (CacheEntry) adContext.movieCache.entries.get(this.adContext.adData.mainCreative);
        TextureView textureView = new TextureView(context);
        PlayerViews playerViews = new PlayerViews(
                context,
                this,
                this.layoutHost,
                this.adContext.imageCache,
                this.adContext.adData.thumbnail,
                textureView,
                instance);

        // Ordinal 1 streams from the creative's URL and ordinal 2 plays the cached file at
        // directory/fileName; any other ordinal throws, so the final player field is assigned on
        // every path that completes.
        switch (this.adContext.deliveryType.ordinal()) {
            case 1:
                // URL points to the web
                String videoUrl = this.adContext.adData.mainCreative.url;
                MediaItem videoMediaItem = MediaItem.fromUri(videoUrl);
                PlayerBuilder streamingPlayerBuilder = new PlayerBuilder(
                        context,
                        textureView,
                        playerViews,
                        videoMediaItem,
                        this.adContext.adData.playbackSettings);
                this.player = new PlaybackController(streamingPlayerBuilder, this);
                break;
            case 2:
                // URL points to the file in the storage
                CachedFileInfo videoInfo = cacheEntry.fileInfo;
                String videoPath = new File(videoInfo.storage.directory, videoInfo.fileName).getAbsolutePath();
                MediaItem cachedMediaItem = MediaItem.fromUri(videoPath);

                PlayerBuilder cachedPlayerBuilder = new PlayerBuilder(
                        context,
                        textureView,
                        playerViews,
                        cachedMediaItem,
                        this.adContext.adData.playbackSettings);
                this.player = new PlaybackController(cachedPlayerBuilder, this);
                break;
            default:
                throw new RuntimeException("Unreachable only for compiler.");
        }

        // by default, the state is preparing
        this.state = 2;

        AdSizeSpec adSize = this.adContext.adData.sizeSpec;
        // For size type 2, text views are placed at the top and the bottom of the video.
        if (adSize != null && adSize.type == 2) {
            // Both text views match the parent's width and auto-size their text uniformly; gravity
            // pins one to the top edge and one to the bottom of this frame.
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


    @Override
    public final void updateViewability(ViewabilityState vs) {
        boolean viewable = vs.satisfies(this.adContext.adData.viewabilityCondition);

        // play if the view is viewable and not paused
        boolean currentPlay = viewable && !this.paused;

        // update the playing state of the player
        if (!currentPlay && this.state == 3) {
            // Only state 3 can be paused and only state 4 resumed, so a view that is preparing or
            // completed gets no request however viewability changes.
            this.player.handler.post(new CallbackRunnable(this.player, 3));
        } else if (currentPlay && this.state == 4) {
            this.player.handler.post(new CallbackRunnable(this.player, 0));
        }

        // update the event
        if (this.state == 3) {
            // Beacons and layout only advance while playing, using one position read shared by
            // every entry.
            int epos = getCurrentPositionMs();
            long position = epos;

            // check each viewHandler entry
            for (Object item : this.ad.beaconTracker.entries) {
                ViewHandlerEntry entry = (ViewHandlerEntry) item;
                if (entry.fired) {
                    continue;
                }
                BeaconSpec vhSpec = entry.spec;
                // Only entries with event type 1 are handled; fired entries are skipped above, so
                // each entry fires at most once here.
                if (vhSpec.eventType != 1) {
                    continue;
                }
                if (vhSpec.conditionType == 3) {
                    // fire on the first position at or above the threshold
                    if (position >= vhSpec.threshold) {
                        entry.fired = true;
                        entry.listener.onFire(position, vhSpec);
                    }
                    continue;
                }
                // otherwise the entry fires at a cumulative play time
                if (entry.started) {
                    // add the difference from the last time
                    if (position >= entry.lastPositionMs) {
                        // Example with threshold 2000, starting from elapsed 0: ticks at 500, 1500
                        // and 2600 first mark the entry started, then add 1000 and 1100, so
                        // elapsed reaches 2100 and the entry fires with 2100.
                        entry.elapsedMs += position - entry.lastPositionMs;
                    } else {
                        // When the position went backwards nothing is added; lastPositionMs below
                        // moves to the new position so counting resumes from there.
                        entry.started = true;
                    }
                } else {
                    entry.started = true;
                }
                if (entry.elapsedMs >= vhSpec.threshold) {
                    entry.fired = true;
                    entry.listener.onFire(entry.elapsedMs, vhSpec);
                }
                entry.lastPositionMs = position;
            }

            // update the layout state with the current position
            LayoutManager lm = this.ad.layoutManager;
            LayoutState current = lm.currentState;
            // A new state is built from the current one with only the position replaced, so
            // config, size and mode carry over.
            LayoutState ls2 = LayoutState.of(epos,
                    current.config,
                    current.width,
                    current.height,
                    current.mode);
            lm.setLayout(ls2);
        }

        // update the text views if necessary
        if (this.topText != null) {
            // Text is refreshed on every call, whatever the playback state.
            this.topText.setText(vs.displayText());
        }

        if (this.bottomText != null) {
            this.bottomText.setText(vs.displayText());
        }
    }

    @Override
    public int getCurrentPositionMs() {
        return this.player.moviePlayer.getPositionMs();
    }

    @Override
    public final boolean isCompleted() {
        return this.state == 5;
    }

    // set the volume of the video on/off
    @Override
    public final void setVolumeEnabled(boolean isOn) {
        // Repeated calls with the same value post nothing to the player.
        if (this.volumeEnabled == isOn) {
            return;
        }
        this.volumeEnabled = isOn;

        this.player.handler.post(new ExoPlayerStateUpdater(this.player, isOn, 9));
    }

    // called when the player becomes ready while preparing
    @Override
    public final void onPrepared() {
        // Only a ready signal while preparing counts; later ones, or ones arriving in any other
        // state, do nothing.
        if (this.state != 2) {
            return;
        }
        this.state = 4;

        this.ad.contentReady = true;

        // Marks content ready and pushes the deadline to Long.MAX_VALUE, then starts the
        // visibility timer once; the started flag is set even when the timer's settings are
        // disabled, so this path does not schedule it later.
        this.ad.deadlineMs = Long.MAX_VALUE;

        AdVisibilityTimer adv = this.ad.visibilityTimer;
        if (!adv.started) {
            adv.started = true;
            if (adv.source.config.settings.enabled) {
                adv.schedule(16, 0L, 0.0, null, null);
            }
        }

        // apply the current volume setting to the player
        this.player.handler.post(new ExoPlayerStateUpdater(this.player, this.volumeEnabled, 9));
    }

    // go back to preparing unless the state is 1 or completed
    @Override
    public final void onPreparing() {
        if (this.state != 1 && this.state != 5) {
            this.state = 2;
        }
    }

    @Override
    public final void startPlayback() {
        // Called from onAttachedToWindow, as pausePlayback is from onDetachedFromWindow.
        this.player.handler.post(new CallbackRunnable(this.player, 5));
    }

    @Override
    public final void pausePlayback() {
        this.player.handler.post(new CallbackRunnable(this.player, 1));
    }

    @Override
    public final void resetPlayback() {
        // A reset is ignored while preparing or in state 1; otherwise the state returns to
        // preparing and the user pause is cleared before the request is posted, so the next
        // updateViewability can resume play.
        if (this.state == 1
            || this.state == 2) {
            return;
        }
        this.state = 2;

        this.paused = false;

        this.player.handler.post(new CallbackRunnable(this.player, 4));
    }

    @Override
    public final void togglePaused() {
        // Flips the user pause under the lock; updateViewability reads the flag on its next call.
        synchronized (this.lock) {
            this.paused = !this.paused;
        }
    }
}
