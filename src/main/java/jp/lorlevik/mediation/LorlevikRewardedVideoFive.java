/*
 * Adapts the FIVE rewarded video SDK to `LorlevikRewardedVideoCustomEvent`. The constructor checks
 * that `app_id` and `slot_id` are present, rejects child-directed requests, builds the config,
 * starts the SDK unless it is already running, then creates the reward ad and attaches two
 * listeners. Progress is kept in `adnetworkStatus`: `load` moves it from NOT_LOADED to LOADING,
 * `onLoaded` moves it to LOADED, and any reported error moves it to NOT_DISPLAYABLE. SDK callbacks
 * go through `onLoaded`, `onStarted`, `onClose`, `onClicked` and `onShouledReward`, each of which
 * checks the status before it forwards to `listener`. SDK calls sit behind `IDependencies` so
 * tests can swap them out.
 */
package jp.lorlevik.mediation;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvovia.ad.FiveAd;
import com.elvovia.ad.FiveAdConfig;
import com.elvovia.ad.FiveAdErrorCode;
import com.elvovia.ad.FiveAdInterface;
import com.elvovia.ad.FiveAdLoadListener;
import com.elvovia.ad.FiveAdState;
import com.elvovia.ad.FiveAdVideoReward;
import com.elvovia.ad.FiveAdVideoRewardEventListener;
import com.elvovia.ad.FiveAdStateSwitchMap;

import java.util.Map;
import java.util.UUID;

import jp.lorlevik.fluctsdk.ChildDirectedConfigs;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoCustomEvent;
import jp.lorlevik.fluctsdk.shared.AdnetworkCreativeParseException;
import jp.lorlevik.fluctsdk.shared.AdnetworkStatus;
import jp.lorlevik.fluctsdk.shared.fullscreenads.FullscreenVideoSettings;
import jp.lorlevik.fluctsdk.shared.logevent.FullscreenVideoLogEventBuilder;

import unnamed.UtilityAdapter;

/**
 * Custom event classes for FIVE.
 */
public class LorlevikRewardedVideoFive extends LorlevikRewardedVideoCustomEvent {
    private static final String TAG = "LorlevikRewardedVideoFive";
    /**
     * Value returned by `getName`.
     */
    private static final String NAME = "FIVE";

    /**
     * Both keys must be present in the constructor's params, or it throws before any SDK object is
     * created.
     */
    static final String KEY_APP_ID = "app_id";
    static final String KEY_SLOT_ID = "slot_id";

    /**
     * Injected dependencies.
     */
    @NonNull
    private final IDependencies deps;

    /**
     * Pre-defined format for FiveAd#setFiveAdTag
     */
    private static final String FORMAT_FIVE_AD_TAG = "LorlevikRewardedVideoFive-%s";

    /**
     * Config for FiveAd.
     */
    @NonNull
    private final FiveAdConfig adConfig;

    /**
     * Object of FiveAd Ad.
     */
    @NonNull
    private final FiveAdVideoReward reward;

    /**
     * Context the ad was created with.
     */
    @NonNull
    private final Context context;

    /**
     * Common AdLoadListener for reward ad.
     */
    @NonNull
    private final FiveAdLoadListener fiveAdLoadListener = new FiveAdLoadListener() {
        @Override
        public void onFiveAdLoad(@NonNull FiveAdInterface ad) {
            // A successful load goes through `onLoaded`, which accepts it only while the status is
            // LOADING.
            LorlevikRewardedVideoFive.this.onLoaded();
        }

        @Override
        public void onFiveAdLoadError(@NonNull FiveAdInterface ad, @NonNull final FiveAdErrorCode code) {
            // The FIVE error's numeric value is passed on as the ad network error code string, and
            // the instance becomes NOT_DISPLAYABLE.
            LorlevikRewardedVideoFive.this.notifyLoadError(
                LorlevikErrorCode.LOAD_FAILED,
                String.valueOf(code.value)
            );
        }
    };

