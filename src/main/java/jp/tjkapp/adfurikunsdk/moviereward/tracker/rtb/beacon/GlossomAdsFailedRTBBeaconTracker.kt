package jp.tjkapp.adfurikunsdk.moviereward.tracker.rtb.beacon

import jp.tjkapp.adfurikunsdk.moviereward.GlossomAdsLoader
import jp.tjkapp.adfurikunsdk.moviereward.tracker.GlossomAdsEventTrackerBase
import jp.tjkapp.adfurikunsdk.moviereward.tracker.GlossomAdsFailedEventTrackerBase

/** Resends, after the resend interval, the beacons that GlossomAdsRTBBeaconTracker gave up on. */
internal class GlossomAdsFailedRTBBeaconTracker : GlossomAdsFailedEventTrackerBase(
    GlossomAdsEventTrackerBase.TrackerType.BEACON,
    "GlossomAdsLibrary_FailedBeacon",
    "failed_beacon",
    "glossomAdsLibraryFailedBeacon",
    10,
    2,
    4,
    GlossomAdsLoader.HttpMethod.POST
)
