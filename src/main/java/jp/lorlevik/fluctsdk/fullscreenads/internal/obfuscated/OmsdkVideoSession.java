/*
 * Drives an Open Measurement session for one VAST video ad through the ready, started and
 * destroyed states. start builds the AdSession, AdEvents and MediaEvents through a SessionFactory
 * and stores them in a StartedState. Later calls run through withStartedSession, which passes that
 * state to the action; in any other state, it reports a generic error and tells every error
 * listener. finishSession ends measurement and moves to the destroyed state, after which calls
 * fail the same way. The factory interface stands between this class and the library's static
 * creators, and the second constructor accepts any implementation.
 */
package jp.lorlevik.fluctsdk.fullscreenads.internal.obfuscated;

import android.view.View;

import androidx.annotation.NonNull;

import com.iab.omid.library.rakuten.adsession.AdEvents;
import com.iab.omid.library.rakuten.adsession.AdSession;
import com.iab.omid.library.rakuten.adsession.AdSessionConfiguration;
import com.iab.omid.library.rakuten.adsession.AdSessionContext;
import com.iab.omid.library.rakuten.adsession.CreativeType;
import com.iab.omid.library.rakuten.adsession.ErrorType;
import com.iab.omid.library.rakuten.adsession.FriendlyObstructionPurpose;
import com.iab.omid.library.rakuten.adsession.ImpressionType;
import com.iab.omid.library.rakuten.adsession.Owner;
import com.iab.omid.library.rakuten.adsession.media.InteractionType;
import com.iab.omid.library.rakuten.adsession.media.MediaEvents;
import com.iab.omid.library.rakuten.adsession.media.PlayerState;
import com.iab.omid.library.rakuten.adsession.media.Position;
import com.iab.omid.library.rakuten.adsession.media.VastProperties;

import java.util.ArrayList;
import java.util.List;

import jp.lorlevik.fluctsdk.shared.LogWriter;
import jp.lorlevik.fluctsdk.shared.network.AdEventTracker;
import jp.lorlevik.fluctsdk.shared.omsdk.AdVerificationErrorReason;
import jp.lorlevik.fluctsdk.shared.omsdk.LorlevikOpenMeasurement;
import jp.lorlevik.fluctsdk.shared.vast.ErrorContainer;
import jp.lorlevik.fluctsdk.shared.vast.MacroKeyValue;
import jp.lorlevik.fluctsdk.shared.vast.VastAd;

public class OmsdkVideoSession implements OmsdkSession {

    @NonNull
    private final VastAd ad;

    @NonNull
    private final AdEventTracker tracker;

    @NonNull
    private final SessionFactory sessionFactory;

    /**
     * Called in insertion order by failWithGenericError. A listener added twice is called twice,
     * and removeErrorListener drops only its first occurrence.
     */
    @NonNull
    private final List<ErrorListener> errorListeners = new ArrayList();

    @NonNull
    private final LogWriter logWriter;

    /**
     * Supplies the AdSessionContext used in start and the list of unverified-event URLs stored in
     * the started state.
     */
    @NonNull
    private final LorlevikOpenMeasurement.NativeAdSession nativeSession;

    /**
     * Begins as ReadyState. start can move it to StartedState once, and finishSession sets
     * DestroyedState, which no method of this class leaves.
     */
    @NonNull
    SessionState state;

    /**
     * Work that needs the live session objects. withStartedSession calls it only when the state is
     * StartedState, so the action never sees a missing AdSession.
     */
    public interface SessionAction {
        void apply(@NonNull SessionState.StartedState startedState);
    }

    /**
     * Creates every measurement object this class needs, so the class calls none of the library's
     * static creators itself.
     */
    public interface SessionFactory {
        AdEvents createAdEvents(@NonNull AdSession adSession);

        AdSession createAdSession(@NonNull AdSessionConfiguration adSessionConfiguration, @NonNull AdSessionContext adSessionContext);

        AdSessionConfiguration createAdSessionConfiguration(@NonNull CreativeType creativeType, @NonNull ImpressionType impressionType, @NonNull Owner impressionOwner, @NonNull Owner mediaEventsOwner, boolean isolate);

