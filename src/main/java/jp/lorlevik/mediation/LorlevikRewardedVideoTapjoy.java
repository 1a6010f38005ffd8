/*
 * Adapts a Tapjoy limited placement to the rewarded video custom event contract. `load` refuses
 * child-directed requests, then asks the shared manager to connect. On success it creates and
 * configures a placement and requests content. Placement and video callbacks update
 * `adnetworkStatus` on the calling thread, then forward to `listener` through `mRunner`, so the
 * status is already current when the listener runs. The status moves from NOT_LOADED to LOADING,
 * then to LOADED or NOT_DISPLAYABLE. `show` plays only from LOADED with ready content.
 */
package jp.lorlevik.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

import java.util.Locale;
import java.util.Map;

import jp.lorlevik.fluctsdk.ChildDirectedConfigs;
import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;
import jp.lorlevik.fluctsdk.LorlevikErrorCode;
import jp.lorlevik.fluctsdk.LorlevikInternalLog;
import jp.lorlevik.fluctsdk.LorlevikRewardedVideoCustomEvent;
import jp.lorlevik.fluctsdk.shared.AdnetworkStatus;
import jp.lorlevik.fluctsdk.shared.logevent.FullscreenVideoLogEventBuilder;

@Keep
public class LorlevikRewardedVideoTapjoy extends LorlevikRewardedVideoCustomEvent {
    private static final String TAG = "LorlevikRewardedVideoTapjoy";

    private static final String NAME = "Tapjoy";

    /**
     * Passed to `setMediationName` on every placement this class creates.
     */
    private static final String TAPJOY_MEDIATION_NAME = "lorlevik";

    /**
     * Decides how callbacks are dispatched; the public constructor posts each runnable to the main
     * looper.
     */
    public interface IMainRunner {
        void run(@NonNull Runnable runnable);
    }

    public interface ILogger {
        void warn(@NonNull String message);
    }

    private final @NonNull IMainRunner mRunner;
    private final @NonNull ILogger mLogger;
    private final @NonNull String mSdkKey;
    private final @NonNull String mPlacementName;

    /**
     * Null until a connection succeeds; once it is set, a later `load` is refused even if the
     * status is NOT_LOADED.
     */
    @Nullable
    public TJPlacement mPlacement = null;

