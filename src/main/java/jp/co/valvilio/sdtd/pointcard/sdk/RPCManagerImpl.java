/*
 * Holds the SDK's runtime state once RPCManager.initialize3 installs it as INSTANCE: the base URL,
 * the OTB app ID and key, the access token, the auth receiver, the barcode listener and the
 * pending retry callbacks. setBaseUrl and setOTBConstants both call configureSubManagers, which
 * configures BarcodeManager and SmsAuthManager only once all three values are non-null, so the two
 * setters may be called in either order. Each point request gets a fresh RPCSDKClient from
 * createClient, which throws until a base URL is set. setToken forwards the token to both
 * sub-managers, clears the refreshing flag, then runs and empties the queued retry callbacks.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Objects;

import jp.co.valvilio.pointpartner.barcode.BarcodeManager;
import jp.co.valvilio.pointpartner.sms_auth.SmsAuthManager;
import jp.co.valvilio.sdtd.pointcard.sdk.api.io.RPCSDKClient;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetLimitedTimePointResult;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetPointResult;
import jp.co.valvilio.sdtd.pointcard.sdk.tracker.RPCTracker;
import jp.co.valvilio.sdtd.pointcard.sdk.utility.RPCListener;
import jp.co.valvilio.sdtd.pointcard.sdk.utility.RetryFunc;
import jp.co.valvilio.sdtd.pointcard.sdk.utility.TokenUtil;
import jp.co.valvilio.sdtd.pointcard.sdk.utility.VolleyImageCache;


/**
 * Initialized implementation of {@link RPCManager}.
 */
