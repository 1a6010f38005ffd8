package jp.co.valvilio.pointpartner.barcode.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Caches certain offline values that aid the Barcode process.
 */
public class BarcodePreferenceUtils {
    /**
     * Cache the hashed username on the device.
     */
    public static void setHashedUsername(Context context, String hashedId) {
        // Write into cache
        SharedPreferences sharedpreferences = context.getSharedPreferences(context.getPackageName(), 0);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("rpc.barcode.id", hashedId);
        editor.apply();
    }

    /**
     * Cache device compatibility status.
     */
    public static void setCompatibilityStatus(Context context, int imageBarcodeOption) {
        // Write into cache
        SharedPreferences sharedpreferences = context.getSharedPreferences(context.getPackageName(), 0);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("rpc.barcode.dc.status", imageBarcodeOption);
        editor.apply();
    }

    /**
     * Cache the device compatibility message.
     */
    public static void setCompatibilityMessage(Context context, String message) {
        // Write into cache
        SharedPreferences sharedpreferences = context.getSharedPreferences(context.getPackageName(), 0);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("rpc.barcode.dc.message", message);
        editor.apply();
    }

    /**
     * Store time when device compatibility was last called
     */
    public static void setDeviceCompatibilityCacheTime(Context context, long lastCheckedTime) {
        // Write into cache
        SharedPreferences sharedpreferences = context.getSharedPreferences(context.getPackageName(), 0);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong("rpc.barcode.dc.time", lastCheckedTime);
        editor.apply();
    }
}
