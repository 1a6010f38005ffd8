package jp.co.valvilio.reward.rewardsdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import jp.co.valvilio.reward.rewardsdk.core.RewardSdkCore;
import jp.co.valvilio.reward.rewardsdk.api.config.RewardConfiguration;
import jp.co.valvilio.reward.rewardsdk.api.data.RakutenRewardUser;
import jp.co.valvilio.reward.rewardsdk.api.listener.RakutenRewardListener;
import jp.co.valvilio.reward.rewardsdk.api.listener.RakutenRewardMissionDataListener;
import jp.co.valvilio.reward.rewardsdk.api.listener.RakutenRewardSigninListener;
import jp.co.valvilio.reward.rewardsdk.api.listener.RakutenRewardSignoutListener;
import jp.co.valvilio.reward.rewardsdk.api.listener.RakutenRewardWebErrorListener;
import jp.co.valvilio.reward.rewardsdk.api.status.Status;
import jp.co.valvilio.reward.rewardsdk.resource.property.RewardConfig;
import jp.co.valvilio.reward.rewardsdk.config.AppCodeStore;
import jp.co.valvilio.reward.rewardsdk.config.EventLogger;
import jp.co.valvilio.reward.rewardsdk.config.RequestHeaders;
import jp.co.valvilio.reward.rewardsdk.config.SigninSession;
import jp.co.valvilio.reward.rewardsdk.config.SignoutSession;
import jp.co.valvilio.reward.rewardsdk.exception.RewardException;
import jp.co.valvilio.reward.rewardsdk.util.DateFormatter;
import jp.co.valvilio.reward.rewardsdk.network.client.ApiClient;
import jp.co.valvilio.reward.rewardsdk.network.url.UrlBuilder;
import jp.co.valvilio.reward.rewardsdk.network.callback.MissionDataCallback;
import jp.co.valvilio.reward.rewardsdk.network.request.MissionRequest;
import jp.co.valvilio.reward.rewardsdk.network.request.SigninRequest;

/**
 * The RakutenReward SDK is a collection of features exposing <strong>Reward</strong> functionality to
 * application developers.
 */
public class RakutenReward {

    public Status status;
    public RakutenRewardUser user = new RakutenRewardUser();
    public String customUserAgent;
    public boolean optedOut;

    public	RakutenRewardListener listener;
    public RakutenRewardWebErrorListener webErrorListener;

    public static RakutenReward instance;

    /**
     * Get the singleton instance.
     */
    public static synchronized RakutenReward getInstance() {
        // Created on first use. The method is synchronized so concurrent first calls share one
        // instance.
        if(instance == null){
            instance = new RakutenReward();
        }
        return instance;
    }

    private RakutenReward() {
        // A new instance starts OFFLINE, so the three gated calls proceed until the status becomes
        // APPCODEINVALID.
        status = Status.OFFLINE;
    }

    /**
     * Set the callback used to inform the application of status updates.
     * @see RakutenRewardListener
     */
    public void setListener(RakutenRewardListener listener) {
        this.listener = listener;
    }

    /**
     * Get the callback used to inform the application of status updates.
     * @see RakutenRewardListener
     */
    public RakutenRewardListener getListener() {
        return listener;
    }

    /**
     * Set the callback used to inform the application of web errors.
     * @see RakutenRewardWebErrorListener
     */
    public void setWebErrorListener(RakutenRewardWebErrorListener listener) {
        this.webErrorListener = listener;
    }

    /**
     * Get the callback used to inform the application of web errors.
     * @see RakutenRewardWebErrorListener
     */
    public RakutenRewardWebErrorListener getWebErrorListener() {
        return webErrorListener;
    }

    public boolean openPortal() {
        // Only an invalid app code blocks the portal. Any other status, including OFFLINE,
        // proceeds and returns true.
        if (status == Status.APPCODEINVALID) {
            return false;
        }
        EventLogger.getInstance().openPortal();
        return true;
    }

