/*
 * Passes every failed Google API client connection result, unchanged and with no stored state, to
 * the static a method of com.inmobi.media.mb.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        com.inmobi.media.mb.a(connectionResult);
    }
}
