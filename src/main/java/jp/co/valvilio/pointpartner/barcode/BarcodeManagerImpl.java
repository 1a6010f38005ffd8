/*
 * Implementation that Configuration.apply() installs into BarcodeManager.instance, replacing the
 * base methods that only throw. It keeps the configured domain, staging flag, request queue and
 * default app credentials, plus a mutable app id/key override and access token. Each request
 * method builds a fresh BarcodeClient from the current state and hands the resulting request to
 * Volley. The service getters cache their objects through weak references, and
 * setAppInfo/setHashedId clear those caches so later getters construct new services.
 */
package jp.co.valvilio.pointpartner.barcode;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import java.lang.ref.WeakReference;

import jp.co.valvilio.pointpartner.barcode.api.io.BarcodeClient;
import jp.co.valvilio.pointpartner.barcode.api.model.CompatibilityResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.MailMagazineResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.OTBNumberInfo;
import jp.co.valvilio.pointpartner.barcode.utility.BarcodePreferenceUtils;

class BarcodeManagerImpl extends BarcodeManager {

    public final String domain;
    public final String clientType;
    public final boolean staging;
    public final String defaultAppId;
    public final String defaultAppKey;
    public final String appInstallationId;
    public final Context context;
    public final RequestQueue requestQueue;
    /**
     * Start out equal to the configured values; setAppInfo replaces them, and buildClient falls
     * back to the defaults when an override is null.
     */
    public String appIdOverride;
    public String appKeyOverride;
    /**
     * Null until setToken is called; it is passed to every client exactly as stored.
     */
    public String accessToken;

    /**
     * Weak references let the services be garbage collected; get() then returns null and the
     * getter builds a replacement.
     */
    public WeakReference<BarcodeService> cachedBarcodeService = new WeakReference<BarcodeService>(null);
    public WeakReference<CompatibilityService> cachedCompatibilityService = new WeakReference<CompatibilityService>(null);

    public BarcodeManagerImpl(BarcodeManager.Configuration configuration) {
        // Setup volley context
        this.context = configuration.context;
        // A queue supplied in the configuration is used as is; otherwise a new Volley queue is
        // created on the application context.
        requestQueue = configuration.requestQueue != null ? configuration.requestQueue : Volley.newRequestQueue(this.context);

        // Setup client type
        this.staging = configuration.staging;
        clientType = staging ? "Test" : "AndroidNative";
        appInstallationId = "android_id";
        this.domain = configuration.domain;

        // Prepare app info
        defaultAppId = configuration.appId;
        defaultAppKey = configuration.appKey;
        appIdOverride = configuration.appId;
        appKeyOverride = configuration.appKey;
    }

    /**
     * A new client is built per request so the latest token and overrides apply, e.g. after
     * setAppInfo(null, null) the default id and key are sent.
     */
    public final BarcodeClient buildClient() {
        return BarcodeClient.builder()
                .staging(staging)
                .domain(domain)
                .accessToken(accessToken)
                .appId(appIdOverride != null ? appIdOverride : defaultAppId)
                .appKey(appKeyOverride != null ? appKeyOverride : defaultAppKey)
                .clientType(clientType)
                .appVersion(0)
                .appInstallationId(appInstallationId)
                .build();
    }

    @Override
    public final BarcodeService getBarcodeService() {
        BarcodeService value = cachedBarcodeService.get();

        if (value == null) {
            // The BarcodeService constructor throws IllegalStateException when no hashed username
            // is stored, so setHashedId must be called before this getter.
            value = new BarcodeService(context, appIdOverride, defaultAppId);
            cachedBarcodeService = new WeakReference<BarcodeService>(value);
        }
        return value;
    }

    @Override
    public final CompatibilityService getCompatibilityService() {
        CompatibilityService value = cachedCompatibilityService.get();

        if (value == null) {
            value = new CompatibilityService(context);
            cachedCompatibilityService = new WeakReference<CompatibilityService>(value);
        }
        return value;
    }

    @Override
    public final void setAppInfo(String appId, String appKey) {
        // Only the barcode service is dropped because it fixes its app id at construction;
        // CompatibilityService takes only a context.
        cachedBarcodeService.clear();
        appIdOverride = appId;
        appKeyOverride = appKey;
    }

    @Override
    public final void setHashedId(String hashId) {
        // Both caches are dropped so the next getter call constructs new instances instead of
        // returning ones built before the change.
        cachedBarcodeService.clear();
        cachedCompatibilityService.clear();
        BarcodePreferenceUtils.setHashedUsername(context, hashId);
    }

    @Override
    public final Request requestBarcodeNumber(Response.Listener<OTBNumberInfo> listener,
                                          Response.ErrorListener errorListener) {
        return requestQueue.add(buildClient().getBarcodeNumber(listener, errorListener));
    }

    @Override
    public final Request requestCompatibility(Response.Listener<CompatibilityResponse> listener,
                                          Response.ErrorListener errorListener) {
        return requestQueue.add(buildClient().getCompatibility(context, listener, errorListener));
    }

    @Override
    public final Request requestMailMagazine(Response.Listener<MailMagazineResponse> listener,
                                         Response.ErrorListener errorListener) {
        return buildClient().getMailMagazine(listener, errorListener);
    }

    @Override
    public final void setToken(String token) {
        // No cache is cleared; the token takes effect on the next request because buildClient
        // reads it each time.
        accessToken = token;
    }
}