    @Deprecated
    public void syncAppCode(Activity activity) {
        // A null activity makes this method do nothing.
        if (null != activity) {
            // The application context goes to the store, so the store does not hold the Activity.
            // The core receives the Activity itself.
            Context context = activity.getApplicationContext();

            AppCodeStore store = AppCodeStore.getInstance(context);
            store.syncAppCode(context);

            RewardSdkCore.getInstance().registerActivity(activity);
            RewardSdkCore.getInstance().syncActivity(activity);
        }
    }

    public boolean openSignin() {
        // Same gate as openPortal: only APPCODEINVALID returns false.
        if (status == Status.APPCODEINVALID) {
            return false;
        }
        EventLogger.getInstance().openSignin();
        return true;
    }

    @Deprecated
    public void syncUserData() {
        EventLogger.getInstance().syncUserData(false, null, null);
    }

    /**
     * Fetch mission data and notify the listener once it is updated.
     */
    @Deprecated
    public void syncMissionData(RakutenRewardMissionDataListener listener) {
        EventLogger logger = EventLogger.getInstance();
        MissionDataCallback callback = new MissionDataCallback() {
            @Override
            public void rpgclientcallback() {
                listener.updateMissionData();
            }
        };
        // A RewardException is swallowed. If it is thrown before send, the listener is never
        // called.
        try {
            UrlBuilder builder = new UrlBuilder();
            RewardConfig config = RewardConfig.instance;
            builder.host = config.get("rewardhost");
            builder.port = config.get("rewardapiport");
            builder.setPath(config.get("rewardmissions"));
            String url = builder.build();
            // The logger is passed as both of the first two handler arguments.
            MissionRequest request = new MissionRequest(UUID.randomUUID().toString(), logger, logger, callback);
            // The request is stored under its random UUID before it is sent.
            logger.requests.put(request.requestId, request);
            request.send(url, RequestHeaders.getHeaders());
        } catch (RewardException e) {
            //no-op
        }
    }

    @Deprecated
    public void syncAppData(Context context) {
        String appCode = AppCodeStore.getInstance(context).appCode;
        // An invalid code sets status to APPCODEINVALID, which makes openPortal, openSignin and
        // logAction return false. The method still goes on to cache data for the code.
        if (!AppCodeStore.isValid(appCode)) {
            RewardSdkCore.getInstance().updateStatus(Status.APPCODEINVALID);
        }

        final String cacheKey = RewardConfig.instance.get("rewardappcodecachekey");
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Cached app data for the host is cleared whenever the code differs from the one stored
        // under the cache key, including when nothing is stored there.
        if (!appCode.equals(sp.getString(cacheKey, null))) {
            ApiClient.clearAppData(RewardConfig.instance.get("rewardhost"), ApiClient.getStore());
        }

        try {
            // The current time is saved together with the app code. An encoding failure is
            // ignored.
            ApiClient.saveAppData(RewardConfig.instance.get("rewardhost"), appCode, DateFormatter.format(new Date()), ApiClient.getStore());
        } catch (UnsupportedEncodingException e) {
            //no-op
        }
    }

    /**
     * @return The current RakutenReward SDK's version.
     */
    public String getVersion() {
        return "4.4.0";
    }

    /**
     * @return The custom user agent string provided by the developer.
     */
    public String getCustomUserAgent() {
        return customUserAgent;
    }

    /**
     * Set the custom user agent string.
     */
    public void setUserAgent(String userAgent) {
        this.customUserAgent = userAgent;
    }

    /**
     * Override the <strong>Reward</strong> ui enabled state until next sync.
     * @param enabledUi True to show UI elements and false to hide them.
     * @see RakutenReward#syncUiEnabled(boolean)
     */
    @Deprecated
    public void setUiEnabled(Context context, boolean enabledUi) {
        RewardConfiguration.getInstance().setUiEnabled(context, enabledUi);
    }

    /**
     * Sets the SDK's ui enabled state with the server provided one.
     * @see RakutenReward#setUiEnabled(Context, boolean)
     */
    public void syncUiEnabled(boolean enabledUi) {
        RewardConfiguration.getInstance().syncUiEnabled(enabledUi);
    }

