/*
 * Contract for watching internet connectivity through a Context and pushing true or false changes
 * to one listener.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.network;

import android.content.Context;

public interface RPCConnectivityManager {
    void startMonitoring(Context context, ConnectivityChangeListener listener);

    void stopMonitoring(Context context);

    interface ConnectivityChangeListener {
        void onConnectivityChanged(boolean connected);
    }
}