    @Keep
    public LorlevikRewardedVideoTapjoy(
            @NonNull Map<String, String> serverExtras, @NonNull Activity activity, @NonNull Boolean isTest, @NonNull Boolean isDebug, @NonNull Listener listener, @NonNull LorlevikAdRequestTargeting targeting) {
        this(serverExtras, activity, isTest, isDebug, listener, targeting, new ILogger() {
            @Override
            public void warn(@NonNull final String message) {
                LorlevikInternalLog.w(TAG, message);
            }
        }, new IMainRunner() {
            @Override
            public void run(@NonNull final Runnable runnable) {
                // A new main-looper Handler is created for each runnable posted.
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        });
    }

    @VisibleForTesting
    public LorlevikRewardedVideoTapjoy(
            @NonNull Map<String, String> serverExtras, @NonNull Activity activity, Boolean isTesst, Boolean isDebug, @NonNull Listener listener, @NonNull LorlevikAdRequestTargeting targeting,
            @NonNull ILogger logger, @NonNull IMainRunner runner
    ) {

        super(serverExtras, isTesst, isDebug, listener, targeting);

        // NOT_LOADED is the only status from which `load` starts a connection.
        adnetworkStatus = AdnetworkStatus.NOT_LOADED;

        // Both values come from the `sdk_key` and `placement_name` entries of `serverExtras`; a
        // missing key leaves the field null.
        mSdkKey = serverExtras.get("sdk_key");
        mPlacementName = serverExtras.get("placement_name");
        mLogger = logger;
        mRunner = runner;


    }

    @Keep
    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @Keep
    @NonNull
    @Override
    public String getSdkVersion() {
        return Tapjoy.getVersion();
    }

    @Keep
    @Override
    public AdnetworkStatus loadStatus() {
        return adnetworkStatus;
    }

    @Override
    public void load(@NonNull Map<String, String> serverExtras, @NonNull Activity activity) {
        // A request marked child-directed under COPPA or GDPR fails at once with
        // NOT_CERTIFIED_ADNETWORK_BY_GOOGLE_PLAY. It never connects, and because of the early
        // return, `Tapjoy.setActivity` is not reached.
        if (adRequestTargeting != null && ChildDirectedConfigs.isChildForCOPPAOrGDPR(adRequestTargeting.getChildDirectedConfigs())) {
            adnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
            listener.onFailedToLoad(this, LorlevikErrorCode.NOT_CERTIFIED_ADNETWORK_BY_GOOGLE_PLAY, null, new FullscreenVideoLogEventBuilder.ExtraCreativeInfoEmpty());
            return;
        }

        // A repeated call only logs a warning. This happens after any status other than
        // NOT_LOADED, such as LOADING from an earlier call, or once a placement exists.
        if (loadStatus() != AdnetworkStatus.NOT_LOADED || mPlacement != null) {
            mLogger.warn("`LorlevikRewardedVideoTapjoy#load` was already fired. Do nothing.");
        } else {
            adnetworkStatus = AdnetworkStatus.LOADING;
            // Both connect outcomes are re-dispatched through `mRunner`; the `alreadyConnected`
            // flag is not used.
            LorlevikRewardedVideoTapjoyManager.getInstance().connectIfNeeded(activity.getApplicationContext(), mSdkKey, debugMode, new LorlevikRewardedVideoTapjoyManager.IConnectionListener() {
                @Override
                public void onConnectSuccess(boolean alreadyConnected) {
                    mRunner.run(new Runnable() {
                        @Override
                        public void run() {
                            LorlevikRewardedVideoTapjoy.this.onConnectSuccess();
                        }
                    });
                }

                @Override
                public void onConnectFailure() {
                    mRunner.run(new Runnable() {
                        @Override
                        public void run() {
                            LorlevikRewardedVideoTapjoy.this.onConnectFailure();
                        }
                    });
                }
            });
        }
        // Reached on both a fresh and a repeated load, so Tapjoy always receives the latest
        // activity.
        Tapjoy.setActivity(activity);
    }

    @VisibleForTesting
    public void onConnectSuccess() {
        // All listeners and mediation fields are set before `requestContent`, so the request's
        // callbacks reach `placementListener` and `videoListener`.
        mPlacement = Tapjoy.getLimitedPlacement(mPlacementName, placementListener);
        mPlacement.setMediationName(TAPJOY_MEDIATION_NAME);
        mPlacement.setAdapterVersion("9.0.4");
        mPlacement.setVideoListener(videoListener);
        mPlacement.requestContent();
    }

    @VisibleForTesting
    public void onConnectFailure() {
        // A connection failure is final for this instance: the status becomes NOT_DISPLAYABLE and
        // the error code is CONNECTION_FAILED.
        adnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
        listener.onFailedToLoad(this, LorlevikErrorCode.LOAD_FAILED, TapjoyErrorExt.CONNECTION_FAILED.adnetworkError, new FullscreenVideoLogEventBuilder.ExtraCreativeInfoEmpty());
    }

    @Override
    public void show(@NonNull Activity activity) {
        // If any check fails, the result is NOT_DISPLAYABLE and CANT_SHOW. For example, `show`
        // called while still LOADING, or after the placement's content stopped being ready, fails
        // this way.
        if (adnetworkStatus != AdnetworkStatus.LOADED || mPlacement == null || !mPlacement.isContentReady()) {
            adnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
            listener.onFailedToPlay(this, LorlevikErrorCode.VIDEO_PLAY_FAILED, TapjoyErrorExt.CANT_SHOW.adnetworkError, new FullscreenVideoLogEventBuilder.ExtraCreativeInfoEmpty());
        } else {
            mPlacement.showContent();
        }
    }

    /**
     * Each constant's string is passed to the listener as the ad network error text.
     */
    public enum TapjoyErrorExt {
        CONNECTION_FAILED("CONNECTION_FAILED"),
        NO_ADS("NO_ADS"),
        CANT_SHOW("CANT_SHOW");

        @NonNull
        public final String adnetworkError;

        TapjoyErrorExt(@NonNull String adnetworkError) {
            this.adnetworkError = adnetworkError;
        }
    }

    @NonNull
    public final TJPlacementListener placementListener = new TJPlacementListener() {
        @Override
        public void onRequestSuccess(@NonNull final TJPlacement tjPlacement) {
            // A successful request with content available changes nothing here; LOADED is set only
            // in `onContentReady`.
            if (!tjPlacement.isContentAvailable()) {
                adnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
                mRunner.run(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFailedToLoad(LorlevikRewardedVideoTapjoy.this, LorlevikErrorCode.NO_ADS, TapjoyErrorExt.NO_ADS.adnetworkError, new FullscreenVideoLogEventBuilder.ExtraCreativeInfoEmpty());
                    }
                });
            }
        }

