/*
 * Wraps a Pangle rewarded ad behind the Lorlevik rewarded video custom event. The constructor
 * checks the extras and the child-directed targeting. load initializes the Pangle SDK when needed
 * and then requests an ad, and show plays the ad kept from the load callback. Control runs load,
 * then onSdkInitialized, then sdkLoadListener, then onSdkLoaded, which stores the ad and attaches
 * sdkInteractionListener to forward playback events. adnetworkStatus, inherited from the base
 * class, is the state that load, show and the callbacks check or update, and every Pangle static
 * call goes through IDependencies so a test can replace it.
 */
package jp.lorlevik.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

import java.util.Locale;
import java.util.Map;

import jp.lorlevik.fluctsdk.ChildDirectedConfigs;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoCustomEvent;
import jp.lorlevik.fluctsdk.shared.AdnetworkCreativeParseException;
import jp.lorlevik.fluctsdk.shared.AdnetworkStatus;
import jp.lorlevik.fluctsdk.shared.LogWriter;
import jp.lorlevik.fluctsdk.shared.LogWriterImpl;
import jp.lorlevik.fluctsdk.shared.fullscreenads.FullscreenVideoSettings;
import jp.lorlevik.fluctsdk.shared.logevent.FullscreenVideoLogEventBuilder;

/**
 * Adapts a Pangle rewarded ad to the Lorlevik custom event. Status moves from NOT_LOADED to LOADING,
 * then to LOADED or NOT_DISPLAYABLE. Every listener callback is posted through the handler, so it
 * runs on the main looper of the most recent activity.
 */
public class LorlevikRewardedVideoPangle extends LorlevikRewardedVideoCustomEvent {

    private static final String TAG = LorlevikRewardedVideoPangle.class.getSimpleName();
    private static final String NAME = "Pangle";

    /**
     * These keys are read from the constructor's extras. All three must be present, or
     * construction throws.
     */
    static final String KEY_APP_ID = "app_id";
    static final String KEY_AD_PLACEMENT_ID = "ad_placement_id";
    static final String KEY_USE_TEXTURE_VIEW = "use_texture_view";

    /**
     * Supplies every Pangle SDK call, the log writer and the handler factory. It is fixed at
     * construction.
     */
    @NonNull
    private final IDependencies deps;

    @NonNull
    private final LogWriter logcat;

    @NonNull
    private final String appId;

    @NonNull
    private final String adPlacementId;

    private final boolean useTextureView;

    /**
     * Not final: load and show replace it with a handler built from the activity they receive, so
     * callbacks posted afterwards run on that activity's main looper.
     */
    @NonNull
    private Handler handler;

    /**
     * Set only in onSdkLoaded, after a successful load while the status is LOADING. show refuses
     * to run while it is null.
     */
    @Nullable
    private PAGRewardedAd loadedAd = null;

    /**
     * Production constructor. It passes an IDependencies that calls PAGSdk, PAGRewardedAd and
     * ChildDirectedConfigs directly and logs through a LogWriterImpl built with null arguments.
     */
    public LorlevikRewardedVideoPangle(
            Map<String, String> extras,
            final Activity activity,
            Boolean debugMode,
            Boolean testMode,
            Listener listener,
            @Nullable LorlevikAdRequestTargeting adRequestTargeting,
            @NonNull FullscreenVideoSettings fullscreenVideoSettings) {
        this(extras,
                activity,
                debugMode,
                testMode,
                listener,
                adRequestTargeting,
                fullscreenVideoSettings,
                new IDependencies() {
                    @Override
                    public boolean isSdkInitialized() {
                        return PAGSdk.isInitSuccess();
                    }

                    @Override
                    @NonNull
                    public LogWriter getLogWriter() {
                        return new LogWriterImpl(null, null);
                    }

                    @Override
                    @NonNull
                    public Handler createHandler(@NonNull Activity activity) {
                        // Each call builds a new Handler bound to the given activity's main
                        // looper.
                        return new Handler(activity.getMainLooper());
                    }

                    @Override
                    public void initSdk(Context context, PAGConfig config, PAGSdk.PAGInitCallback callback) {
                        PAGSdk.init(context, config, callback);
                    }

                    @Override
                    public void loadRewardedAd(@NonNull String adPlacementId, @NonNull PAGRewardedRequest request, @NonNull PAGRewardedAdLoadListener listener) {
                        PAGRewardedAd.loadAd(adPlacementId, request, listener);
                    }

                    @Override
                    public boolean isChildDirectedTreatmentRequired(@NonNull ChildDirectedConfigs childDirectedConfigs) {
                        return ChildDirectedConfigs.isChildForCOPPAOrGDPR(childDirectedConfigs);
                    }
                });
    }

