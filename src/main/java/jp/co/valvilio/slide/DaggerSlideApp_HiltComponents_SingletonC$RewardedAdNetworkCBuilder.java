/*
 * Builds the rewarded-ad-network Dagger component beneath an activity component. The three parent
 * components are fixed at construction. The caller sets the required ad-network Bundle and,
 * optionally, a network strategy, and then build() passes all five values to a new
 * RewardedAdNetworkCImpl. Both setters return this, so the calls can be chained.
 */
package jp.co.valvilio.slide;

import android.os.Bundle;

import dagger.internal.Preconditions;

import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAdNetworkStrategy;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponent;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponentBuilder;

import org.jetbrains.annotations.Nullable;

final class DaggerSlideApp_HiltComponents_SingletonC$RewardedAdNetworkCBuilder implements SlideApp_HiltComponents$RewardedAdNetworkC.Builder {
  public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public final DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl;

  public final DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  /**
   * Required: stays null until setAdNetworkParams is called, and build() refuses to run while it
   * is null.
   */
  public Bundle adNetworkParams;

  /**
   * Optional: it may stay null, and null is handed to the component as is.
   */
  public FirebaseAdNetworkStrategy networkStrategy;

  public DaggerSlideApp_HiltComponents_SingletonC$RewardedAdNetworkCBuilder(
      DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
  }

  @Override
  public final RewardedAdNetworkComponentBuilder setAdNetworkParams(
      Bundle bundle) {
    this.adNetworkParams = Preconditions.checkNotNull(bundle);
    return this;
  }

  @Override
  public final RewardedAdNetworkComponentBuilder setNetworkStrategy(
      @Nullable FirebaseAdNetworkStrategy networkStrategy) {
    // No null check here, unlike setAdNetworkParams, because the parameter is declared nullable.
    this.networkStrategy = networkStrategy;
    return this;
  }

  @Override
  public final RewardedAdNetworkComponent build() {
    // Throws IllegalStateException if setAdNetworkParams was never called; networkStrategy is not
    // checked.
    Preconditions.checkBuilderRequirement(adNetworkParams, Bundle.class);
    return new DaggerSlideApp_HiltComponents_SingletonC$RewardedAdNetworkCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, adNetworkParams, networkStrategy);
  }
}