        MediaEvents createMediaEvents(@NonNull AdSession adSession);

        VastProperties createNonSkippableVastProperties(boolean autoPlay, Position position);

        VastProperties createSkippableVastProperties(float skipOffset, boolean autoPlay, @NonNull Position position);
    }

    /**
     * Uses a factory that forwards each call unchanged to the matching static creator of the
     * measurement library.
     */
    public OmsdkVideoSession(@NonNull VastAd vastAd, @NonNull LorlevikOpenMeasurement.NativeAdSession nativeAdSession, @NonNull LogWriter logWriter, @NonNull AdEventTracker adEventTracker) {
        this(vastAd, nativeAdSession, logWriter, adEventTracker, new SessionFactory() {
            @Override
            public AdEvents createAdEvents(@NonNull AdSession adSession) {
                return AdEvents.createAdEvents(adSession);
            }

            @Override
            public AdSession createAdSession(@NonNull AdSessionConfiguration adSessionConfiguration, @NonNull AdSessionContext adSessionContext) {
                return AdSession.createAdSession(adSessionConfiguration, adSessionContext);
            }

            @Override
            public AdSessionConfiguration createAdSessionConfiguration(@NonNull CreativeType creativeType, @NonNull ImpressionType impressionType, @NonNull Owner impressionOwner, @NonNull Owner mediaEventsOwner, boolean isolate) {
                return AdSessionConfiguration.createAdSessionConfiguration(creativeType, impressionType, impressionOwner, mediaEventsOwner, isolate);
            }

            @Override
            public MediaEvents createMediaEvents(@NonNull AdSession adSession) {
                return MediaEvents.createMediaEvents(adSession);
            }

            @Override
            public VastProperties createNonSkippableVastProperties(boolean autoPlay, Position position) {
                return VastProperties.createVastPropertiesForNonSkippableMedia(autoPlay, position);
            }

            @Override
            public VastProperties createSkippableVastProperties(float skipOffset, boolean autoPlay, @NonNull Position position) {
                return VastProperties.createVastPropertiesForSkippableMedia(skipOffset, autoPlay, position);
            }
        });
    }

    /**
     * Until start succeeds, every call that goes through withStartedSession reports a generic
     * error instead of acting.
     */
    public OmsdkVideoSession(@NonNull VastAd vastAd, @NonNull LorlevikOpenMeasurement.NativeAdSession nativeAdSession, @NonNull LogWriter logWriter, @NonNull AdEventTracker adEventTracker, @NonNull SessionFactory sessionFactory) {
        this.state = new SessionState.ReadyState();
        this.ad = vastAd;
        this.nativeSession = nativeAdSession;
        this.logWriter = logWriter;
        this.tracker = adEventTracker;
        this.sessionFactory = sessionFactory;
    }

    /**
     * Reports a GENERIC error whose message is the current state's label, such as ReadyToStart or
     * Destroyed, then gives each listener the same label. In the ready and destroyed states there
     * is no AdSession, so reportError can only log. When start is called again on a started
     * session, the error does reach that AdSession.
     */
    private void failWithGenericError() {
        reportError(ErrorType.GENERIC, this.state.toString());
        for (int i = 0; i < this.errorListeners.size(); i++) {
            this.errorListeners.get(i).onError(this.state.toString());
        }
    }

    /**
     * Bundles the new session objects, the native session's unverified-event URLs, the ad duration
     * and the skip offset into the started state.
     */
    private static SessionState.StartedState createSessionState(@NonNull AdSession adSession, @NonNull LorlevikOpenMeasurement.NativeAdSession nativeAdSession, @NonNull AdEvents adEvents, @NonNull MediaEvents mediaEvents, float duration, float skipOffset) {
        return new SessionState.StartedState(adSession, nativeAdSession.getVerificationNotExecutedEvents(), adEvents, mediaEvents, duration, skipOffset);
    }

    // Runs the action only on a started session; otherwise reports a generic error.
    private void withStartedSession(@NonNull SessionAction sessionAction) {
        SessionState sessionState = this.state;
        if (sessionState instanceof SessionState.StartedState) {
            sessionAction.apply((SessionState.StartedState) sessionState);
        } else {
            failWithGenericError();
        }
    }

