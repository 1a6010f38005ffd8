/*
 * Declares an IntentService with two injected service fields; onHandleIntent has an empty body, so
 * each delivered intent is consumed without any action.
 */
package jp.co.valvilio.slide.geo.geofence;

import android.app.IntentService;
import android.content.Intent;

import javax.inject.Inject;

import jp.co.valvilio.slide.common.ads.data.AdListService;
import jp.co.valvilio.slide.common.tracking.TrackingSlide;

public class GeoFenceTransitionsIntentService extends IntentService {

    @Inject
    AdListService adListService;

    @Inject
    TrackingSlide trackingSlide;

    public GeoFenceTransitionsIntentService() {
        super("GeoFenceTransitionsIntentService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
    }
}
