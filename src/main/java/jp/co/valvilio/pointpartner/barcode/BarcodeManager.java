package jp.co.valvilio.pointpartner.barcode;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import jp.co.valvilio.pointpartner.barcode.api.model.CompatibilityResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.MailMagazineResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.OTBNumberInfo;

/**
 * Provides interface for all Barcode functionalities.
 */
public class BarcodeManager {

    /**
     * This starts as a placeholder whose methods all throw. Configuration.apply() replaces it with
     * a BarcodeManagerImpl, and volatile makes the swap visible to other threads.
     */
    public static volatile BarcodeManager instance = new BarcodeManager();

    /**
     * Override application id and API key
     *
     * @param appId value to override for application id
     * @param appKey value to override for API key
     * @throws IllegalStateException thrown when BarcodeManager is not initialized
     */
    public void setAppInfo(String appId, String appKey) {
        throwNotInitialized();
    }

    /**
     * Set hashed username
     *
     * @param hashId hashed username like "p%3A1234567890"
     * @throws IllegalStateException thrown when BarcodeManager is not initialized
     */
    public void setHashedId(String hashId) {
        throwNotInitialized();
    }

    /**
     * Gets {@link BarcodeService BarcodeService} instance. This object is used for getting barcode
     * number information and storing it into internal storage.
     *
     * @return an instance of {@link BarcodeService BarcodeService}
     * @throws IllegalStateException thrown when BarcodeManager is not initialized
     */
    public BarcodeService getBarcodeService() {
        // The return is never reached, because throwNotInitialized always throws.
        throwNotInitialized();
        return null;
    }

    /**
     * Gets {@link CompatibilityService CompatibilityService} instance. This object is used for
     * getting compatibility information and storing it into internal storage.
     * @return an instance of {@link CompatibilityService CompatibilityService}
     * @throws IllegalStateException thrown when BarcodeManager is not initialized
     */
    public CompatibilityService getCompatibilityService() {
        throwNotInitialized();
        return null;
    }

    /**
     * Sets the user access token.
     * @param token the user's access token
     * @throws IllegalStateException thrown when BarcodeManager is not initialized
     */
    public void setToken(String token) {
        throwNotInitialized();
    }

    /**
     * Request barcode number info from the server.
     * @param listener success response listener, if null will not listen to success responses
     * @param errorListener listener for error responses from the server like not logged in
     * @return a {@link com.android.volley.Request Request} object that can be checked for Tag
     * or canceled
     * @throws IllegalStateException thrown when BarcodeManager is not initialized
     */
    public Request requestBarcodeNumber(Response.Listener<OTBNumberInfo> listener,
        Response.ErrorListener errorListener) {
        throwNotInitialized();
        return null;
    }

    /**
     * Request compatibility information from the server.
     * @param listener success response listener, if null will not listen to success responses
     * @param errorListener listener for error responses from the server like not logged in
     * @return a {@link com.android.volley.Request Request} object that can be checked for tag or
     * canceled
     * @throws IllegalStateException thrown when BarcodeManager is not initialized
     */
    public Request requestCompatibility(Response.Listener<CompatibilityResponse> listener,
        Response.ErrorListener errorListener) {
        throwNotInitialized();
        return null;
    }

    /**
     * Request mail magazine opt in/opt out status from the server.
     * @param listener success response listener, if null will not listen to success responses
     * @param errorListener listener for error responses from the server like not logged in
     * @return a {@link com.android.volley.Request Request} object that can be checked for Tag
     * or canceled
     * @throws IllegalStateException thrown when BarcodeManager is not initialized
     */
    public Request requestMailMagazine(Response.Listener<MailMagazineResponse> listener,
        Response.ErrorListener errorListener) {
        throwNotInitialized();
        return null;
    }

    /**
     * This always throws. Callers with a return type still need a return statement after calling
     * it.
     */
    public static void throwNotInitialized() throws IllegalStateException {
        throw new IllegalStateException("Not initialized! Forgot to call "
            + BarcodeManager.class.getSimpleName()
            + ".initialize(...) and .apply()?");
    }

    /**
     * An object used to configure {@link BarcodeManager BarcodeManager}'s host API access by the
     * client.
     */
    public static class Configuration {

        public final Context context;
        /**
         * When this is null, the implementation creates its own Volley queue from the context.
         */
        public RequestQueue requestQueue = null;
        /**
         * Staging selects the "Test" client type in BarcodeManagerImpl.
         */
        public boolean staging = false;
        public String domain;
        public String appId;
        public String appKey;

        /**
         * @param context context of the application
         */
        public Configuration(Context context) {
            // Only the application context is kept, so a passed Activity is not held by the
            // long-lived manager.
            this.context = context.getApplicationContext();
        }

        /**
         * Applies the configuration to the barcode manager.
         *
         * @throws IllegalStateException thrown when already initialized
         */
        public final synchronized void apply() {
            // A second apply() fails once an implementation is installed, so configuration can
            // happen only once.
            if (instance instanceof BarcodeManagerImpl) {
                throw new IllegalStateException("LoginManager already initialized!");
            }
            instance = new BarcodeManagerImpl(this);
        }
    }
}