    @Override
    public void addErrorListener(@NonNull ErrorListener errorListener) {
        this.errorListeners.add(errorListener);
    }

    @Override
    public void addFriendlyObstruction(@NonNull final View view, @NonNull final FriendlyObstructionPurpose friendlyObstructionPurpose) {
        withStartedSession(new SessionAction() {
            @Override
            public void apply(@NonNull SessionState.StartedState startedState) {
                // Passes null as the detail reason, so only the purpose describes the obstruction.
                startedState.adSession.addFriendlyObstruction(view, friendlyObstructionPurpose, null);
            }
        });
    }

    @Override
    public void finishSession() {
        // The finally block sets the destroyed state even when adSession.finish throws. A second
        // call, or a call before start, takes the else branch and only logs.
        try {
            if (this.state instanceof SessionState.StartedState) {
                this.logWriter.debug("VideoOmsdkSession", "Finishing session...");
                ((SessionState.StartedState) this.state).adSession.finish();
            } else {
                this.logWriter.debug("VideoOmsdkSession", "Session already finished.");
            }
        } finally {
            this.state = new SessionState.DestroyedState();
        }
    }

    /**
     * Builds the macro values first: the basic macros plus the ERROR_DURING_RESOURCE_LOAD reason.
     * On a started session, it sends tracking for the stored unverified-event URLs with those
     * values and then finishes. In any other state, it reports a generic error and sends nothing.
     */
    @Override
    public void finishWithResourceLoadError() {
        this.logWriter.debug("VideoOmsdkSession", "Finish w/ ERROR_DURING_RESOURCE_LOAD.");
        final MacroKeyValue macroKeyValue = new MacroKeyValue();
        MacroKeyValue.mergeBasic(macroKeyValue);
        MacroKeyValue.mergeAdVerification(macroKeyValue, AdVerificationErrorReason.ERROR_DURING_RESOURCE_LOAD);
        withStartedSession(new SessionAction() {
            @Override
            public void apply(@NonNull SessionState.StartedState startedState) {
                OmsdkVideoSession.this.tracker.sendTrackingEvents(startedState.verificationUrls, macroKeyValue);
                // finishSession reads this.state again, which is still the started state at this
                // point, so the AdSession is finished and the state becomes destroyed.
                OmsdkVideoSession.this.finishSession();
            }
        });
    }

    @Override
    public void notifyClickthrough() {
        this.logWriter.debug("VideoOmsdkSession", "notifyClickthroughInteraction");
        withStartedSession(new SessionAction() {
            @Override
            public void apply(@NonNull SessionState.StartedState startedState) {
                // Reported as a CLICK user interaction on the media events, not as an ad event.
                startedState.mediaEvents.adUserInteraction(InteractionType.CLICK);
            }
        });
    }

    @Override
    public void notifyImpressionOccurred() {
        this.logWriter.debug("VideoOmsdkSession", "notifyImpressionOccurred");
        withStartedSession(new SessionAction() {
            @Override
            public void apply(@NonNull SessionState.StartedState startedState) {
                // Goes through AdEvents; start configured the session with BEGIN_TO_RENDER as its
                // impression type.
                startedState.adEvents.impressionOccurred();
            }
        });
    }

    @Override
    public void notifyLoaded(final boolean skippable) {
        withStartedSession(new SessionAction() {
            @Override
            public void apply(@NonNull SessionState.StartedState startedState) {
                // Both branches set autoplay on and a standalone position. With skippable true and
                // a stored offset of 5.0, the properties carry 5.0; with false, the offset is
                // ignored.
                VastProperties vastProperties = skippable
                        ? OmsdkVideoSession.this.sessionFactory.createSkippableVastProperties(startedState.skipOffset, true, Position.STANDALONE)
                        : OmsdkVideoSession.this.sessionFactory.createNonSkippableVastProperties(true, Position.STANDALONE);
                // sendLoaded runs its own state check, which passes here because the state is
                // still started.
                sendLoaded(vastProperties);
            }
        });
    }

