/*
 * Static helpers for device status and for the location-updates flag that GeoActivity reads; the
 * status methods use SlideApp.context and return small integer codes.
 */
package jp.co.valvilio.slide.geo;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import jp.co.valvilio.slide.SlideApp;

public class Utils {

    /**
     * Returns 1 if Wi-Fi is connected, 0 if it is not or no Wi-Fi network info exists, and 2 if
     * the connectivity service is unavailable.
     */
    public static int getWifiStatus() {
        int stt;
        ConnectivityManager connectivityManager = (ConnectivityManager) SlideApp.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connectivityManager) {
            stt = 2;
        } else {
            NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            stt = wifi != null && wifi.isConnected() ? 1 : 0;
        }
        return stt;
    }

    /**
     * Returns 1 when a Bluetooth adapter exists and is enabled, else 2; unlike getWifiStatus it
     * never returns 0.
     */
    public static int getBluetoothStatus() {
        int stt;
        final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            stt = 2;
        } else {
            stt = 1;
        }
        return stt;
    }

    public static void setRequestingLocationUpdates(Context context, boolean requestingLocationUpdates) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("location-updates-requested", requestingLocationUpdates)
                .apply();
    }
}