    /**
     * @return True when the user interface is enabled.
     */
    @Deprecated
    public boolean isUiEnabled(){
        return RewardConfiguration.getInstance().isUiEnabled();
    }

    /**
     * Log an action.
     * @return True if logging is initiated, otherwise false.
     */
    public boolean logAction(String uri) {
        // Same gate as openPortal. false means nothing was logged.
        if (status == Status.APPCODEINVALID) {
            return false;
        }
        EventLogger.getInstance().logAction(uri, 0);
        return true;
    }

    /**
     * @return The current SDK status.
     */
    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Get the current user data.
     */
    public RakutenRewardUser getUser() {
        return user;
    }

    public void setUser(RakutenRewardUser user) {
        this.user = user;
    }

    /**
     * Set whether the user opted out.
     * @see RakutenReward#isOptedOut
     */
    public void setOptedOut(boolean optedOut) {
        this.optedOut = optedOut;
    }

    /**
     * @return True if the user opted out.
     * @see RakutenReward#setOptedOut
     */
    public boolean isOptedOut() {
        return optedOut;
    }

    /**
     * Sign in to the <strong>Reward</strong> account.
     */
    public boolean doSignin(Context context, String username, String password, RakutenRewardSigninListener callback) {
        // A null callback leaves the listener from an earlier call in place. Use
        // removeSigninListener to clear it.
        if (null != callback) {
            SigninSession.getInstance(context).signinListener = callback;
        }
        SigninSession session = SigninSession.getInstance(context);
        // The credentials are stored on the shared session, so a later doSignin overwrites them.
        session.username = username;
        session.password = password;
        try {
            UrlBuilder builder = new UrlBuilder();
            RewardConfig config = RewardConfig.instance;
            builder.host = config.get("rewardhost");
            builder.port = config.get("rewardapiport");
            builder.setPath(config.get("rewardinternalsso"));
            String url = builder.build();
            SigninRequest request = new SigninRequest(UUID.randomUUID().toString(), session, session);
            session.requests.put(request.requestId, request);
            // This request is sent with empty headers, unlike syncMissionData, which sends
            // RequestHeaders.getHeaders().
            request.send(url, new HashMap<>());
        } catch (RewardException e) {
            //no-op
        }
        // Returns true even when building the URL threw, so true does not mean a request was sent.
        return true;
    }

    /**
     * Cancel any active sign in requests.
     */
    public boolean cancelSignin() {
        WebView webView = SigninSession.getInstance(null).webView;
        if (webView != null) {
            // This only stops loading in the session's WebView. true is returned whether or not
            // one existed or was loading.
            webView.stopLoading();
        }
        return true;
    }

    /**
     * Remove listener previously registered with {@link RakutenReward#doSignin(Context, String, String, RakutenRewardSigninListener) doSignin}.
     */
    public void removeSigninListener() {
        SigninSession.getInstance(null).signinListener = null;
    }

    /**
     * Sign out of the <strong>Reward</strong> account.
     */
    public boolean doSignout(Context context, RakutenRewardSignoutListener callback) {
        // Same rule as doSignin: a null callback leaves the previous signout listener in place.
        if (null != callback) {
            SignoutSession.getInstance(context).signoutListener = callback;
        }
        SignoutSession.getInstance(context).doSignout();
        // Returns true whatever the outcome of doSignout.
        return true;
    }

    /**
     * Cancel any active sign out requests.
     */
    public boolean cancelSignout() {
        WebView webView = SignoutSession.getInstance(null).webView;
        // This only stops loading in the session's WebView. true is returned whether or not one
        // existed or was loading.
        if (webView != null) {
            webView.stopLoading();
        }
        return true;
    }

    /**
     * Remove listener previously registered with {@link RakutenReward#doSignout(Context, RakutenRewardSignoutListener) doSignout}.
     */
    public void removeSignoutListener() {
        SignoutSession.getInstance(null).signoutListener = null;
    }

    /**
     * @return True if you have a notification presented to the user or false if not.
     */
    public boolean isNotificationPresented() {
        return RewardSdkCore.getInstance().isNotificationPresented();
    }
}
