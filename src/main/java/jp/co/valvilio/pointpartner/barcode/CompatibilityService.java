/*
 * Requests the device compatibility status through BarcodeManager.instance and, on success, stores
 * the status, message and fetch time via BarcodePreferenceUtils before calling back. The getters
 * read status and message from preferences named after the package, not from fields, and return
 * defaults once the stored time is too old.
 */
package jp.co.valvilio.pointpartner.barcode;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import jp.co.valvilio.pointpartner.barcode.api.model.CompatibilityResponse;
import jp.co.valvilio.pointpartner.barcode.utility.BarcodePreferenceUtils;

/**
 * Class used to interact with compatibility server status and manage it's relevant data.
 */
public class CompatibilityService {

    public final Context context;
    /**
     * Replaced on every fetch; both listeners report to the latest callback.
     */
    public CompatibilityCallback callback;

    public CompatibilityService(Context context) {
        this.context = context;
    }

    // The cached compatibility result is valid for one day.
    public static boolean isCacheExpired(Context context) {
        // With stored time T, the cache counts as expired once now >= T + 86400000; a missing time
        // reads as 0, so it stays expired until a fetch records a time.
        return context.getSharedPreferences(context.getPackageName(), 0).getLong("rpc.barcode.dc.time", 0L)
                + 86400000L <= System.currentTimeMillis();
    }

    public final Request fetchCompatibility(CompatibilityCallback listener) {
        this.callback = listener;
        return BarcodeManager.instance.requestCompatibility(new Response.Listener<CompatibilityResponse>() {
            @Override
            public void onResponse(CompatibilityResponse response) {
                boolean isSuccess = response != null
                        && "SUCCESS".equals(response.getResultStatus());

                if (isSuccess) {
                    int status = response.getCompatibilityStatus();
                    // A status of -1 counts as failure and nothing is stored; -1 is also what
                    // getStatus returns when there is no valid cached status.
                    if (status != -1) {
                        String msg = response.getCompatibilityMessage();
                        BarcodePreferenceUtils.setCompatibilityStatus(context, status);
                        BarcodePreferenceUtils.setCompatibilityMessage(context, msg);
                        // The time is stamped after status and message, so the expiry check covers
                        // the values just written.
                        BarcodePreferenceUtils.setDeviceCompatibilityCacheTime(context, System.currentTimeMillis());
                        callback.onSuccess(status, msg);
                    } else {
                        callback.onError();
                    }
                } else {
                    callback.onError();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError();
            }
        });
    }

    public String getMessage() {
        // An expired cache gives "" even if a message is still stored.
        if (!isCacheExpired(context)) {
            return context.getSharedPreferences(context.getPackageName(), 0)
                    .getString("rpc.barcode.dc.message", "");
        }
        return "";
    }

    public int getStatus() {
        // Returns -1 when the cache is expired or no status is stored.
        if (!isCacheExpired(context)) {
            return this.context.getSharedPreferences(this.context.getPackageName(), 0)
                    .getInt("rpc.barcode.dc.status", -1);
        }
        return -1;
    }

    public interface CompatibilityCallback {

        void onSuccess(int status, String message);

        void onError();
    }
}