    /**
     * FiveAdVideoReward listener
     */
    @NonNull
    private final FiveAdVideoRewardEventListener fiveAdVideoRewardEventListener = new FiveAdVideoRewardEventListener() {
        @Override
        public void onClick(@NonNull FiveAdVideoReward ad) {
            LorlevikRewardedVideoFive.this.onClicked();
        }

        @Override
        public void onViewError(@NonNull FiveAdVideoReward ad, @NonNull final FiveAdErrorCode code) {
            // Errors while showing are reported as play failures, not load failures.
            LorlevikRewardedVideoFive.this.notifyPlayError(
                LorlevikErrorCode.VIDEO_PLAY_FAILED,
                String.valueOf(code.value)
            );
        }

        @Override
        public void onFullScreenOpen(@NonNull FiveAdVideoReward ad) {
            // Do nothing.
        }

        @Override
        public void onFullScreenClose(@NonNull FiveAdVideoReward ad) {
            // Closing can still end in a play error rather than `onClosed` if the reward object is
            // in its ERROR state.
            LorlevikRewardedVideoFive.this.onClose();
        }

        @Override
        public void onImpression(@NonNull FiveAdVideoReward ad) {
            // Do nothing.
        }

        @Override
        public void onPlay(@NonNull FiveAdVideoReward ad) {
            // A single play callback from FIVE produces both the opened and the started
            // notifications.
            LorlevikRewardedVideoFive.this.onStarted();
        }

        @Override
        public void onPause(@NonNull FiveAdVideoReward ad) {
            // Do nothing.
        }

        @Override
        public void onReward(@NonNull FiveAdVideoReward ad) {
            LorlevikRewardedVideoFive.this.onShouledReward();
        }

        @Override
        public void onViewThrough(@NonNull FiveAdVideoReward ad) {
            // Do nothing.
        }
    };

    /**
     * Default constructor of LorlevikRewardedVideoFive.
     */
    public LorlevikRewardedVideoFive(Map<String, String> params, Activity activity, Boolean isTestMode, Boolean isDebug, Listener listener, @Nullable LorlevikAdRequestTargeting targeting, @NonNull FullscreenVideoSettings fullscreenAdSetting) {
        this(params, activity, isTestMode, isDebug, listener, targeting, fullscreenAdSetting, new IDependencies() {
            @Override
            @NonNull
            public FiveAdConfig createAdConfig(@NonNull String appId) {
                // The default dependencies call the FIVE SDK and `ChildDirectedConfigs` directly.
                return new FiveAdConfig(appId);
            }

            @Override
            @NonNull
            public FiveAdVideoReward createReward(@NonNull Activity activity, @NonNull String slotId) {
                return new FiveAdVideoReward(activity, slotId);
            }

            @Override
            public String getSdkVersion() {
                return FiveAd.getSdkSemanticVersion();
            }

            @Override
            public void initializeAd(@NonNull Activity activity, @NonNull FiveAdConfig adConfig) {
                FiveAd.initialize(activity, adConfig);
            }

            @Override
            public boolean isChildDirectedTreatmentRequired(@NonNull LorlevikAdRequestTargeting targeting) {
                // Treatment is required when the targeting's child-directed configs mark the user
                // as a child under COPPA or GDPR.
                return ChildDirectedConfigs.isChildForCOPPAOrGDPR(targeting.getChildDirectedConfigs());
            }

            @Override
            public boolean isInitialized() {
                return FiveAd.isInitialized();
            }

            @Override
            public void logWarn(@NonNull String message) {
            }
        });
    }

