package jp.tjkapp.adfurikunsdk.moviereward.tracker.rtb.tracking

import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsLoader
import jp.tjkapp.adfurikunsdk.moviereward.tracker.GlossomAdsEventTrackerBase
import jp.tjkapp.adfurikunsdk.moviereward.tracker.GlossomAdsFailedEventTrackerBase

/** Resends, after the resend interval, the tracking URLs that GlossomAdsRTBTrackingTracker gave up on. */
internal class GlossomAdsFailedRTBTrackingTracker : GlossomAdsFailedEventTrackerBase(
    GlossomAdsEventTrackerBase.TrackerType.TRACKING,
    "GlossomAdsLibrary_FailedTracking",
    "failed_tracking",
    "glossomAdsLibraryFailedTracking",
    10,
    2,
    4,
    GlossomAdsLoader.HttpMethod.GET
)
