/*
 * Declares RewardedAdNetworkC as a child of the component that installs this module, here
 * ActivityC, and exposes its Builder as RewardedAdNetworkComponentBuilder for injection.
 */
package jp.co.valvilio.slide;

import dagger.Binds;

import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponentBuilder;

@dagger.Module(subcomponents = SlideApp_HiltComponents$RewardedAdNetworkC.class)
abstract interface SlideApp_HiltComponents$RewardedAdNetworkCBuilderModule {
  @Binds
  abstract RewardedAdNetworkComponentBuilder bindRewardedAdNetworkComponentBuilder(
      SlideApp_HiltComponents$RewardedAdNetworkC.Builder builder);
}
