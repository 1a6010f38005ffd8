/*
 * Declares the Open Measurement session contract for a full-screen video ad and the states such a
 * session moves through. SessionState has a private constructor, so only the classes nested in
 * this file can extend it. That gives three states: ready, started with the live measurement
 * objects, and destroyed. Each state's toString returns a fixed label, and that label is what
 * error reports and ErrorListener receive in OmsdkVideoSession. The notify methods mirror player
 * and ad milestones and are meant to be called only after start.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal.obfuscated;

import android.view.View;

import androidx.annotation.NonNull;

import com.iab.omid.library.rakuten.adsession.AdEvents;
import com.iab.omid.library.rakuten.adsession.AdSession;
import com.iab.omid.library.rakuten.adsession.ErrorType;
import com.iab.omid.library.rakuten.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.rakuten.adsession.media.MediaEvents;

import java.util.List;

import jp.lorlevik.fluctsdk.shared.vast.ErrorContainer;

public interface OmsdkSession {

    public interface ErrorListener {
        void onError(@NonNull String state);
    }

    /**
     * Each subclass is a distinct state. Code tells the states apart with instanceof, and toString
     * gives the label used in error messages.
     */
    public static abstract class SessionState {

        public static class DestroyedState extends SessionState {
            public DestroyedState() {
            }

            @Override
            @NonNull
            public String toString() {
                return "Destroyed";
            }
        }

        public static class ReadyState extends SessionState {
            public ReadyState() {
            }

            @Override
            @NonNull
            public String toString() {
                return "ReadyToStart";
            }
        }

        /**
         * Holds everything a live session needs. OmsdkVideoSession builds it once in start and
         * reads it in each later call.
         */
        public static class StartedState extends SessionState {

            @NonNull
            final AdEvents adEvents;

            @NonNull
            final AdSession adSession;
            /**
             * Passed to MediaEvents.start in notifyPlayerStarted.
             */
            final float duration;

            @NonNull
            final MediaEvents mediaEvents;
            /**
             * Used only for skippable VAST properties in notifyLoaded.
             */
            final float skipOffset;

            /**
             * Taken from the native session's getVerificationNotExecutedEvents at start.
             * finishWithResourceLoadError sends tracking for these URLs.
             */
            @NonNull
            final List<String> verificationUrls;

            public StartedState(@NonNull AdSession adSession, @NonNull List<String> verificationUrls, @NonNull AdEvents adEvents, @NonNull MediaEvents mediaEvents, float duration, float skipOffset) {
                this.adSession = adSession;
                this.verificationUrls = verificationUrls;
                this.adEvents = adEvents;
                this.mediaEvents = mediaEvents;
                this.duration = duration;
                this.skipOffset = skipOffset;
            }

            @Override
            @NonNull
            public String toString() {
                return "Started";
            }
        }

        private SessionState() {
        }

        /**
         * Declared abstract so that each state must give its own label.
         */
        @Override
        @NonNull
        public abstract String toString();
    }

    void addErrorListener(@NonNull ErrorListener errorListener);

    void addFriendlyObstruction(@NonNull View view, @NonNull FriendlyObstructionPurpose friendlyObstructionPurpose);

    void finishSession();

    void finishWithResourceLoadError();

    void notifyClickthrough();

    void notifyImpressionOccurred();

    /**
     * skippable chooses whether the loaded event's VAST properties carry the stored skip offset.
     */
    void notifyLoaded(boolean skippable);

    void notifyPlayerComplete();

    void notifyPlayerEnterFullscreen();

    void notifyPlayerExitFullscreen();

    void notifyPlayerFirstQuartile();

    void notifyPlayerMidpoint();

    void notifyPlayerMute();

    void notifyPlayerPause();

    void notifyPlayerResume();

    void notifyPlayerSkipped();

    /**
     * volume is sent together with the stored ad duration in the media start event.
     */
    void notifyPlayerStarted(float volume);

    void notifyPlayerThirdQuartile();

    void notifyPlayerUnmute();

    void registerAdView(@NonNull View view);

    void removeErrorListener(@NonNull ErrorListener errorListener);

    void reportError(@NonNull ErrorType errorType, @NonNull String message);

    void reportErrorContainer(@NonNull ErrorType errorType, @NonNull ErrorContainer errorContainer);

    /**
     * In OmsdkVideoSession this is valid only from the ready state, and every notify call reports
     * an error until it has run.
     */
    void start();
}
