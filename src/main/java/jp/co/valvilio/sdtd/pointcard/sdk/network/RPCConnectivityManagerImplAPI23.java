/*
 * Tracks whether any network offers internet capability and reports changes to a listener.
 * startMonitoring caches the system ConnectivityManager and registers a callback for
 * internet-capable networks. The inner callback reads the outer listener and manager fields. Once
 * stopMonitoring nulls them, late callbacks are ignored. stopMonitoring unregisters whichever
 * callback is stored at that moment.
 */
package jp.co.valvilio.sdtd.pointcard.sdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

class RPCConnectivityManagerImplAPI23 implements RPCConnectivityManager {
    public ConnectivityChangeListener listener;
    public ConnectivityManager.NetworkCallback networkCallback; // keep strong reference
    public ConnectivityManager connectivityManager;

    @Override
    public final void startMonitoring(Context context, ConnectivityChangeListener listener) {
        this.listener = listener;
        if(connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }


        NetworkRequest networkRequest = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();

        // Each start makes a new callback and overwrites the stored one, so stopMonitoring
        // unregisters only the most recent registration.
        networkCallback = new NetworkCallback();

        connectivityManager.registerNetworkCallback(networkRequest, networkCallback);

        // report the offline state right away; the callback only fires on availability
        if(!hasNetworkCapability()) {
            listener.onConnectivityChanged(hasNetworkCapability());
        }
    }

    @Override
    public final void stopMonitoring(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.unregisterNetworkCallback(networkCallback);

        listener = null; // release strong reference
        // Cleared so the next startMonitoring looks the service up again and the callbacks stop
        // reporting.
        this.connectivityManager = null;
    }

    /**
     * Returns true at the first network whose capabilities include internet, and false when there
     * are no networks. It dereferences connectivityManager, so it works only between
     * startMonitoring and stopMonitoring.
     */
    public final boolean hasNetworkCapability() {
        Network [] networks = connectivityManager.getAllNetworks();
        boolean hasInternet = false;

        for (Network network : networks) {
            NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
            if(nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                hasInternet = true;
                break;
            }
        }

        return hasInternet;
    }

    public RPCConnectivityManagerImplAPI23() {}

    public final class NetworkCallback extends ConnectivityManager.NetworkCallback {
        @Override
        public final void onAvailable(Network network) {
            if(listener != null && connectivityManager != null) listener.onConnectivityChanged(true);
        }

        @Override
        public final void onLost(Network network) {
            // stopMonitoring nulls both fields, so a callback delivered after it does nothing.
            if(listener == null || connectivityManager == null) return;
            // Another network may still provide internet after this one is lost.
            boolean online = false;
            for (Network other : connectivityManager.getAllNetworks()) {
                NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(other);
                // The lost network is skipped so it cannot count itself. For example, losing Wi-Fi
                // while mobile data still has internet reports true, and losing the only network
                // reports false.
                if(!other.equals(network) && nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    online = true;
                    break;
                }
            }
            listener.onConnectivityChanged(online);
        }
    }
}