    /**
     * Constructor with injectable dependencies.
     */
    public LorlevikRewardedVideoFive(Map<String, String> params, Activity activity, Boolean isTestMode, Boolean isDebug, Listener listener, @Nullable LorlevikAdRequestTargeting targeting, @NonNull FullscreenVideoSettings fullscreenAdSetting, @NonNull IDependencies deps) {
        // The parent receives params, flags, listener, targeting and settings before any of the
        // checks below run.
        super(params, isTestMode, isDebug, listener, targeting, fullscreenAdSetting);

        this.deps = deps;
        this.context = activity;

        // Only the presence of the keys is checked here, not their values.
        if (!params.containsKey(LorlevikRewardedVideoFive.KEY_APP_ID) ||
                !params.containsKey(LorlevikRewardedVideoFive.KEY_SLOT_ID)) {
            throw new AdnetworkCreativeParseException(LorlevikErrorCode.WRONG_CONFIGURATION);
        }
        // If `adRequestTargeting` is null the child check is skipped. A child-directed request
        // throws NOT_CERTIFIED_ADNETWORK_BY_GOOGLE_PLAY before the SDK is initialized.
        if (this.adRequestTargeting != null && deps.isChildDirectedTreatmentRequired(this.adRequestTargeting)) {
            throw new AdnetworkCreativeParseException(LorlevikErrorCode.NOT_CERTIFIED_ADNETWORK_BY_GOOGLE_PLAY);
        }

        this.adConfig = deps.createAdConfig(params.get(LorlevikRewardedVideoFive.KEY_APP_ID));
        this.adConfig.isTest = isTestMode;

        // The SDK is started only if it is not yet running. If another instance started it first,
        // this instance's `adConfig` (app id and test flag) is never passed to `initializeAd`.
        if (!deps.isInitialized()) {
            deps.initializeAd(activity, this.adConfig);
        } else {
            deps.logWarn("FiveAd is already initialized.");
        }

        // The slot id is fixed here, so later `load` calls cannot change it.
        this.reward = deps.createReward(activity, params.get(LorlevikRewardedVideoFive.KEY_SLOT_ID));
        // Both listeners are attached before any load, so every callback for this reward object
        // reaches this instance.
        this.reward.setLoadListener(this.fiveAdLoadListener);
        this.reward.setEventListener(this.fiveAdVideoRewardEventListener);
        // Gives each instance a unique tag: "LorlevikRewardedVideoFive-" (23 chars) plus a 36-char
        // random UUID, 59 chars in all.
        this.reward.setFiveAdTag(LorlevikRewardedVideoFive.generateFiveAdTag());
    }

    /**
     * @see LorlevikRewardedVideoFive#FORMAT_FIVE_AD_TAG
     */
    @NonNull
    private static String generateFiveAdTag() {
        // The random UUID suffix keeps tags distinct between instances.
        return UtilityAdapter.concatStrings(
            "LorlevikRewardedVideoFive-",
            UUID.randomUUID().toString()
        );
    }

    /**
     * Nothing is released, and the reward object and its listeners stay attached.
     */
    @Override
    public void destroy() {
        /* nop */
    }

    @Override
    public String getName() {
        return LorlevikRewardedVideoFive.NAME;
    }

    @Override
    public String getSdkVersion() {
        // `String.valueOf` turns a null SDK version into the text "null" instead of returning
        // null.
        return String.valueOf(this.deps.getSdkVersion());
    }

    @Override
    public void load(Map<String, String> params, Activity activity) {
        // A load starts only from NOT_LOADED. A second call, or a call after any error, only logs
        // a warning. The params and activity passed in are ignored.
        if (this.loadStatus() != AdnetworkStatus.NOT_LOADED) {
            this.deps.logWarn("LorlevikRewardedVideoFive#load already fired.");

            return;
        }

        // The status is set before `loadAdAsync`, so a load callback that arrives during that call
        // still passes the LOADING check in `onLoaded`.
        this.adnetworkStatus = AdnetworkStatus.LOADING;

        this.reward.loadAdAsync();
    }

    @Override
    public AdnetworkStatus loadStatus() {
        return this.adnetworkStatus;
    }

    @Override
    public void show(Activity activity) {
        // Calling show before the load finishes, or after a failure, reports ILLEGAL_STATE and
        // leaves the instance NOT_DISPLAYABLE.
        if (this.loadStatus() != AdnetworkStatus.LOADED) {
            this.notifyPlayError(
                LorlevikErrorCode.ILLEGAL_STATE,
                null
            );
            return;
        }

        this.reward.showAd();
    }

    /**
     * Callback method for LorlevikRewardedVideoFive#fiveAdLoadListener.
     */
    public void onLoaded() {
        // A load callback that arrives outside LOADING, for example after an earlier error, is
        // reported as UNSUPPORTED_OPERATION.
        if (this.loadStatus() != AdnetworkStatus.LOADING) {
            this.notifyLoadError(LorlevikErrorCode.UNSUPPORTED_OPERATION,null);

            return;
        }

        this.adnetworkStatus = AdnetworkStatus.LOADED;

        this.listener.onLoaded(this);
    }

    /**
     * Callback method for LorlevikRewardedVideoFive#fiveAdVideoRewardEventListener#onPlay.
     */
    public void onStarted() {
        if (this.loadStatus() != AdnetworkStatus.LOADED) {
            this.notifyPlayError(LorlevikErrorCode.ILLEGAL_STATE, null);

            return;
        }

        // The listener always gets opened before started.
        this.listener.onOpened(this);
        this.listener.onStarted(this);
    }

