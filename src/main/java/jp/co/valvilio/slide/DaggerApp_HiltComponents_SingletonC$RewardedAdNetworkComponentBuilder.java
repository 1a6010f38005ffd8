/*
 * Collects the inputs for a rewarded-ad network component. The caller sets an
 * AdNetworkParamsProvider, which is required and must not be null, and may also set a
 * FirebaseAdNetworkStrategy, which can stay null. build() then passes both, together with the
 * three parent components captured at construction, into a new RewardedAdNetworkComponentImpl.
 */
package jp.co.valvilio.slide;

import dagger.internal.Preconditions;

import java.util.Objects;

import jp.co.valvilio.slide.common.firebase.FirebaseAdNetworkStrategy;
import jp.co.valvilio.slide.service.ad.reward.AdNetworkParamsProvider;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponent;

final class DaggerApp_HiltComponents_SingletonC$RewardedAdNetworkComponentBuilder implements RewardedAdNetworkComponent.Builder {
   public final DaggerApp_HiltComponents_SingletonC$ActivityCImpl activityComponent;
   public final DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedComponent;
   public AdNetworkParamsProvider adNetworkParamsProvider;
   public FirebaseAdNetworkStrategy firebaseAdNetworkStrategy;
   public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent;

   public DaggerApp_HiltComponents_SingletonC$RewardedAdNetworkComponentBuilder(DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent, DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedComponent, DaggerApp_HiltComponents_SingletonC$ActivityCImpl activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
   }

   @Override
   public final RewardedAdNetworkComponent build() {
      // Only the params provider is checked. A missing firebaseAdNetworkStrategy goes through into
      // the component as null.
      Preconditions.checkBuilderRequirement(this.adNetworkParamsProvider, AdNetworkParamsProvider.class);
      return new DaggerApp_HiltComponents_SingletonC$RewardedAdNetworkComponentImpl(this.singletonComponent, this.activityRetainedComponent, this.activityComponent, this.adNetworkParamsProvider, this.firebaseAdNetworkStrategy);
   }

   @Override
   public final RewardedAdNetworkComponent.Builder setAdNetworkParamsProvider(AdNetworkParamsProvider adNetworkParamsProvider) {
      // requireNonNull throws a NullPointerException on null, so a null params provider fails at
      // this setter rather than at build().
      this.adNetworkParamsProvider = Objects.requireNonNull(adNetworkParamsProvider);
      // Both setters return this for chaining, and a second call replaces the earlier value.
      return this;
   }

   @Override
   public final RewardedAdNetworkComponent.Builder setFirebaseAdNetworkStrategy(FirebaseAdNetworkStrategy firebaseAdNetworkStrategy) {
      // There is no null check here, unlike the params setter, so passing null clears a strategy
      // that was set before.
      this.firebaseAdNetworkStrategy = firebaseAdNetworkStrategy;
      return this;
   }
}
