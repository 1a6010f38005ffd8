/*
 * Adapts Unity Ads rewarded video to the Lorlevik custom event, and each instance acts as its own
 * Unity Ads initialization, load and show listener. A shared status manager records whether Unity
 * Ads init has not started, is running, has finished or has failed. A static queue holds a
 * subscriber for each instance whose load must wait for init to finish. When init completes, the
 * instance that started it drains the queue and each subscriber loads its own placement; when init
 * fails, each subscriber reports onFailedToLoad. Load and show callbacks reach the Lorlevik
 * listener through CallbackRunner, which by default posts to the main looper.
 */
package jp.lorlevik.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoCustomEvent;
import jp.lorlevik.fluctsdk.shared.AdnetworkStatus;
import jp.lorlevik.fluctsdk.shared.fullscreenads.FullscreenVideoSettings;
import jp.lorlevik.fluctsdk.shared.logevent.FullscreenVideoLogEventBuilder;

public class LorlevikRewardedVideoUnityAds extends LorlevikRewardedVideoCustomEvent implements
        IUnityAdsInitializationListener, IUnityAdsLoadListener, IUnityAdsShowListener {
    private static final String NAME = "UnityAds";

    /**
     * These keys are read from the serverExtras passed to load, not from the constructor extras.
     */
    private static final String GAME_ID_KEY = "game_id";
    private static final String PLACEMENT_ID_KEY = "placement_id";

    /**
     * Set on every load call. It is null when serverExtras lacks the key.
     */
    @Nullable
    private String gameId;
    @Nullable
    private String placementId;

    /**
     * Static, so every instance shares it. It holds the instances waiting on the one
     * initialization in flight and is emptied by whichever instance receives the init callback.
     */
    private static final Queue<LorlevikRewardedVideoUnityAds.UnityAdsInitializationSubscriber> initializationSubscribers = new ArrayDeque<>();
    /**
     * The production constructor passes the singleton, so an init status set by one instance is
     * seen by all.
     */
    @NonNull
    private final UnityAdsInitializationStatusManager initializationStatusManager;
    @NonNull
    private final IUnityAds unityAds;
    /**
     * Runs the listener notifications. Production posts each one to the main looper, while a test
     * may run it inline.
     */
    @NonNull
    private final CallbackRunner callbackRunner;

    /**
     * Production wiring: the singleton status manager, an IUnityAds that calls the static UnityAds
     * API, and a CallbackRunner that posts each runnable to a new Handler on the main looper.
     */
    public LorlevikRewardedVideoUnityAds(Map<String, String> extras, Activity activity, Boolean debugMode,
                                      Boolean testMode, Listener listener, @Nullable LorlevikAdRequestTargeting adRequestTargeting,
                                      @NonNull FullscreenVideoSettings fullscreenVideoSettings) {
        this(extras,
                activity,
                debugMode,
                testMode,
                listener,
                adRequestTargeting,
                fullscreenVideoSettings,
                UnityAdsInitializationStatusManager.getInstance(),
                new IUnityAds() {
                    @Override
                    public void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
                        UnityAds.initialize(context, gameId, testMode, listener);
                    }

                    @Override
                    public void load(String placementId, IUnityAdsLoadListener listener) {
                        UnityAds.load(placementId, listener);
                    }

                    @Override
                    public void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
                        UnityAds.show(activity, placementId, listener);
                    }
                },
                new CallbackRunner() {
                    public void run(@NonNull Runnable runnable) {
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }
                });
    }

    /**
     * No extras are checked here; the game and placement ids are read later in load.
     */
    public LorlevikRewardedVideoUnityAds(Map<String, String> extras, Activity activity, Boolean debugMode,
             Boolean testMode, Listener listener, @Nullable LorlevikAdRequestTargeting adRequestTargeting,
             @NonNull FullscreenVideoSettings fullscreenVideoSettings,
             UnityAdsInitializationStatusManager initializationStatusManager,
             IUnityAds unityAds, CallbackRunner callbackRunner) {
        super(extras, debugMode, testMode, listener, adRequestTargeting, fullscreenVideoSettings);
        this.initializationStatusManager = initializationStatusManager;
        this.unityAds = unityAds;
        this.callbackRunner = callbackRunner;
    }

    @Override
    public void destroy() {
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getSdkVersion() {
        return UnityAds.getVersion();
    }

    @Override
    public void load(Map<String, String> serverExtras, Activity activity) {
        // Ids are read on each call, so a later load may target a different placement, and show
        // uses whatever placementId the last load stored.
        gameId = serverExtras.get(GAME_ID_KEY);
        placementId = serverExtras.get(PLACEMENT_ID_KEY);
        adnetworkStatus = AdnetworkStatus.LOADING;

        // Branches on the shared init status. The first caller starts init and queues itself,
        // callers during init only queue, callers after success load at once, and callers after
        // failure fail at once.
        if (initializationStatusManager.getStatus() == UnityAdsInitializationStatusManager.Status.NOT_INITIALIZED) {
            // Passing this makes this instance the one that receives the init callback and drains
            // the queue for every waiting instance.
            unityAds.initialize(activity, gameId, testMode, this);
            initializationStatusManager.setStatus(UnityAdsInitializationStatusManager.Status.INITIALIZING);
            initializationSubscribers.add(createSubscriber());
        } else if (initializationStatusManager.getStatus() == UnityAdsInitializationStatusManager.Status.INITIALIZING) {
            initializationSubscribers.add(createSubscriber());
        } else if (initializationStatusManager.getStatus() == UnityAdsInitializationStatusManager.Status.INITIALIZED) {
            unityAds.load(placementId, this);
        } else if (initializationStatusManager.getStatus() == UnityAdsInitializationStatusManager.Status.FAILED) {
            adnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
            // This failure path calls the listener directly rather than through callbackRunner,
            // and it reuses the error string stored when init failed.
            listener.onFailedToLoad(this, LorlevikErrorCode.LOAD_FAILED, initializationStatusManager.getErrorString(),
                    new FullscreenVideoLogEventBuilder.ExtraCreativeInfoEmpty());
        }
    }

    @Override
    public AdnetworkStatus loadStatus() {
        return adnetworkStatus;
    }

    @Override
    public void onInitializationComplete() {
        // Init is marked done before the queue is drained, so a load arriving afterwards goes
        // straight to UnityAds.load instead of queueing. Each subscriber is removed here, and its
        // follow-up is posted through callbackRunner.
        initializationStatusManager.setStatus(UnityAdsInitializationStatusManager.Status.INITIALIZED);
        while (!initializationSubscribers.isEmpty()) {
            final LorlevikRewardedVideoUnityAds.UnityAdsInitializationSubscriber subscriber = initializationSubscribers.remove();
            callbackRunner.run(new Runnable() {
                @Override
                public void run() {
                    subscriber.onInitializationComplete();
                }
            });
        }
    }

    @Override
    public void onInitializationFailed(final UnityAds.UnityAdsInitializationError error, final String message) {
        initializationStatusManager.setStatus(UnityAdsInitializationStatusManager.Status.FAILED);
        // The error is stored so that instances loading after this point can report it without
        // trying init again.
        initializationStatusManager.setError(error);
        // Only the instance that started initialization has its status changed here. Queued
        // subscribers set their own status and report to their own listeners.
        this.adnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
        while (!initializationSubscribers.isEmpty()) {
            final LorlevikRewardedVideoUnityAds.UnityAdsInitializationSubscriber subscriber = initializationSubscribers.remove();
            callbackRunner.run(new Runnable() {
                @Override
                public void run() {
                    subscriber.onInitializationFailed(error, message);
                }
            });
        }
    }

    @Override
    public void onUnityAdsAdLoaded(String p0) {
        callbackRunner.run(new Runnable() {
            @Override
            public void run() {
                // The status changes to LOADED inside the posted runnable, so loadStatus still
                // reads LOADING until the runnable runs.
                adnetworkStatus = AdnetworkStatus.LOADED;
                listener.onLoaded(LorlevikRewardedVideoUnityAds.this);
            }
        });
    }

    @Override
    public void onUnityAdsFailedToLoad(String p0, final UnityAds.UnityAdsLoadError error, final String message) {
        callbackRunner.run(new Runnable() {
            @Override
            public void run() {
                adnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
                // The network string is the load error's toString; Unity's message text is not
                // passed on.
                listener.onFailedToLoad(LorlevikRewardedVideoUnityAds.this, LorlevikErrorCode.LOAD_FAILED, error.toString(),
                        new FullscreenVideoLogEventBuilder.ExtraCreativeInfoEmpty());
            }
        });
    }

    @Override
    public void onUnityAdsShowClick(String p0) {
        callbackRunner.run(new Runnable() {
            @Override
            public void run() {
                listener.onClicked(LorlevikRewardedVideoUnityAds.this);
            }
        });
    }

    @Override
    public void onUnityAdsShowComplete(String p0, final UnityAds.UnityAdsShowCompletionState state) {
        callbackRunner.run(new Runnable() {
            @Override
            public void run() {
                // The reward is sent only when the state is COMPLETED, and always before onClosed,
                // so a skipped ad just closes.
                if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
                    listener.onShouledReward(LorlevikRewardedVideoUnityAds.this);
                }
                listener.onClosed(LorlevikRewardedVideoUnityAds.this);
            }
        });
    }

    @Override
    public void onUnityAdsShowFailure(String p0, final UnityAds.UnityAdsShowError error, final String message) {
        callbackRunner.run(new Runnable() {
            @Override
            public void run() {
                // The status becomes NOT_DISPLAYABLE only when the runnable runs, together with
                // onFailedToPlay.
                adnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
                listener.onFailedToPlay(LorlevikRewardedVideoUnityAds.this, LorlevikErrorCode.VIDEO_PLAY_FAILED, error.toString(),
                        new FullscreenVideoLogEventBuilder.ExtraCreativeInfoEmpty());
            }
        });
    }

    @Override
    public void onUnityAdsShowStart(String p0) {
        callbackRunner.run(new Runnable() {
            @Override
            public void run() {
                // Unity's show start is reported as opened and then as started, in that order.
                listener.onOpened(LorlevikRewardedVideoUnityAds.this);
                listener.onStarted(LorlevikRewardedVideoUnityAds.this);
            }
        });
    }

    @Override
    public void show(Activity activity) {
        // There is no status check here: the call goes to Unity Ads with the placement stored by
        // the last load, and the outcome comes back through the show callbacks.
        unityAds.show(activity, placementId, this);
    }

    /**
     * Each subscriber is tied to this instance. On success it loads this instance's placementId
     * with this instance as the listener. On failure it marks this instance NOT_DISPLAYABLE and
     * reports LOAD_FAILED with the init error's toString.
     */
    private UnityAdsInitializationSubscriber createSubscriber() {
        return new UnityAdsInitializationSubscriber() {
            @Override
            public void onInitializationComplete() {
                unityAds.load(placementId, LorlevikRewardedVideoUnityAds.this);
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                adnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
                listener.onFailedToLoad(LorlevikRewardedVideoUnityAds.this, LorlevikErrorCode.LOAD_FAILED,
                        error.toString(), new FullscreenVideoLogEventBuilder.ExtraCreativeInfoEmpty());
            }
        };
    }

    /**
     * Covers the static UnityAds calls so tests can run without the SDK.
     */
    public interface IUnityAds {
        void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener);
        void load(String placementId, IUnityAdsLoadListener listener);
        void show(Activity activity, String placementId, IUnityAdsShowListener listener);
    }

    public interface CallbackRunner {
        void run(@NonNull Runnable runnable);
    }

    /**
     * Callback for an instance waiting in the static queue for Unity Ads initialization to end.
     */
    public interface UnityAdsInitializationSubscriber {
        void onInitializationComplete();
        void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
    }
}
