/*
 * Handles the location PendingIntent registered by GeoActivity on IntentService's worker thread.
 * It pulls the LocationResult out of the intent, passes it to GeoFenceUtil.onLocationResult, and
 * computes a geohash of the returned location at GeoFenceUtil.GEO_HASH_CHARACTERS characters of
 * precision.
 */
package jp.co.valvilio.slide.geo;

import android.content.Intent;
import android.location.Location;

import ch.hsr.geohash.GeoHash;

import com.google.android.gms.location.LocationResult;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import jp.co.valvilio.slide.common.ads.data.AdListService;
import jp.co.valvilio.slide.common.tracking.TrackingSlide;
import jp.co.valvilio.slide.geo.geofence.GeoFenceUtil;

@AndroidEntryPoint
public class LocationUpdatesIntentService extends Hilt_LocationUpdatesIntentService {
    @Inject
    TrackingSlide trackingSlide;

    @Inject
    AdListService adListService;


    @Inject
    public LocationUpdatesIntentService() {
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Only intents carrying the action set in GeoActivity.getPendingIntent are handled;
            // any other action, or a null intent, does nothing.
            if ("jp.co.valvilio.slide.PROCESS_UPDATES".equals(action)) {
                LocationResult result = LocationResult.extractResult(intent);
                // extractResult returns null when the intent carries no location result, and such
                // deliveries are skipped; a null location from GeoFenceUtil ends processing the
                // same way.
                if (result != null) {
                    Location location = GeoFenceUtil.onLocationResult(getApplicationContext(), result);
                    if (location != null) {
                        getApplicationContext();
                        GeoHash.withCharacterPrecision(location.getLatitude(), location.getLongitude(), GeoFenceUtil.GEO_HASH_CHARACTERS);
                    }
                }
            }
        }
    }
}
