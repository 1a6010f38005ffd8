/*
 * Handles an engagement intent for an ad. It reads the target ad and the extras that say where the
 * engagement came from. It sends screen and ad tracking events only when two things hold: the
 * foreground activity's local class name contains the helper's simple name, and the app's current
 * key matches the ad id. Otherwise it calls stopSelf. Whatever the outcome, it then clears or
 * refreshes the ad list and resets the points timestamp.
 */
package jp.co.valvilio.slide.webview;

import android.app.IntentService;
import android.content.Intent;

import javax.inject.Inject;

import jp.co.valvilio.slide.App;
import jp.co.valvilio.slide.common.ads.Ad;
import jp.co.valvilio.slide.common.ads.AdListService;
import jp.co.valvilio.slide.common.points.PointsService;
import jp.co.valvilio.slide.common.tracking.ScreenType;
import jp.co.valvilio.slide.common.tracking.TrackingActionType;
import jp.co.valvilio.slide.common.tracking.TrackingSlide;

public class EngageIntentService extends IntentService {

    @Inject
    public TrackingSlide trackingSlide;

    @Inject
    public AdListService adListService;

    @Inject
    public PointsService pointsService;

    public EngageIntentService() {
        super("EngageIntentService");
    }

    @Override
    public final void onHandleIntent(final Intent intent) {
        final Ad targetAd = intent.getParcelableExtra(
                "TargetAd");
        final String calledFrom = intent.getStringExtra(
                "CalledFrom");
        final String calledFromPosition = intent.getStringExtra(
                "CalledFromPosition");
        final ScreenType calledFromScreen = (ScreenType)intent.getSerializableExtra(
                "CalledFromScreen");

        // With no foreground activity there is nothing to check against. The ad-list and timestamp
        // steps below still run for this intent.
        if (((App) App.getApp()).getCurrentActivity() == null) {
            stopSelf();
        } else if (((App) App.getApp()).getCurrentActivity().getLocalClassName().contains(
                WebViewHelper.getSimpleName())) {

            String taggedAdId = String.valueOf(targetAd.getAd().getAdId());
            // String.matches needs the whole key to match the ad id read as a pattern, so a key of
            // 123 matches ad id 123 but not 1234.
            if (((App) App.getApp()).getCurrentKey().matches(taggedAdId)) {
                // for tracking
                trackingSlide.sendScreenTracking(TrackingActionType.ENGAGEMENT, this.getClass().getSimpleName(),
                        calledFromPosition, targetAd, calledFromScreen);
                // for tracking
                trackingSlide.sendAdTracking(
                        TrackingActionType.ENGAGEMENT, calledFrom, calledFromPosition, targetAd);
            } else {
                stopSelf();
            }
        } else {
            stopSelf(); // if current page is not webview, stop the intent service
        }

        // Runs for every intent, whichever branch above was taken: engagements from the lockscreen
        // clear the list, and those from any other screen refresh it.
        if (calledFromScreen == ScreenType.LOCKSCREEN) {
            adListService.clearAds();
        } else {
            adListService.refreshAds();
        }

        pointsService.resetTimestamp();
    }
}
