// Uses the library's published-but-internal constructor that also takes class annotations.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package jp.co.valvilio.sps.web.model.tracking.behavior

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer

/**
 * Builds the polymorphic serializer for the sealed BehaviorAction hierarchy from two parallel
 * arrays: the subclass KClasses and their generated serializers, paired by index. The two arrays
 * must have the same length and the same order, or the library constructor rejects them or pairs a
 * class with the wrong serializer. The library also refuses two subclasses whose serializers
 * report the same serial name. The string argument is the serial name of the sealed base
 * descriptor. The trailing empty array means the descriptor carries no class annotations. Adding a
 * BehaviorAction subclass means appending it at matching positions in both arrays.
 */
private object BehaviorActionSerializerFactory : () -> SealedClassSerializer<BehaviorAction> {
    /**
     * Each call allocates a fresh serializer instance. On encoding, the runtime class of the value
     * is looked up in the first array to pick its serializer. On decoding, the incoming type
     * discriminator is matched against the serial names of the serializers in the second array. A
     * subclass missing from these arrays can be neither written nor read through this serializer.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): SealedClassSerializer<BehaviorAction> =
        SealedClassSerializer<BehaviorAction>(
            "jp.co.valvilio.sps.web.model.tracking.behavior.BehaviorAction",
            BehaviorAction::class,
            arrayOf(
                BehaviorAction.AcceptTermsSdk::class,
                BehaviorAction.DeeplinkIchibaClick::class,
                BehaviorAction.DeeplinkSpsClick::class,
                BehaviorAction.FlyerContentsClick::class,
                BehaviorAction.HomeBannerClick::class,
                BehaviorAction.HomeMobileBannerClick::class,
                BehaviorAction.OpenClaim::class,
                BehaviorAction.OpenEntrance::class,
                BehaviorAction.OpenFlyer::class,
                BehaviorAction.OpenHistory::class,
                BehaviorAction.OpenHome::class,
                BehaviorAction.OpenLock::class,
                BehaviorAction.OpenLuckyCoin::class,
                BehaviorAction.OpenMissionList::class,
                BehaviorAction.OpenMissionUnclaim::class,
                BehaviorAction.OpenSearch::class,
                BehaviorAction.OpenSettings::class,
                BehaviorAction.RegisterDone::class,
                BehaviorAction.SearchCloseClick::class,
                BehaviorAction.SearchExecute::class,
                BehaviorAction.SearchFeedClick::class,
                BehaviorAction.SearchFocus::class,
                BehaviorAction.SearchResultsClick::class,
                BehaviorAction.SearchWebViewNavigation::class,
                BehaviorAction.ShortBack::class,
                BehaviorAction.ShortClick::class,
                BehaviorAction.WatchShortsVideo::class
            ),
            arrayOf(
                BehaviorAction.AcceptTermsSdk.serializer(),
                BehaviorAction.DeeplinkIchibaClick.serializer(),
                BehaviorAction.DeeplinkSpsClick.serializer(),
                BehaviorAction.FlyerContentsClick.serializer(),
                BehaviorAction.HomeBannerClick.serializer(),
                BehaviorAction.HomeMobileBannerClick.serializer(),
                BehaviorAction.OpenClaim.serializer(),
                BehaviorAction.OpenEntrance.serializer(),
                BehaviorAction.OpenFlyer.serializer(),
                BehaviorAction.OpenHistory.serializer(),
                BehaviorAction.OpenHome.serializer(),
                BehaviorAction.OpenLock.serializer(),
                BehaviorAction.OpenLuckyCoin.serializer(),
                BehaviorAction.OpenMissionList.serializer(),
                BehaviorAction.OpenMissionUnclaim.serializer(),
                BehaviorAction.OpenSearch.serializer(),
                BehaviorAction.OpenSettings.serializer(),
                BehaviorAction.RegisterDone.serializer(),
                BehaviorAction.SearchCloseClick.serializer(),
                BehaviorAction.SearchExecute.serializer(),
                BehaviorAction.SearchFeedClick.serializer(),
                BehaviorAction.SearchFocus.serializer(),
                BehaviorAction.SearchResultsClick.serializer(),
                BehaviorAction.SearchWebViewNavigation.serializer(),
                BehaviorAction.ShortBack.serializer(),
                BehaviorAction.ShortClick.serializer(),
                BehaviorAction.WatchShortsVideo.serializer()
            ),
            emptyArray()
        )
}
