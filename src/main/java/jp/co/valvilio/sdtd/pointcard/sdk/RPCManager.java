package jp.co.valvilio.sdtd.pointcard.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;

import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetLimitedTimePointResult;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetPointResult;
import jp.co.valvilio.sdtd.pointcard.sdk.tracker.RPCTracker;
import jp.co.valvilio.sdtd.pointcard.sdk.utility.RPCListener;
import jp.co.valvilio.sdtd.pointcard.sdk.utility.RetryFunc;
import jp.co.valvilio.sdtd.pointcard.sdk.utility.TokenUtil;


/**
 * Base manager that rejects every call. Each method calls checkInitialized(), which always throws
 * IllegalStateException. initialize3 replaces INSTANCE with an RPCManagerImpl whose overrides do
 * the real work.
 */
public class RPCManager {

    /**
     * Create a request for the banner list.
     *
     * @param success_listener The success listener.
     * @param callback         The callback that will provide banner data.
     * @return A new Request for processing through the RequestQueue.
     */
    public Request createRequest(Response.Listener success_listener, Response.ErrorListener callback) {
        checkInitialized();
        // Never reached, because checkInitialized() above always throws first. The same holds for
        // every method of this class.
        throw new RuntimeException();
    }

    /**
     * Add a request to the request queue.
     *
     * @param request The Request to be added.
     */
    public void addRequest(Request request) {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Cancel all requests for a given scope.
     *
     * @param scope The scope of the requests.
     */
    public void cancelRequests(String scope) {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Add a callback to be run once a new token is set.
     *
     * @param scope The scope of the requests.
     * @param func  The function to call.
     */
    public void addRetryFunc(RetryFunc func, String scope) {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Remove a callback.
     *
     * @param scope The scope of the requests.
     * @param func  The function to call.
     */
    public void removeRetryFunc(final RetryFunc func, String scope) {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Request for RPCGetLimitedTimePointService.
     *
     * @param listener       return result.
     * @param error_listener return error.
     * @return request to be added in request queue.
     */
    public Request<GetLimitedTimePointResult> getLimitedTimePoint(Response.Listener<GetLimitedTimePointResult> listener, Response.ErrorListener error_listener) {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Request for RPCGetPointService.
     *
     * @param listener       return result.
     * @param error_listener return error.
     * @return request to be added in request queue.
     */
    public Request<GetPointResult> getPoint(Response.Listener<GetPointResult> listener, Response.ErrorListener error_listener) {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Get a tracker.
     *
     * @param context
     * @return a RPCTracker.
     */
    public RPCTracker getTracker(Context context) {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Get the App ID that was set at <code>setOTBConstants</code>.
     *
     * @return App ID , or null if it has not been set.
     */
    @Deprecated
    public String getAppID() {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Get the hashed username of the current user.
     *
     * @return the hashed username, or an empty string if none has been set.
     */
    public String getHashedUserName() {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Get an image loader that uses the RequestQueue associated to this manager.
     *
     * @return an ImageLoader associated with this manager.
     */
    public ImageLoader getImageLoader() {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Whether user info is required. Always false when a staging base URL is set.
     *
     * @return the value set by {@link #setRequireUserInfo(boolean)}, unless staging.
     */
    public boolean getRequireUserInfo() {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Get the current token.
     *
     * @return A token to use for the service.
     * @see #setToken(String)
     */
    public String getToken() {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Get an intent to open the given URL. Non-https URLs use ACTION_VIEW; https URLs use the intent
     * set with {@link #setUrlHandlerIntent(Intent)}, or WebViewActivity if none was set.
     *
     * @param context     The context used to build the intent.
     * @param webUrl_     The URL to be opened.
     * @return An intent with the URL as data.
     */
    public Intent createUrlHandlerIntent(Context context, Uri webUrl_) {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Indicates if the base URL is a staging URL.
     *
     * @return We are using staging.
     */
    public boolean isStaging() {
        checkInitialized();
        throw new RuntimeException();
    }

    public boolean isLegacyMode() {
        checkInitialized();
        throw new RuntimeException();
    }

    public boolean isRefreshingToken() {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Register a broadcast receiver for completed authentication, through LocalBroadcastManager.
     *
     * @param callback The receiver to register.
     */
    public void registerAuthReceiver(BroadcastReceiver callback) {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Notifies and removes the listener set by {@link #startBarcodeFlow(Activity, String, RPCListener)}.
     *
     * @param destroyBroadcast Not used.
     */
    @Deprecated
    public void clearListener(boolean destroyBroadcast) {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Removes the receiver registered with {@link #registerAuthReceiver(BroadcastReceiver)}.
     */
    public void unregisterAuthReceiver() {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Start the barcode flow.
     *
     * @param accessToken The access token to be set.
     */
    public void startBarcodeFlow(Activity activity, String accessToken, RPCListener listener) {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Set the base URL of the API.
     *
     * @param baseUrl
     */
    @Deprecated
    public void setBaseUrl(String baseUrl) {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Indicate if the token is being refreshed.
     *
     * @param shouldRefresh Whether the token is being refreshed.
     */
    public void setIsRefreshingToken(boolean shouldRefresh) {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * @param staging Not used.
     */
    @Deprecated
    public void setStaging(boolean staging) {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Set the OTB App ID and App Key.
     *
     * @param appID     Our appID.
     * @param appSecret The app secret used alongside the ID.
     */
    @Deprecated
    public void setOTBConstants(String appID, String appSecret) {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Set the current access token and run the pending retry callbacks.
     *
     * @param token The access token.
     */
    public void setToken(String token) {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * @param tokenutil
     * @see TokenUtil
     */
    public void setTokenUtil(TokenUtil tokenutil) {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Set an intent to be used for opening https URLs instead of WebViewActivity.
     *
     * @param intent the intent to be used.
     */
    public void setUrlHandlerIntent(Intent intent) {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Set the current user. It is stored locally as a MD5-hashed string.
     *
     * @param userid The user ID.
     */
    public void setUserId(String userid) {
        checkInitialized();
        throw new RuntimeException();
    }

    /**
     * Settings handed to RPCManagerImpl when it is created. requestQueue may be left null; the
     * implementation then builds its own Volley queue.
     */
    public static class Configuration {

        public final Context context;
        public RequestQueue requestQueue;

        /**
         * Create a configuration to initialize with.
         *
         * @param context The parent context.
         */
        public Configuration(Context context) {
            // Keeps the application context rather than the one passed in, so the long-lived
            // manager does not hold on to an Activity. context must not be null.
            this.context = context.getApplicationContext();
        }

    }

    /**
     * volatile, so a thread reading INSTANCE after initialize3 sees the replacement. Until then it
     * is the base instance, whose every call throws.
     */
    public static volatile RPCManager INSTANCE = new RPCManager();

    /**
     * Always throws, whatever the state. Callers reach it only while INSTANCE is still the base
     * class, since RPCManagerImpl overrides every method that calls it.
     */
    public static void checkInitialized() throws IllegalStateException {
        throw new IllegalStateException("Not initialized! Forgot to call " + RPCManager.class.getSimpleName() + ".initialize(...) and .apply()?");
    }

    /**
     * Builds the real manager from context and requestQueue and installs it as INSTANCE. It may
     * run only once per process; a null requestQueue makes the implementation create its own.
     */
    public static void initialize3(Context context, RequestQueue requestQueue) {
        Configuration config = new Configuration(context);
        config.requestQueue = requestQueue;
        synchronized (config) {
            // A second call throws instead of replacing the live instance. Replacing it would drop
            // its token, listeners and pending retry callbacks.
            if (INSTANCE instanceof RPCManagerImpl)
                throw new IllegalStateException("RPCManager already initialized!");

            RPCManagerImpl impl = new RPCManagerImpl(config);
            INSTANCE = impl;
        }
    }
}
