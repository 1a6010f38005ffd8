/*
 * Reacts to an app update or a device boot by asking Play services to remove the geofences tied to
 * GeoFenceUtil's pending intent. A successful removal is handed to
 * GeoFenceRemoveAllSuccessListener.
 */
package jp.co.valvilio.slide.geo.geofence;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.LocationServices;

public class GeoFenceUpdateBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action falls through and does nothing.
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(action) || Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            PendingIntent pendingIntent = GeoFenceUtil.geofencePendingIntent;
            // 登録済みのジオフェンスを削除する
            GeofencingClient geofencingClient = LocationServices.getGeofencingClient(context);
            if (geofencingClient != null) {
                // Removal runs asynchronously after onReceive returns. Failure and completion are
                // ignored, so only the success listener reacts to the outcome.
                geofencingClient.removeGeofences(GeoFenceUtil.getGeofencePendingIntent(context))
                        .addOnSuccessListener(new GeoFenceRemoveAllSuccessListener(context))
                        .addOnFailureListener(e -> { })
                        .addOnCompleteListener(task -> { });
            }
        }
    }
}