    @Override
    public void notifyPlayerComplete() {
        this.logWriter.debug("VideoOmsdkSession", "notifyPlayerComplete");
        withStartedSession(new SessionAction() {
            @Override
            public void apply(@NonNull SessionState.StartedState startedState) {
                startedState.mediaEvents.complete();
            }
        });
    }

    @Override
    public void notifyPlayerEnterFullscreen() {
        this.logWriter.debug("VideoOmsdkSession", "notifyPlayerEnterFullscreen");
        withStartedSession(new SessionAction() {
            @Override
            public void apply(@NonNull SessionState.StartedState startedState) {
                // Entering fullscreen sends two state changes in order, EXPANDED then FULLSCREEN.
                // Exiting mirrors it with NORMAL then COLLAPSED.
                startedState.mediaEvents.playerStateChange(PlayerState.EXPANDED);
                startedState.mediaEvents.playerStateChange(PlayerState.FULLSCREEN);
            }
        });
    }

    @Override
    public void notifyPlayerExitFullscreen() {
        this.logWriter.debug("VideoOmsdkSession", "notifyPlayerExitFullscreen");
        withStartedSession(new SessionAction() {
            @Override
            public void apply(@NonNull SessionState.StartedState startedState) {
                startedState.mediaEvents.playerStateChange(PlayerState.NORMAL);
                startedState.mediaEvents.playerStateChange(PlayerState.COLLAPSED);
            }
        });
    }

    @Override
    public void notifyPlayerFirstQuartile() {
        this.logWriter.debug("VideoOmsdkSession", "notifyPlayerFirstQuartile");
        withStartedSession(new SessionAction() {
            @Override
            public void apply(@NonNull SessionState.StartedState startedState) {
                startedState.mediaEvents.firstQuartile();
            }
        });
    }

    @Override
    public void notifyPlayerMidpoint() {
        this.logWriter.debug("VideoOmsdkSession", "notifyPlayerMidpoint");
        withStartedSession(new SessionAction() {
            @Override
            public void apply(@NonNull SessionState.StartedState startedState) {
                startedState.mediaEvents.midpoint();
            }
        });
    }

    @Override
    public void notifyPlayerMute() {
        this.logWriter.debug("VideoOmsdkSession", "notifyPlayerMute");
        withStartedSession(new SessionAction() {
            @Override
            public void apply(@NonNull SessionState.StartedState startedState) {
                // Mute and unmute report the fixed volumes 0.0 and 1.0, not the player's actual
                // level.
                startedState.mediaEvents.volumeChange(0.0f);
            }
        });
    }

    @Override
    public void notifyPlayerPause() {
        this.logWriter.debug("VideoOmsdkSession", "notifyPlayerPauseByUserInteraction");
        withStartedSession(new SessionAction() {
            @Override
            public void apply(@NonNull SessionState.StartedState startedState) {
                startedState.mediaEvents.pause();
            }
        });
    }

    @Override
    public void notifyPlayerResume() {
        this.logWriter.debug("VideoOmsdkSession", "notifyPlayerResumeByUserInteraction");
        withStartedSession(new SessionAction() {
            @Override
            public void apply(@NonNull SessionState.StartedState startedState) {
                startedState.mediaEvents.resume();
            }
        });
    }

    @Override
    public void notifyPlayerSkipped() {
        this.logWriter.debug("VideoOmsdkSession", "notifyPlayerSkipped");
        withStartedSession(new SessionAction() {
            @Override
            public void apply(@NonNull SessionState.StartedState startedState) {
                startedState.mediaEvents.skipped();
            }
        });
    }

    @Override
    public void notifyPlayerStarted(final float volume) {
        this.logWriter.debug("VideoOmsdkSession", "notifyPlayerStarted");
        withStartedSession(new SessionAction() {
            @Override
            public void apply(@NonNull SessionState.StartedState startedState) {
                // Duration comes from the ad creative and was read once in start. volume is
                // whatever the caller passes.
                startedState.mediaEvents.start(startedState.duration, volume);
            }
        });
    }

