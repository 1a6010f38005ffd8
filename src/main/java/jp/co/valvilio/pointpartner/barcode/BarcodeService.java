/*
 * Holds the current user's barcode number, renewal time and points-usable flag, and persists them
 * in an encrypted preferences store. The constructor restores a saved record keyed by the SHA-256
 * hex of the hashed username; fetchBarcodeNumber requests a new number through
 * BarcodeManager.instance, updates the fields, rewrites the record and reports to the callback. A
 * record is a JSON list of four strings in a fixed order: number, renewal time in milliseconds,
 * usable flag and app id.
 */
package jp.co.valvilio.pointpartner.barcode;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.security.GeneralSecurityException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import jp.co.valvilio.pointpartner.barcode.api.model.OTBNumberInfo;
import jp.co.valvilio.pointpartner.barcode.utility.EncryptedDataStore;

/**
 * Class used to interact with barcode number and its attributes.
 */
public class BarcodeService {

    /**
     * Shared static formatter; a renew-after value it cannot parse leaves the renewal time at 0.
     */
    public static final SimpleDateFormat renewAfterFormat = new SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.JAPAN);
    public final EncryptedBarcodeStore store;
    public final String hashedId;
    /**
     * Chosen once at construction, so a later setAppInfo needs a new instance, which
     * BarcodeManagerImpl arranges by clearing its cache.
     */
    public final String appId;

    public BarcodeCallback callback;
    public String barcodeNumber;
    public long renewalTime;
    /**
     * These stay null, 0 and false until a record is restored or a fetch succeeds, and clearCache
     * resets them to the same values.
     */
    public boolean pointsUsable;

    public BarcodeService(Context context, String appIdOverride, String defaultAppId) {
        store = new EncryptedBarcodeStore(context);
        appId = appIdOverride != null ? appIdOverride : defaultAppId;
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), 0);
        // A missing or empty hashed username stops construction before any store lookup.
        if (preferences.getString("rpc.barcode.id", "").isEmpty()) {
            throw new IllegalStateException("Hashed Username is not set yet.");
        }
        hashedId = preferences.getString("rpc.barcode.id", "");

        // Stored entries have the form "<encrypted id>//<encrypted value>"
        EncryptedDataStore dataStore = store.dataStore;
        String value;
        try {
            // Keying by the hash of the hashed id gives each user a separate entry in the same
            // store.
            String key = EncryptedDataStore.sha256Hex(hashedId);
            String stored = dataStore.preferences.getString(key, null);
            if (stored != null) {
                // Only the part after the separator is decrypted here; the part before it is the
                // encrypted hashed id.
                value = dataStore.decrypt(stored.split("//")[1]);
            } else {
                value = null;
            }
        } catch (GeneralSecurityException e) {
            // A decryption failure is treated the same as having no stored record.
            value = null;
        }

        Barcode barcode = null;
        if (value != null) {
            try {
                // Items are read in the order they are written in fetchBarcodeNumber; a malformed
                // or short list throws, the exception is suppressed and barcode stays null.
                ListIterator<String> iter = new Gson()
                        .<List<String>>fromJson(value, EncryptedBarcodeStore.listType)
                        .listIterator();
                barcode = new Barcode(
                        iter.next(),
                        Long.valueOf(iter.next()),
                        Boolean.valueOf(iter.next()),
                        iter.next()
                );
            } catch (Exception e) {
                // Suppressed
            }
        }
        // A record is dropped only when an override differs from the default and the stored app id
        // differs from the chosen one: override "A", default "B", stored "B" is dropped, while
        // override null or equal to the default keeps it.
        if (barcode != null && !TextUtils.equals(appIdOverride, defaultAppId)
                && !TextUtils.equals(barcode.appId, appId)) {
            // A barcode stored under a different app id is not restored.
            barcode = null;
        }
        if (barcode != null) {
            barcodeNumber = barcode.number;
            renewalTime = barcode.renewalTime;
            pointsUsable = barcode.pointsUsable;
        }
    }

    /**
     * Clears every entry in the data store's preferences, not only this user's key, then resets
     * the in-memory fields.
     */
    public final void clearCache() {
        store.dataStore.preferences.edit().clear().apply();
        barcodeNumber = null;
        renewalTime = 0;
        pointsUsable = false;
    }

    /**
     * The callback field is replaced on each call, so the listeners below report to the most
     * recent callback; BarcodeManager must be initialized or this throws IllegalStateException.
     */
    public final Request fetchBarcodeNumber(BarcodeCallback barcodeCallback) {
        this.callback = barcodeCallback;
        return BarcodeManager.instance.requestBarcodeNumber(new Response.Listener<OTBNumberInfo>() {
            @Override
            public void onResponse(OTBNumberInfo response) {
                boolean isSuccess = response != null
                        && response.getResultStatus() != null
                        && "SUCCESS".equals(response.getResultStatus().getValue())
                        && response.getBarcodeNumber() != null;

                if (isSuccess) {
                    barcodeNumber = response.getBarcodeNumber();
                    String renewAfter = response.getRenewAfter();
                    long time = 0;
                    // An empty or missing renew-after gives 0, as does a parse failure.
                    if (!TextUtils.isEmpty(renewAfter)) {
                        try {
                            time = renewAfterFormat.parse(renewAfter).getTime();
                        } catch (ParseException e) {
                            time = 0;
                        }
                    }
                    renewalTime = time;
                    // Points are usable only when the response value is exactly 1; any other
                    // number gives false.
                    pointsUsable = (response.getPointsUsable() == 1);

                    String number = response.getBarcodeNumber();
                    String backupRenewAfter = response.getRenewAfter();
                    long backupTime = 0;
                    if (!TextUtils.isEmpty(backupRenewAfter)) {
                        try {
                            backupTime = renewAfterFormat.parse(backupRenewAfter).getTime();
                        } catch (ParseException e) {
                            // Keeps 0
                        }
                    }
                    boolean usable = response.getPointsUsable() == 1;
                    // Written in the same order the constructor reads it; the app id is stored so
                    // the constructor can compare it on restore.
                    String json = new Gson().toJson(Arrays.asList(
                            number,
                            Long.toString(backupTime),
                            Boolean.toString(usable),
                            appId
                    ));
                    EncryptedDataStore dataStore = store.dataStore;
                    try {
                        String key = EncryptedDataStore.sha256Hex(hashedId);
                        if (json == null) {
                            dataStore.preferences.edit().remove(key).apply();
                        } else {
                            // The stored value is encrypt(hashedId) + "//" + encrypt(json), the
                            // form the constructor splits; apply() writes asynchronously, and an
                            // encryption failure leaves the old entry but still reports success.
                            dataStore.preferences.edit()
                                    .putString(key, dataStore.encrypt(hashedId) + "//" + dataStore.encrypt(json))
                                    .apply();
                        }
                    } catch (GeneralSecurityException e) {
                        // Suppressed
                    }
                    // The fields are already updated, so getters called from onSuccess return the
                    // new values.
                    callback.onSuccess();
                } else if (response != null && response.getResultDetail() != null) {
                    // Gives the server's result detail when present, otherwise null.
                    callback.onResultError(response.getResultDetail().getValue());
                } else {
                    callback.onResultError(null);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport and server errors from Volley are passed through unchanged.
                callback.onError(error);

            }
        });
    }

    public String getBarcodeNumber() {
        return barcodeNumber;
    }

    public long getRenewalTime() {
        return renewalTime;
    }

    public boolean getPointsUsable() {
        return pointsUsable;
    }

    public interface BarcodeCallback {

        /**
         * Called on successful attempt to obtain and store barcode number into a safe location.
         */
        void onSuccess();

        /**
         * Called on failure when trying to obtain barcode number.
         */
        void onResultError(final String errorMessage);

        /**
         * Called on generic error possibly from internal failures or possibly responses from the
         * server.
         */
        void onError(final VolleyError error);
    }
}
