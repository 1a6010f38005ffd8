/*
 * Wraps an ExoPlayer for one VAST ad, tracking a small state machine and turning player events and
 * playback progress into Listener callbacks. State moves from INITIALIZED to LOADED when prepare
 * accepts an untouched player, and from LOADED to ENDED when ExoPlayer reports its end state. It
 * moves to RELEASED whenever release runs, and play and pause act only in LOADED. Entering LOADED
 * builds a VastProgressTracker that reads the position through progressVideoPlayerDelegate;
 * progressListener logs the tracker's quartile and offset events and forwards them. A playback
 * error releases the player before the error and the ad's error URLs are reported.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal;

import android.os.Handler;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;
import java.util.Locale;

import jp.lorlevik.fluctsdk.LorlevikInternalLog;
import jp.lorlevik.fluctsdk.LorlevikUtils;
import jp.lorlevik.fluctsdk.shared.vast.ErrorContainer;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;
import jp.lorlevik.fluctsdk.shared.vast.models.VastHasOffsetTracking;

class VastPlayer {

    public enum State {
        INITIALIZED,
        LOADED,
        ENDED,
        RELEASED
    }

    /**
     * Volume levels passed to ExoPlayer.setVolume: 0.0 mutes, 0.3 plays quietly and 1.0 plays at
     * full volume.
     */
    public enum SoundState {
        OFF(0.0f),
        ON_DUCK(0.3f),
        ON_FULL(1.0f);

        private final float volume;

        SoundState(float volume) {
            this.volume = volume;
        }

        public float getVolume() {
            return volume;
        }
    }

    public static interface Listener {

        void vastPlayerReachedFirstQuartile();

        void vastPlayerStarted();

        void vastPlayerReachedMidpoint();

        void vastPlayerBecameReady();

        void vastPlayerReachedThirdQuartile();

        void vastPlayerFailedReady(Exception exception);

        void vastPlayerReachedComplete();

        void vastPlayerErrorOccurred(ErrorContainer errorContainer, List<String> errorUrls);

        void vastPlayerReachedProgressOffset(List<String> trackingUrls);

        void vastPlayerEnded();
    }

    private static final String TAG = "VastPlayer";

    private final PlayerView playerView;

    /**
     * Nulled by release, and the null checks on it guard any use after that.
     */
    private SimpleExoPlayer exoPlayer;

    private final Handler handler;

    private final Listener listener;

    private final VastAd vastAd;

    /**
     * Null until onReady runs, so pause and play, which need state LOADED, only touch it after it
     * exists, and release checks it for null.
     */
    private VastProgressTracker progressTracker;

    private State state = State.INITIALIZED;

    public VastPlayer(PlayerView playerView,
                      SimpleExoPlayer exoPlayer,
                      Handler handler,
                      Listener listener,
                      VastAd vastAd) {

        this.playerView = playerView;
        this.exoPlayer = exoPlayer;
        this.handler = handler;
        this.listener = listener;
        this.vastAd = vastAd;

        // eventListener and the other listener fields are set by their field initializers before
        // this body runs, so registering eventListener here works even though it is declared
        // further down.
        this.exoPlayer.addListener(this.eventListener);
        // Every new player starts at full volume, 1.0.
        setSoundState(VastPlayer.SoundState.ON_FULL);

        this.playerView.setPlayer(this.exoPlayer);
    }

    private final VastProgressTracker.Listener progressListener = new VastProgressTracker.Listener() {
        @Override
        public void videoViewReachedComplete() {
            LorlevikInternalLog.d(TAG, "videoViewReachedComplete");
            VastPlayer.this.listener.vastPlayerReachedComplete();
        }

        @Override
        public void videoViewReachedFirstQuartile() {
            LorlevikInternalLog.d(TAG, "videoViewReachedFirstQuartile");
            VastPlayer.this.listener.vastPlayerReachedFirstQuartile();
        }

        @Override
        public void videoViewReachedMidpoint() {
            LorlevikInternalLog.d(TAG, "videoViewReachedMidpoint");
            VastPlayer.this.listener.vastPlayerReachedMidpoint();
        }

        @Override
        public void videoViewReachedProgressOffset(List<String> finishOffsetTrackingUris) {
            LorlevikInternalLog.d(TAG, "videoViewReachedProgressOffset");
            VastPlayer.this.listener.vastPlayerReachedProgressOffset(finishOffsetTrackingUris);
        }

        @Override
        public void videoViewReachedThirdQuartile() {
            LorlevikInternalLog.d(TAG, "videoViewReachedThirdQuartile");
            VastPlayer.this.listener.vastPlayerReachedThirdQuartile();
        }

        @Override
        public void videoViewStarted() {
            LorlevikInternalLog.d(TAG, "videoViewStarted");
            VastPlayer.this.listener.vastPlayerStarted();
        }
    };

    /**
     * Position source for the tracker. It throws once release has set exoPlayer to null.
     */
    private final VastProgressTracker.VideoPlayer progressVideoPlayerDelegate = new VastProgressTracker.VideoPlayer() {

        @Override
        public long getCurrentPosition() {
            if (VastPlayer.this.exoPlayer == null) {
                throw new IllegalStateException("Player already released");
            }
            return VastPlayer.this.exoPlayer.getCurrentPosition();
        }
    };

    private final Player.Listener eventListener = new Player.Listener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Only STATE_ENDED changes anything. Ready, idle and buffering are only logged, and
            // any other value throws.
            switch (playbackState) {
                case Player.STATE_READY:
                    LorlevikInternalLog.d(TAG, "Video Ready");
                    break;

                case Player.STATE_IDLE:
                    LorlevikInternalLog.d(TAG, "Video Idle");
                    break;

                case Player.STATE_BUFFERING:
                    LorlevikInternalLog.d(TAG, "Video Buffering");
                    break;

                case Player.STATE_ENDED:
                    VastPlayer.this.onEnded();
                    break;

                default:
                    throw new IllegalStateException("Anomaly pattern detected!");
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Releasing first moves the state to RELEASED, so play, pause and onEnded refuse to
            // act after the error is reported.
            VastPlayer.this.release();
            VastPlayer.this.listener.vastPlayerErrorOccurred(
                    new ErrorContainer(ErrorContainer.Code.VAST_ERROR_GENERAL_LINEAR_ERROR, error.getMessage()),
                    VastPlayer.this.vastAd.errors
            );
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            LorlevikInternalLog.d(TAG, String.format(Locale.ROOT, "Timeline and/or manifest changed by reason of %d", reason));
        }
    };

    /**
     * Passes the duration known at ready time to the tracker. It then registers the ad's progress
     * and timeSpentViewing offset events, combined into one list, as custom progress points with
     * their URIs.
     */
    private void configureProgressTracker() {
        progressTracker = new VastProgressTracker(
                progressListener,
                progressVideoPlayerDelegate,
                new HandlerDispatcher(handler),
                exoPlayer.getDuration());

        List<VastHasOffsetTracking> progressList = LorlevikUtils.createList(
                vastAd.getOffsetTrackingEventUris("progress"),
                vastAd.getOffsetTrackingEventUris("timeSpentViewing")
        );

        for (VastHasOffsetTracking item : progressList) {
            progressTracker.addCustomProgress(item.offset, item.uri);
        }
    }

    /**
     * Ends only from LOADED, so vastPlayerEnded fires at most once, and never for a player that
     * was never prepared or was already released.
     */
    private void onEnded() {
        if (state != State.LOADED) {
            LorlevikInternalLog.w(TAG, String.format(Locale.ROOT, "end is not permitted, current state is %s", state));
            return;
        }

        this.state = State.ENDED;
        this.listener.vastPlayerEnded();
    }

    /**
     * Runs only from INITIALIZED, so a repeated prepare neither rebuilds the tracker nor repeats
     * vastPlayerBecameReady. The tracker is configured before the listener is told, so play can be
     * called from that callback.
     */
    private void onReady() {
        if (state != State.INITIALIZED) {
            return;
        }

        state = State.LOADED;

        configureProgressTracker();
        this.listener.vastPlayerBecameReady();
    }

    /**
     * Reports 0 after release instead of touching the nulled player.
     */
    public long getCurrentTime() {
        if (exoPlayer == null) {
            return 0;
        }
        return exoPlayer.getCurrentPosition();
    }

    public boolean isEnded() {
        return state == State.ENDED;
    }

    public boolean isReleased() {
        return state == State.RELEASED;
    }

    public void pause() {
        if (state != State.LOADED) {
            LorlevikInternalLog.w(TAG, String.format(Locale.ROOT, "pause is not permitted, current state is %s", state));
            return;
        }

        if (exoPlayer == null) {
            throw new IllegalStateException("Player already released");
        }

        // Stops both the player and the tracker, mirroring play, which starts both.
        exoPlayer.setPlayWhenReady(false);
        progressTracker.stop();
    }

    public void play() {
        if (state != State.LOADED) {
            LorlevikInternalLog.w(TAG, String.format(Locale.ROOT, "play is not permitted, current state is %s", state));
            return;
        }

        if (exoPlayer == null) {
            throw new IllegalStateException("Player already released");
        }

        exoPlayer.setPlayWhenReady(true);
        progressTracker.start();
    }

    /**
     * Accepts only a player that has not been told to play, is not loading and sits at position 0.
     * Otherwise vastPlayerFailedReady receives an IllegalArgumentException and the state stays
     * INITIALIZED.
     */
    public void prepare() {
        if (exoPlayer.getPlayWhenReady()) {
            this.listener.vastPlayerFailedReady(new IllegalArgumentException("Started player instance not allowed"));
            return;
        }
        if (exoPlayer.isLoading()) {
            this.listener.vastPlayerFailedReady(new IllegalArgumentException("Uncompleted player instance not allowed"));
            return;
        }
        if (exoPlayer.getCurrentPosition() > 0) {
            this.listener.vastPlayerFailedReady(new IllegalArgumentException("Started player instance not allowed"));
            return;
        }
        onReady();
    }

    /**
     * Can run in any state and more than once, because the tracker and player null checks skip
     * work already done. The tracker is stopped before the player is nulled, since its position
     * reads go through progressVideoPlayerDelegate, which throws once exoPlayer is null.
     */
    public void release() {
        state = State.RELEASED;

        if (progressTracker != null) {
            progressTracker.stop();
        }
        playerView.setPlayer(null);
        if (exoPlayer != null) {
            exoPlayer.removeListener(eventListener);
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Applies the level's volume directly. The constructor calls it with ON_FULL, and it needs a
     * player that has not yet been released.
     */
    public void setSoundState(SoundState soundState) {
        exoPlayer.setVolume(soundState.getVolume());
    }
}