    @Override
    public void notifyPlayerThirdQuartile() {
        this.logWriter.debug("VideoOmsdkSession", "notifyPlayerThirdQuartile");
        withStartedSession(new SessionAction() {
            @Override
            public void apply(@NonNull SessionState.StartedState startedState) {
                startedState.mediaEvents.thirdQuartile();
            }
        });
    }

    @Override
    public void notifyPlayerUnmute() {
        this.logWriter.debug("VideoOmsdkSession", "notifyPlayerUnmute");
        withStartedSession(new SessionAction() {
            @Override
            public void apply(@NonNull SessionState.StartedState startedState) {
                startedState.mediaEvents.volumeChange(1.0f);
            }
        });
    }

    @Override
    public void registerAdView(@NonNull final View view) {
        withStartedSession(new SessionAction() {
            @Override
            public void apply(@NonNull SessionState.StartedState startedState) {
                // Registration needs the AdSession, so calling this before start reports a generic
                // error and registers nothing.
                startedState.adSession.registerAdView(view);
            }
        });
    }

    @Override
    public void removeErrorListener(@NonNull ErrorListener errorListener) {
        this.errorListeners.remove(errorListener);
    }

    /**
     * On a started session, sends the error to the AdSession and logs a warning. Otherwise there
     * is no session, so it logs at error level with an "[AdSession not defined]" prefix. It never
     * notifies error listeners itself.
     */
    @Override
    public void reportError(@NonNull ErrorType errorType, @NonNull String message) {
        this.logWriter.debug("VideoOmsdkSession", "Error raised.");
        SessionState sessionState = this.state;
        AdSession adSession = null;
        if (sessionState instanceof SessionState.StartedState) {
            adSession = ((SessionState.StartedState) sessionState).adSession;
        }
        if (adSession != null) {
            adSession.error(errorType, message);
            this.logWriter.warn("VideoOmsdkSession", errorType.toString() + ": " + message);
            return;
        }
        this.logWriter.error("VideoOmsdkSession", "[AdSession not defined] " + errorType.toString() + ": " + message);
    }

    @Override
    public void reportErrorContainer(@NonNull ErrorType errorType, @NonNull ErrorContainer errorContainer) {
        // Joins the code value and the message with ": ". For example, a code value of 3 and the
        // message timeout give "3: timeout".
        reportError(errorType, errorContainer.errorCode.value + ": " + errorContainer.message);
    }

    /**
     * Called only from notifyLoaded's action, so its log line appears only when a started session
     * got the loaded event.
     */
    private void sendLoaded(@NonNull final VastProperties vastProperties) {
        this.logWriter.debug("VideoOmsdkSession", "notifyLoaded");
        withStartedSession(new SessionAction() {
            @Override
            public void apply(@NonNull SessionState.StartedState startedState) {
                startedState.adEvents.loaded(vastProperties);
            }
        });
    }

    @Override
    public void start() {
        // Only a ReadyState may start. A second start, or a start after finishing, reports a
        // generic error and leaves the state unchanged.
        SessionState sessionState = this.state;
        if (!(sessionState instanceof SessionState.ReadyState)) {
            failWithGenericError();
            return;
        }
        Owner owner = Owner.NATIVE;
        // Video creative, with native ownership of both impressions and media events, and isolate
        // set to false.
        AdSession adSession = this.sessionFactory.createAdSession(this.sessionFactory.createAdSessionConfiguration(CreativeType.VIDEO, ImpressionType.BEGIN_TO_RENDER, owner, owner, false), this.nativeSession.getAdSessionContext());
        // floatValue() keeps any fraction; for example, a value of 15.7 is stored as 15.7. Both
        // values must be non-null, or this throws before the state changes.
        this.state = createSessionState(adSession, this.nativeSession, this.sessionFactory.createAdEvents(adSession), this.sessionFactory.createMediaEvents(adSession), this.ad.creative.linear.duration.floatValue(), this.ad.creative.linear.skipoffset.floatValue());
        // Runs only after the started state is stored, so the session is started just once, from
        // the ready state.
        adSession.start();
    }
}
