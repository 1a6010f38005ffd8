/*
 * Static helpers that keep SMS-auth values in the app's private SharedPreferences file, which is
 * named after the package. One value is a device identifier and the other is an audit-lock flag.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public final class SmsUtils {
    private SmsUtils() {

    }

    public static String getDeviceId(Context context) {
        // The platform ANDROID_ID is used first, and the stored value is read only when ANDROID_ID
        // is null or empty.
        String returnValue = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );

        if (TextUtils.isEmpty(returnValue)) {
            SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            returnValue = pref.getString("device_id", "");

            if (TextUtils.isEmpty(returnValue)) {
                // When neither value exists, a random UUID prefixed with rkt is generated and
                // saved. Later calls then return that same value for as long as ANDROID_ID stays
                // empty.
                returnValue = new StringBuilder("rkt").append(UUID.randomUUID().toString()).toString();
                setSmsAuthDeviceID(context, returnValue);
            }

        }

        return returnValue;
    }

    private static void setSmsAuthDeviceID(Context context, String deviceID) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("device_id", deviceID);
        // apply writes to disk asynchronously, but reads in the same process see the new value at
        // once.
        editor.apply();
    }

    private static void setUserAuditLocked(Context context, boolean value) {

        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("user_audit_locked", value);
        editor.apply();

    }

    /**
     * Sets user_audit_locked to true, while clearUserAuditLock sets it to false.
     */
    public static void setUserAuditLock(Context context) {
        setUserAuditLocked(context, true);
    }

    public static void clearUserAuditLock(Context context) {
        setUserAuditLocked(context, false);
    }
}