/* package */ class RPCManagerImpl extends RPCManager {

    /**
     * The application context taken by Configuration's constructor, not the caller's activity, so
     * holding it for the manager's lifetime does not pin an activity.
     */
    public final Context context;
    /**
     * Shared by every request, the image loader and both sub-manager configurations.
     */
    public final RequestQueue requestQueue;
    public final ImageLoader imageLoader;

    /**
     * Kept only so unregisterAuthReceiver can pass the same object back to LocalBroadcastManager.
     */
    public BroadcastReceiver authReceiver;
    /**
     * Stays null until setBaseUrl; while null, createClient throws and configureSubManagers does
     * nothing.
     */
    public String baseUrl;
    public String otbAppId;
    public String otbAppKey;
    /**
     * Written only by setToken and passed to every client createClient builds.
     */
    public String token;

    public Intent urlHandlerIntent;
    /**
     * Set by startBarcodeFlow and notified, then cleared, by clearListener.
     */
    public RPCListener listener;
    /**
     * Set to true by the retry hook given to SmsAuthManager and reset to false by setToken.
     */
    public boolean refreshingToken;
    public boolean requireUserInfo;

    /**
     * Pending callbacks keyed by scope, at most one per scope; setToken runs them all in insertion
     * order and empties the list.
     */
    public final ArrayList<Pair<RetryFunc, String>> retryFuncs = new ArrayList<>();

    public RPCManagerImpl(Configuration configuration) {
        context = configuration.context;
        // Without a queue in the configuration a new Volley queue is created from the application
        // context.
        requestQueue = configuration.requestQueue != null ? configuration.requestQueue : Volley.newRequestQueue(context);

        baseUrl = null;
        otbAppId = null;
        otbAppKey = null;

        urlHandlerIntent = null;
        // Defaults to true, but getRequireUserInfo still reports false while the base URL is a
        // staging URL.
        requireUserInfo = true;

        imageLoader = new ImageLoader(requestQueue, new VolleyImageCache());
    }

    /**
     * Returns whether the URL is one of the staging API base URLs. Always false if the URL is null.
     *
     * @return A value indicating if the URL is a staging URL.
     */
    public static boolean isStagingUrl(String url) {
        // The literals are the receivers of equals, so a null URL returns false instead of
        // throwing.
        return "https://staging-a.api.example/engine/api/".equals(url) || "https://staging-b.api.example/engine/api/".equals(url);
    }

    @Override
    public final Request createRequest(Response.Listener success_listener, Response.ErrorListener callback) {
        // Fails early when no base URL has been set.
        createClient(token);
        // The banner request is built statically, so it does not use the client created above or
        // the current token.
        return RPCSDKClient.createBannerListRequest(success_listener, callback);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void addRequest(Request request) {
        requestQueue.add(request);
    }

    @Override
    public final void cancelRequests(String scope) {
        // Volley cancels every queued request whose tag equals this scope string.
        requestQueue.cancelAll(scope);
    }

    @Override
    public final void addRetryFunc(RetryFunc func, String scope) {
        // Only the first function for a scope is kept: adding f1 then f2 for "home" leaves just f1
        // until setToken clears the list. Matching uses Objects.equals, so a null scope also
        // matches an existing null scope.
        for (Pair<RetryFunc, String> item : retryFuncs) {
            if (Objects.equals(item.second, scope)) {
                return;
            }
        }

        retryFuncs.add(new Pair<>(func, scope));
    }

    @Override
    public final void removeRetryFunc(final RetryFunc func, String scope) {
    }


    @Override
    public final Request<GetLimitedTimePointResult> getLimitedTimePoint(Response.Listener<GetLimitedTimePointResult> listener, Response.ErrorListener error_listener) {
        // A new client is built per call with the token current at that moment; a token set later
        // affects only requests created afterwards.
        return createClient(token).createGetLimitedTimePointRequest(listener, error_listener);
    }

    @Override
    public final Request<GetPointResult> getPoint(Response.Listener<GetPointResult> listener, Response.ErrorListener error_listener) {
        return createClient(token).createGetPointRequest(listener, error_listener);
    }

    @Override
    public final RPCTracker getTracker(Context context) {
        // Each call returns a new tracker for the given context.
        return new RPCTracker(context);
    }

    @Deprecated
    @Override
    public final String getAppID() {
        return otbAppId;
    }

    @Override
    public final String getHashedUserName() {
        try {
            // getHashedUsername throws IllegalStateException when no hash or an empty hash is
            // stored; that case is returned as an empty string.
            return RPCPreferenceUtils.getHashedUsername(context);
        } catch (IllegalStateException e) {
            return "";
        }
    }

    @Override
    public final ImageLoader getImageLoader() {
        return imageLoader;
    }

    @Override
    public final boolean getRequireUserInfo() {
        // For example, with requireUserInfo true and a staging base URL the result is false; with
        // any other URL, including null, it is requireUserInfo.
        return requireUserInfo && !isStagingUrl(baseUrl);
    }

    @Override
    public final String getToken() {
        return token;
    }

    @Override
    public final Intent createUrlHandlerIntent(Context context, Uri webUrl) {
        //handles https
        if (!"https".equals(webUrl.getScheme())) {
            // Any scheme other than "https", including "http" and a URI without a scheme, goes to
            // the system viewer.
            return new Intent(Intent.ACTION_VIEW, webUrl);
        } else if (urlHandlerIntent != null) {
            //https intent, set
            return new Intent(urlHandlerIntent).setData(webUrl);
        } else {
            // The SDK's own WebViewActivity is the https fallback when no handler intent was set.
            return new Intent(context, WebViewActivity.class).setData(webUrl);
        }
    }

    @Override
    public final boolean isStaging() {
        return isStagingUrl(baseUrl);
    }

    @Override
    public final boolean isLegacyMode() {
        return false;
    }

    @Override
    public final boolean isRefreshingToken() {
        return refreshingToken;
    }

    @Override
    public final void registerAuthReceiver(BroadcastReceiver callback) {
        this.authReceiver = callback;

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        // Registering through LocalBroadcastManager means only broadcasts sent inside this process
        // with that action reach the receiver.
        broadcastManager.registerReceiver(authReceiver, new IntentFilter("rakuten.intent.action.AUTHENTICATION_COMPLETE"));
    }

    @Override
    @Deprecated
    public final void clearListener(boolean destroyBroadcast) {
        if (listener != null) {
            // The listener is notified before it is dropped, so a second call does nothing.
            listener.onComplete();
            listener = null;
        }
    }

    @Override
    public final void unregisterAuthReceiver() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        broadcastManager.unregisterReceiver(authReceiver);
    }

    @Override
    public final void startBarcodeFlow(Activity activity, final String otbToken, RPCListener listener) {
        // Every check below runs before any state changes, so a rejected call leaves the listener,
        // user ID and token as they were.
        if (activity == null) {
            throw new IllegalArgumentException("Instance of Activity cannot be null");
        }

        // Requires setOTBConstants to have been called with non-empty values.
        if (TextUtils.isEmpty(otbAppId) || TextUtils.isEmpty(otbAppKey)) {
            throw new IllegalStateException("OTB AppId or AppKey must not be null or blank. Please set using RPCManager.INSTANCE.setOTBConstants()");
        }

        String userID = "SPS";
        if (TextUtils.isEmpty(userID)) {
            throw new IllegalArgumentException("userID must not be null or blank");
        }

        if (TextUtils.isEmpty(otbToken)) {
            throw new IllegalArgumentException("accessToken must not be null or blank");
        }

        // Order matters: the listener is stored and the user hash saved before setToken runs the
        // queued retry callbacks, and only then is RPCInitActivity started with request code 0.
        this.listener = listener;
        setUserId(userID);
        setToken(otbToken);

        Intent intent = new Intent(activity, RPCInitActivity.class);
        activity.startActivityForResult(intent, 0);

        new ValidateAndOpenBarcodeTask().execute();
    }

    public static class ValidateAndOpenBarcodeTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }
    }


    @Override
    public final void setIsRefreshingToken(boolean shouldRefresh) {
        this.refreshingToken = shouldRefresh;
    }

    public final RPCSDKClient createClient(String token) {
        RPCSDKClient.Builder builder = new RPCSDKClient.Builder(0);
        builder.domain = baseUrl;
        builder.accessToken = token;
        // The staging flag is derived from the same base URL as the domain.
        builder.staging = isStagingUrl(baseUrl);
        // The builder is filled first, so the missing-domain check is the only failure; callers
        // such as getPoint and createRequest receive this IllegalArgumentException.
        if (builder.domain == null) {
            throw new IllegalArgumentException("Domain not set");
        }
        return new RPCSDKClient(builder);
    }

    @Override
    @Deprecated
    public final void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        // Reconfigures both sub-managers when the app ID and key are already set.
        configureSubManagers();
    }

    @Deprecated
    public final void setRequireUserInfo(boolean bool) {
        this.requireUserInfo = bool;
    }

    @Override
    @Deprecated
    public final void setStaging(boolean staging) {
    }

    @Override
    @Deprecated
    public final void setOTBConstants(String appID, String appKey) {
        this.otbAppId = appID;
        this.otbAppKey = appKey;
        // Reconfigures both sub-managers when a base URL is already set.
        configureSubManagers();
    }

    @Override
    public final void setToken(String token) {
        // The token is stored and forwarded to both sub-managers before the callbacks run, so each
        // retry sees the new token.
        this.token = token;
        BarcodeManager.instance.setToken(token);
        SmsAuthManager.instance.setAccessToken(token);
        refreshingToken = false;

        for (Pair<RetryFunc, String> entry : retryFuncs) {
            entry.first.retry();
        }
        // Cleared after the loop so every callback runs once per token; a scope can be registered
        // again afterwards.
        retryFuncs.clear();
    }

    @Override
    public final void setTokenUtil(TokenUtil tokenutil) {
    }

    @Override
    public final void setUrlHandlerIntent(Intent intent) {
        this.urlHandlerIntent = intent;
    }

    @Override
    public final void setUserId(String id) {
        String hash;

        // A null ID stores null, and putString with null removes the key, so getHashedUserName
        // then returns an empty string.
        if (id == null) {
            hash = null;
        } else {
            hash = "";
            try {
                // MD5 of the ID's bytes in the platform default charset.
                MessageDigest instance = MessageDigest.getInstance("md5");

                instance.update(id.getBytes());
                byte[] md5bytes = instance.digest();

                StringBuilder s = new StringBuilder();
                // Each byte becomes two hex digits, negative bytes included, giving 32 characters;
                // a byte of 0x0A becomes "0A", then "0a" after lowercasing.
                for (byte x : md5bytes) s.append(String.format("%02X", x));
                hash = s.toString().toLowerCase();
            } catch (NoSuchAlgorithmException ignored) {
                //the hash stays empty
            }
        }

        // An empty hash is stored as well, and getHashedUsername treats it the same as no hash.
        RPCPreferenceUtils.setHashedUsername(context, hash);
        BarcodeManager.instance.setHashedId(hash);
    }

    /*
     * ------------------ Helper Functions ----------------
     */

    /**
     * Configures the barcode and SMS authentication managers once the OTB constants and the base
     * URL are all set.
     */
    public final void configureSubManagers() {
        // Only null blocks this; empty strings still configure the sub-managers, unlike the
        // isEmpty checks in startBarcodeFlow.
        if (otbAppId != null && otbAppKey != null && baseUrl != null) {
            BarcodeManager.Configuration config = new BarcodeManager.Configuration(context);
            config.staging = isStagingUrl(baseUrl);
            config.domain = baseUrl;
            config.requestQueue = requestQueue;
            config.appId = otbAppId;
            config.appKey = otbAppKey;
            // Runs again on every later call to setBaseUrl or setOTBConstants, so both
            // sub-managers always get the latest values.
            config.apply();

            SmsAuthManager.Configuration smsConfig = new SmsAuthManager.Configuration(context);
            smsConfig.appId = otbAppId;
            smsConfig.appKey = otbAppKey;
            smsConfig.domain = baseUrl;
            smsConfig.requestQueue = requestQueue;
            smsConfig.auditLockedLink = "https://pointcard.example/info/app02_notice/?scid=wi_rpc_app02_notice_rs";
            smsConfig.testMode = true;
            smsConfig.apply();
            // A refused SMS-auth call waits for a new token: setToken hands it on and runs it.
            SmsAuthManager.instance.setRetryUtil(() -> setIsRefreshingToken(true));
        }
    }
}
