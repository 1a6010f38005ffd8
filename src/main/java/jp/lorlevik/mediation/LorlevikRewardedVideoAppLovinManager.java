/*
 * Wraps the AppLovin SDK singleton behind one process-wide manager that the rewarded video adapter
 * uses to create rewarded video objects, start the SDK and set verbose logging. Each of these
 * looks up `AppLovinSdk.getInstance(context)` afresh. The consent call and debug logging go
 * through `IDependency`, so tests can pass their own implementation while the static instance
 * calls the real SDK. The manager remembers whether consent has already been withdrawn, so later
 * calls that report the user is not under age only log.
 */
package jp.lorlevik.mediation;

import android.content.Context;

import androidx.annotation.NonNull;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

import jp.lorlevik.fluctsdk.LorlevikInternalLog;

/**
 * Wrapper class of {@link AppLovinSdk#getInstance(Context)} and some of its functionalities.
 */
class LorlevikRewardedVideoAppLovinManager {
    /**
     * Log tag that the shared instance passes to the internal logger.
     */
    private static final String TAG = "LorlevikRewardedVideoAppLovinManager";

    /**
     * Shared singleton instance backed by the real AppLovin SDK.
     */
    private static final LorlevikRewardedVideoAppLovinManager instance = new LorlevikRewardedVideoAppLovinManager(new IDependency() {
        @Override
        public void logDebug(@NonNull String logMessage) {
            LorlevikInternalLog.d(TAG, logMessage);
        }

        @Override
        public void setHasUserConsent(@NonNull Context context, boolean state) {
            // AppLovin takes the consent state before the context, the reverse of the
            // `IDependency` parameter order.
            AppLovinPrivacySettings.setHasUserConsent(state, context);
        }
    });

    /**
     * Injectable dependencies of this manager.
     */
    public interface IDependency {
        void logDebug(@NonNull final String logMessage);
        void setHasUserConsent(@NonNull Context context, boolean state);
    }

    @NonNull
    private final IDependency dependencies;

    /**
     * Whether the user consent flag has already been set.
     */
    private boolean userConsentFlagAlreadyDefined;

    public LorlevikRewardedVideoAppLovinManager(@NonNull final IDependency dependencies) {
        // Only `setUnderAgeOfConsentIfCan` ever sets this to true, and nothing sets it back.
        this.userConsentFlagAlreadyDefined = false;
        this.dependencies = dependencies;
    }

    /**
     * @see LorlevikRewardedVideoAppLovinManager
     */
    public static LorlevikRewardedVideoAppLovinManager getInstance() {
        // Callers share this statically built instance; the public constructor lets tests build
        // one with their own `IDependency`.
        return LorlevikRewardedVideoAppLovinManager.instance;
    }

    /**
     * see {@link AppLovinSdk#getInstance(Context)}
     */
    @NonNull
    private AppLovinSdk getSdkInstance(@NonNull final Context context) {
        // Nothing is cached here, so every caller gets whatever instance AppLovin holds for the
        // given context.
        return AppLovinSdk.getInstance(context);
    }

    /**
     * @see AppLovinIncentivizedInterstitial#AppLovinIncentivizedInterstitial(String, AppLovinSdk)
     */
    @NonNull
    public AppLovinIncentivizedInterstitial createAppLovinRewardedVideo(@NonNull final String sdkKey, @NonNull final Context context) {
        // The rewarded object is bound to the SDK instance looked up from the given context.
        return new AppLovinIncentivizedInterstitial(sdkKey, this.getSdkInstance(context));
    }

    /**
     * @see AppLovinSdk#initialize(AppLovinSdkInitializationConfiguration, AppLovinSdk.SdkInitializationListener)
     */
    public void initializeSdk(@NonNull final Context context, @NonNull final AppLovinSdkInitializationConfiguration config, @NonNull final AppLovinSdk.SdkInitializationListener listener) {
        // Config and listener are passed straight through, and completion is reported only through
        // the listener.
        this.getSdkInstance(context).initialize(config, listener);
    }

    /**
     * Withdraws the user consent for an under-age user. Once set, the flag is not reset.
     */
    public void setUnderAgeOfConsentIfCan(@NonNull final Context context, final boolean isUnderAge) {
        // With true, consent is set to false and the flag is set. With false before any true,
        // nothing happens. With false after a true, only a debug message is logged, so consent is
        // never turned back on here.
        if (isUnderAge) {
            this.dependencies.setHasUserConsent(context, false);
            this.userConsentFlagAlreadyDefined = true;
        } else if (this.userConsentFlagAlreadyDefined) {
            this.dependencies.logDebug("AppLovin is can't reset `isUnderAgeOfConsent` flag.");
        }
    }

    /**
     * Verbose logging flag.
     */
    public void setVerboseLogging(@NonNull final Context context, final boolean isVerbose) {
        // The flag goes to the settings object of the SDK instance for this context.
        this.getSdkInstance(context).getSettings().setVerboseLogging(isVerbose);
    }
}
