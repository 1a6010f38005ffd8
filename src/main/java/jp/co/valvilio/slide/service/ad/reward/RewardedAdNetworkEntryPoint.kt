/*
 * Lets code outside Hilt injection fetch the combined rewarded ad from a built component.
 */
package jp.co.valvilio.slide.service.ad.reward

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import javax.inject.Named

@EntryPoint
@InstallIn(RewardedAdNetworkComponent::class)
interface RewardedAdNetworkEntryPoint {
    @Named("AD_NETWORK")
    fun getRewardedVideoAd() : SlideRewardedVideoAd;
}
