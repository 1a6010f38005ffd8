package jp.lorlevik.fluctsdk;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import jp.lorlevik.fluctsdk.shared.AdnetworkStatus;
import jp.lorlevik.fluctsdk.shared.fullscreenads.FullscreenVideoSettings;
import jp.lorlevik.fluctsdk.shared.logevent.FullscreenVideoLogEventBuilder;

/**
 * One ad network's rewarded video inside the mediation of {@link LorlevikRewardedVideo}: it loads and shows one ad
 * and reports every step to its {@link Listener}.
 */
public abstract class LorlevikRewardedVideoCustomEvent {
    protected final Map<String, String> extras;
    protected final boolean debugMode;
    protected final boolean testMode;
    protected final Listener listener;
    @Nullable
    protected final LorlevikAdRequestTargeting adRequestTargeting;
    protected final FullscreenVideoSettings fullscreenVideoSettings;
    protected AdnetworkStatus adnetworkStatus = AdnetworkStatus.NOT_LOADED;

    public LorlevikRewardedVideoCustomEvent(Map<String, String> extras, Boolean debugMode, Boolean testMode, Listener listener,
                                            @Nullable LorlevikAdRequestTargeting adRequestTargeting,
                                            @NonNull FullscreenVideoSettings fullscreenVideoSettings) {
        this.extras = extras;
        this.debugMode = debugMode;
        this.testMode = testMode;
        this.listener = listener;
        this.adRequestTargeting = adRequestTargeting;
        this.fullscreenVideoSettings = fullscreenVideoSettings;
    }

    /** For adapters built without full-screen player settings (Tapjoy): they get the defaults. */
    public LorlevikRewardedVideoCustomEvent(Map<String, String> extras, Boolean debugMode, Boolean testMode, Listener listener,
                                            @Nullable LorlevikAdRequestTargeting adRequestTargeting) {
        this(extras, debugMode, testMode, listener, adRequestTargeting, new FullscreenVideoSettings());
    }

    public abstract void load(Map<String, String> serverExtras, Activity activity);

    public abstract void show(Activity activity);

    public abstract AdnetworkStatus loadStatus();

    /** Releases the network's ad; an adapter that holds nothing to release (Tapjoy) keeps this. */
    public void destroy() {
    }

    public abstract String getName();

    public abstract String getSdkVersion();

    public interface Listener {
        void onLoaded(LorlevikRewardedVideoCustomEvent customEvent);

        void onFailedToLoad(LorlevikRewardedVideoCustomEvent customEvent, LorlevikErrorCode errorCode, @Nullable String adnetworkErrorCode,
                            FullscreenVideoLogEventBuilder.ExtraCreativeInfo extraCreativeInfo);

        void onOpened(LorlevikRewardedVideoCustomEvent customEvent);

        void onStarted(LorlevikRewardedVideoCustomEvent customEvent);

        void onShouledReward(LorlevikRewardedVideoCustomEvent customEvent);

        void onClicked(LorlevikRewardedVideoCustomEvent customEvent);

        void onClosed(LorlevikRewardedVideoCustomEvent customEvent);

        void onFailedToPlay(LorlevikRewardedVideoCustomEvent customEvent, LorlevikErrorCode errorCode, @Nullable String adnetworkErrorCode,
                            FullscreenVideoLogEventBuilder.ExtraCreativeInfo extraCreativeInfo);
    }
}