    /**
     * Callback method for LorlevikRewardedVideoFive#fiveAdVideoRewardEventListener#onFullScreenClose.
     */
    public void onClose() {
        // A close that arrives when the instance is not LOADED is turned into an ILLEGAL_STATE
        // play error.
        if (this.loadStatus() != AdnetworkStatus.LOADED) {
            this.notifyPlayError(LorlevikErrorCode.ILLEGAL_STATE, null);

            return;
        }

        // Inside this block the state is always ERROR, so the switch maps that state's switch-map
        // index to the reported code. Index 4 gives 5 and index 5 gives 6, so no index produces 4,
        // and any index not listed gives 0.
        if (this.reward.getState() == FiveAdState.ERROR) {
            final FiveAdState state = this.reward.getState();

            // Map the ad state to its numeric code for the error report.
            int stateCode;
            switch (FiveAdStateSwitchMap.$SwitchMap$com$elvovia$ad$FiveAdState[state.ordinal()]) {
                case 1:
                    stateCode = 1;
                    break;
                case 2:
                    stateCode = 2;
                    break;
                case 3:
                    stateCode = 3;
                    break;
                case 4:
                    stateCode = 5;
                    break;
                case 5:
                    stateCode = 6;
                    break;
                default:
                    stateCode = 0;
                    break;
            }

            this.notifyPlayError(
                LorlevikErrorCode.VIDEO_PLAY_FAILED,
                String.valueOf(stateCode)
            );

            return;
        }

        // A close without an error state is the only path that leads to `onClosed`.
        this.listener.onClosed(this);
    }

    /**
     * Callback method for LorlevikRewardedVideoFive#fiveAdVideoRewardEventListener#onClick.
     */
    private void onClicked() {
        // Unlike the other callbacks, a click outside LOADED is reported as UNSUPPORTED_OPERATION,
        // not ILLEGAL_STATE.
        if (this.loadStatus() != AdnetworkStatus.LOADED) {
            this.notifyPlayError(LorlevikErrorCode.UNSUPPORTED_OPERATION, null);

            return;
        }

        this.listener.onClicked(this);
    }

    /**
     * Callback method for LorlevikRewardedVideoFive#fiveAdVideoRewardEventListener#onReward.
     */
    public void onShouledReward() {
        if (this.loadStatus() != AdnetworkStatus.LOADED) {
            this.notifyPlayError(LorlevikErrorCode.ILLEGAL_STATE, null);

            return;
        }

        // The reward is forwarded only while the status is LOADED.
        this.listener.onShouledReward(this);
    }

    public void notifyLoadError(@NonNull final LorlevikErrorCode errorCode, @Nullable final String adnetworkErrorCode) {
        // The status is set before the listener is told, so the listener already sees
        // NOT_DISPLAYABLE. Because `load` requires NOT_LOADED, this state is final for the
        // instance.
        this.adnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;

        this.listener.onFailedToLoad(this, errorCode, adnetworkErrorCode, new FullscreenVideoLogEventBuilder.ExtraCreativeInfoEmpty());
    }

    public void notifyPlayError(@NonNull final LorlevikErrorCode errorCode, @Nullable final String adnetworkErrorCode) {
        // Like `notifyLoadError`, this sets the final NOT_DISPLAYABLE status before calling the
        // listener, here through `onFailedToPlay`.
        this.adnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;

        this.listener.onFailedToPlay(this, errorCode, adnetworkErrorCode, new FullscreenVideoLogEventBuilder.ExtraCreativeInfoEmpty());
    }

    /**
     * Isolates every static FIVE SDK call and constructor the adapter uses, so the constructor can
     * run without the real SDK.
     */
    public interface IDependencies {
        @NonNull
        FiveAdConfig createAdConfig(@NonNull String appId);

        @NonNull
        FiveAdVideoReward createReward(@NonNull Activity activity, @NonNull String slotId);

        String getSdkVersion();

        void initializeAd(@NonNull Activity context, @NonNull FiveAdConfig adConfig);

        boolean isChildDirectedTreatmentRequired(@NonNull LorlevikAdRequestTargeting targeting);

        boolean isInitialized();

        void logWarn(@NonNull String message);
    }
}