        @Override
        public void onRequestFailure(@NonNull final TJPlacement tjPlacement, @NonNull final TJError tjError) {
            adnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
            mRunner.run(new Runnable() {
                @Override
                public void run() {
                    // Tapjoy's numeric error code is passed on as its decimal string, for example
                    // 204 becomes "204".
                    listener.onFailedToLoad(LorlevikRewardedVideoTapjoy.this, LorlevikErrorCode.LOAD_FAILED, String.valueOf(tjError.code), new FullscreenVideoLogEventBuilder.ExtraCreativeInfoEmpty());
                }
            });
        }

        @Override
        public void onContentReady(@NonNull final TJPlacement tjPlacement) {
            // The only place the status becomes LOADED, which `show` requires.
            adnetworkStatus = AdnetworkStatus.LOADED;
            mRunner.run(new Runnable() {
                @Override
                public void run() {
                    listener.onLoaded(LorlevikRewardedVideoTapjoy.this);
                }
            });
        }

        @Override
        public void onContentShow(@NonNull final TJPlacement tjPlacement) {
            // Opening and closing leave the status unchanged.
            mRunner.run(new Runnable() {
                @Override
                public void run() {
                    listener.onOpened(LorlevikRewardedVideoTapjoy.this);
                }
            });
        }

        @Override
        public void onContentDismiss(@NonNull final TJPlacement tjPlacement) {
            mRunner.run(new Runnable() {
                @Override
                public void run() {
                    listener.onClosed(LorlevikRewardedVideoTapjoy.this);
                }
            });
        }

        @Override
        public void onPurchaseRequest(
                @NonNull TJPlacement tjPlacement, @Nullable final TJActionRequest tjActionRequest, @Nullable final String productId) {
            // Purchase requests are only logged.
            mRunner.run(new Runnable() {
                @Override
                public void run() {
                    mLogger.warn(String.format(Locale.ROOT, "`onPurchaseRequest` was fired. Do nothing. reqId: `%s`, productId: `%s`.", tjActionRequest.getRequestId(), productId));
                }
            });
        }

        @Override
        public void onRewardRequest(
                @NonNull TJPlacement tjPlacement, @Nullable final TJActionRequest tjActionRequest, @Nullable final String itemId, final int quantity) {
            // Reward requests are only logged; the reward is reported from `onVideoComplete`
            // instead.
            mRunner.run(new Runnable() {
                @Override
                public void run() {
                    mLogger.warn(String.format(Locale.ROOT, "`onPurchaseRequest` was fired. Do nothing. reqId: `%s`, itemId: `%s`, quantity: `%d`.", tjActionRequest.getRequestId(), itemId, quantity));
                }
            });
        }

        @Override
        public void onClick(@NonNull TJPlacement tjPlacement) {
            mRunner.run(new Runnable() {
                @Override
                public void run() {
                    listener.onClicked(LorlevikRewardedVideoTapjoy.this);
                }
            });
        }
    };

    @NonNull
    public final TJPlacementVideoListener videoListener = new TJPlacementVideoListener() {
        @Override
        public void onVideoStart(@NonNull TJPlacement tjPlacement) {
            mRunner.run(new Runnable() {
                @Override
                public void run() {
                    listener.onStarted(LorlevikRewardedVideoTapjoy.this);
                }
            });
        }

        @Override
        public void onVideoComplete(@NonNull TJPlacement tjPlacement) {
            mRunner.run(new Runnable() {
                @Override
                public void run() {
                    listener.onShouledReward(LorlevikRewardedVideoTapjoy.this);
                }
            });
        }

        @Override
        public void onVideoError(@NonNull TJPlacement tjPlacement, @NonNull final String message) {
            adnetworkStatus = AdnetworkStatus.NOT_DISPLAYABLE;
            mRunner.run(new Runnable() {
                @Override
                public void run() {
                    listener.onFailedToPlay(LorlevikRewardedVideoTapjoy.this, LorlevikErrorCode.VIDEO_PLAY_FAILED, message, new FullscreenVideoLogEventBuilder.ExtraCreativeInfoEmpty());
                }
            });
        }
    };
}
