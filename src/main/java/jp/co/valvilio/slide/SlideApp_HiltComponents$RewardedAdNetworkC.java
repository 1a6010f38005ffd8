/*
 * Declares a subcomponent placed under ActivityC by RewardedAdNetworkCBuilderModule. Its builder
 * takes a named Bundle of network parameters and an optional strategy, and it hands out a named
 * SlideRewardedVideoAd resolved from RewardedAdModule and its ancestors.
 */
package jp.co.valvilio.slide;

import android.os.Bundle;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Named;

import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAdNetworkStrategy;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdModule;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponent;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponentBuilder;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkEntryPoint;
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedVideoAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Subcomponent(
    modules = RewardedAdModule.class
)
public abstract class SlideApp_HiltComponents$RewardedAdNetworkC
    implements GeneratedComponent,
        RewardedAdNetworkComponent,
        RewardedAdNetworkEntryPoint {
  @Override
  @Named("AD_NETWORK")
  @NotNull
  public abstract SlideRewardedVideoAd getRewardedVideoAd();

  @Subcomponent.Builder
  public interface Builder extends RewardedAdNetworkComponentBuilder {
    @Override
    @NotNull
    RewardedAdNetworkComponentBuilder setAdNetworkParams(
        @BindsInstance @Named("adNetworkParams") @NotNull Bundle params);

    @Override
    @NotNull
    RewardedAdNetworkComponentBuilder setNetworkStrategy(
        @BindsInstance @Nullable FirebaseAdNetworkStrategy strategy);
  }
}