    /**
     * Injectable constructor. It throws AdnetworkCreativeParseException when a required key is
     * missing or when the targeting marks the request as child-directed. A null adRequestTargeting
     * skips the child-directed check.
     */
    public LorlevikRewardedVideoPangle(
            Map<String, String> extras,
            final Activity activity,
            Boolean debugMode,
            Boolean testMode,
            Listener listener,
            @Nullable LorlevikAdRequestTargeting adRequestTargeting,
            @NonNull FullscreenVideoSettings fullscreenVideoSettings,
            @NonNull IDependencies deps) {
        super(extras, debugMode, testMode, listener, adRequestTargeting, fullscreenVideoSettings);

        // Only the presence of each key is checked, so a key mapped to null or to an empty string
        // passes here.
        if (!extras.containsKey(KEY_APP_ID) ||
                !extras.containsKey(KEY_AD_PLACEMENT_ID) ||
                !extras.containsKey(KEY_USE_TEXTURE_VIEW)) {
            throw new AdnetworkCreativeParseException(LorlevikErrorCode.WRONG_CONFIGURATION);
        }

        // For Google Play
        if (adRequestTargeting != null &&
                deps.isChildDirectedTreatmentRequired(adRequestTargeting.getChildDirectedConfigs())) {
            throw new AdnetworkCreativeParseException(LorlevikErrorCode.NOT_CERTIFIED_ADNETWORK_BY_GOOGLE_PLAY);
        }

        this.appId = extras.get(KEY_APP_ID);
        this.adPlacementId = extras.get(KEY_AD_PLACEMENT_ID);
        // Boolean.valueOf(String) is true only for "true" in any letter case, so "TRUE" gives true
        // while "1" or "yes" gives false.
        this.useTextureView = Boolean.valueOf(extras.get(KEY_USE_TEXTURE_VIEW));

        this.deps = deps;
        // The log writer is fetched once and reused for the life of the instance.
        this.logcat = deps.getLogWriter();

        this.handler = deps.createHandler(activity);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getSdkVersion() {
        return PAGSdk.getSDKVersion();
    }

    @Override
    public void load(Map<String, String> serverExtras, final Activity activity) {
        // The handler is replaced before the status guard, so even a rejected repeat call sends
        // later callbacks to this activity.
        handler = deps.createHandler(activity);

        // Only a fresh instance loads. Once the status has left NOT_LOADED, including
        // NOT_DISPLAYABLE after a failure, each further call just logs a warning.
        if (loadStatus() != AdnetworkStatus.NOT_LOADED) {
            logcat.warn(TAG, "LorlevikRewardedVideoPangle#load already kicked.");
            return;
        }

        // Set before init starts so that onSdkLoaded can later confirm the load it answers is
        // still in progress.
        adnetworkStatus = AdnetworkStatus.LOADING;

        // When the SDK is already up, init is skipped and the ad request goes out at once with no
        // error.
        if (isSdkInitialized()) {
            logcat.warn(TAG, "Pangle SDK is already initialized.");
            onSdkInitialized(null, null);
            return;
        }

        // debugMode controls Pangle's debug logging. Both init outcomes lead to onSdkInitialized,
        // and a failure carries Pangle's code and message.
        deps.initSdk(activity, buildConfig(debugMode), new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                onSdkInitialized(null, null);
            }

            @Override
            public void fail(int code, String message) {
                onSdkInitialized(code, message);
            }
        });
    }

    @Override
    public AdnetworkStatus loadStatus() {
        return adnetworkStatus;
    }

    @Override
    public void show(final Activity activity) {
        handler = deps.createHandler(activity);
        // Both the stored ad and the LOADED status are required. Otherwise onFailedToPlay is
        // reported with ILLEGAL_STATE and the status drops to NOT_DISPLAYABLE.
        if (loadedAd == null || loadStatus() != AdnetworkStatus.LOADED) {
            notifyPlayError(LorlevikErrorCode.ILLEGAL_STATE, null);
            return;
        }
        // The show call itself is posted through the new handler, so it runs on the main looper of
        // the activity passed in.
        dispatchToMain(new Runnable() {
            @Override
            public void run() {
                loadedAd.show(activity);
            }
        });
    }

    @Override
    public void destroy() {
    }

    /**
     * Builds the init config from the app id and texture-view flag read in the constructor, plus
     * the debug flag passed by load.
     */
    @NonNull
    private PAGConfig buildConfig(boolean debug) {
        return new PAGConfig.Builder()
                .appId(appId)
                .debugLog(debug)
                .useTextureView(useTextureView)
                .build();
    }

    private boolean isSdkInitialized() {
        return deps.isSdkInitialized();
    }

    /**
     * Bridges SDK init to ad loading. A non-null errorCode means init failed, which is reported as
     * WRONG_CONFIGURATION. Otherwise a plain PAGRewardedRequest is sent for adPlacementId, with
     * sdkLoadListener as the callback.
     */
    private void onSdkInitialized(@Nullable Integer errorCode, @Nullable String errorMessage) {
        if (errorCode != null) {
            notifyLoadError(LorlevikErrorCode.WRONG_CONFIGURATION, errorCode, errorMessage);
            return;
        }
        deps.loadRewardedAd(adPlacementId, new PAGRewardedRequest(), sdkLoadListener);
    }

    private void dispatchToMain(@NonNull Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Formats the network's code and message as "code: message" with Locale.ROOT. For example,
     * code 10 with message "msg" gives "10: msg", and a null message gives "10: null".
     */
    private void notifyLoadError(@NonNull LorlevikErrorCode lorlevikCode, int adnwCode, @Nullable String adnwError) {
        notifyLoadError(lorlevikCode, String.format(Locale.ROOT, "%d: %s", adnwCode, adnwError));
    }

    /**
     * The status becomes NOT_DISPLAYABLE at once, before the listener call is posted, so
     * loadStatus shows the failure before onFailedToLoad runs.
     */
    private void notifyLoadError(@NonNull LorlevikErrorCode lorlevikCode, @Nullable String adnwError) {
        adnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
        dispatchToMain(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToLoad(LorlevikRewardedVideoPangle.this, lorlevikCode, adnwError, new FullscreenVideoLogEventBuilder.ExtraCreativeInfoEmpty());
            }
        });
    }

    /**
     * Uses the same "code: message" formatting as the load-error overload.
     */
    private void notifyPlayError(@NonNull LorlevikErrorCode lorlevikCode, int adnwCode, @Nullable String adnwError) {
        notifyPlayError(lorlevikCode, String.format(Locale.ROOT, "%d: %s", adnwCode, adnwError));
    }

    /**
     * Like the load variant, it sets NOT_DISPLAYABLE immediately and posts onFailedToPlay with
     * empty extra creative info.
     */
    private void notifyPlayError(@NonNull LorlevikErrorCode lorlevikCode, @Nullable String adnwError) {
        adnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
        dispatchToMain(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToPlay(LorlevikRewardedVideoPangle.this, lorlevikCode, adnwError, new FullscreenVideoLogEventBuilder.ExtraCreativeInfoEmpty());
            }
        });
    }

    /**
     * Turns Pangle's two load outcomes into the single onSdkLoaded entry point, passing null for
     * whichever side is absent.
     */
    private final PAGRewardedAdLoadListener sdkLoadListener = new PAGRewardedAdLoadListener() {
        @Override
        public void onError(int code, String message) {
            onSdkLoaded(null, code, message);
        }

        @Override
        public void onAdLoaded(PAGRewardedAd pagRewardedAd) {
            onSdkLoaded(pagRewardedAd, null, null);
        }
    };

    /**
     * An error from Pangle is checked first and maps to LOAD_FAILED. A success with a null ad, or
     * one that arrives when the status is no longer LOADING, is reported as ILLEGAL_STATE with no
     * network message.
     */
    private void onSdkLoaded(@Nullable PAGRewardedAd ad, @Nullable Integer errorCode, @Nullable String errorMessage) {
        if (errorCode != null) {
            notifyLoadError(LorlevikErrorCode.LOAD_FAILED, errorCode, errorMessage);
            return;
        }
        if (ad == null || loadStatus() != AdnetworkStatus.LOADING) {
            notifyLoadError(LorlevikErrorCode.ILLEGAL_STATE, null);
            return;
        }

        loadedAd = ad;
        // The interaction listener is attached before the status becomes LOADED, so any show
        // started after onLoaded already reports its events.
        loadedAd.setAdInteractionListener(sdkInteractionListener);

        adnetworkStatus = AdnetworkStatus.LOADED;
        dispatchToMain(new Runnable() {
            @Override
            public void run() {
                listener.onLoaded(LorlevikRewardedVideoPangle.this);
            }
        });
    }

    private final PAGRewardedAdInteractionListener sdkInteractionListener = new PAGRewardedAdInteractionListener() {
        @Override
        public void onAdShowed() {
            // Pangle has a single shown event, so it is reported as opened and then as started, in
            // that order.
            dispatchToMain(new Runnable() {
                @Override
                public void run() {
                    listener.onOpened(LorlevikRewardedVideoPangle.this);
                    listener.onStarted(LorlevikRewardedVideoPangle.this);
                }
            });
        }

        @Override
        public void onAdClicked() {
            dispatchToMain(new Runnable() {
                @Override
                public void run() {
                    listener.onClicked(LorlevikRewardedVideoPangle.this);
                }
            });
        }

        @Override
        public void onAdDismissed() {
            dispatchToMain(new Runnable() {
                @Override
                public void run() {
                    listener.onClosed(LorlevikRewardedVideoPangle.this);
                }
            });
        }

        @Override
        public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
            dispatchToMain(new Runnable() {
                @Override
                public void run() {
                    listener.onShouledReward(LorlevikRewardedVideoPangle.this);
                }
            });
        }

        @Override
        public void onUserEarnedRewardFail(int code, String message) {
            // A reward failure counts as a play failure: the status becomes NOT_DISPLAYABLE and
            // onFailedToPlay gets VIDEO_PLAY_FAILED with "code: message".
            notifyPlayError(LorlevikErrorCode.VIDEO_PLAY_FAILED, code, message);
        }
    };

    /**
     * Covers every static Pangle call plus logging and handler creation, so the adapter can run
     * without the real SDK.
     */
    public interface IDependencies {
        boolean isSdkInitialized();

        @NonNull
        LogWriter getLogWriter();

        @NonNull
        Handler createHandler(@NonNull Activity activity);

        void initSdk(Context context, PAGConfig config, PAGSdk.PAGInitCallback callback);

        void loadRewardedAd(@NonNull String adPlacementId, @NonNull PAGRewardedRequest request, @NonNull PAGRewardedAdLoadListener listener);

        boolean isChildDirectedTreatmentRequired(@NonNull ChildDirectedConfigs childDirectedConfigs);
    }
}
