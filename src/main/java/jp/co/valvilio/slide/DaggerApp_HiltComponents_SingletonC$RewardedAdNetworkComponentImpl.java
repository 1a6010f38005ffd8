/*
 * Builds rewarded video ads for one activity from two ad networks. initialize() creates one
 * SwitchingProvider per network. getRewardedVideoAd() puts both providers into a keyed map inside
 * a NetworkRewardedVideoAd with the Firebase strategy, and the activity component's
 * rewardedAdModule turns that into the ad it returns. Each network ad is assembled only when its
 * provider's get() runs, and it uses the stored params provider, the activity and the singleton's
 * rewarded-ad tracking.
 */
package jp.co.valvilio.slide;

import android.app.Activity;

import com.google.common.collect.ImmutableMap;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import jp.co.valvilio.slide.common.firebase.FirebaseAdNetworkStrategy;
import jp.co.valvilio.slide.service.ad.reward.AdNetworkParamsProvider;
import jp.co.valvilio.slide.service.ad.reward.AdfuriParams;
import jp.co.valvilio.slide.service.ad.reward.AdfurikunRewardedVideoAd;
import jp.co.valvilio.slide.service.ad.reward.LorlevikParams;
import jp.co.valvilio.slide.service.ad.reward.LorlevikRewardedVideoAd;
import jp.co.valvilio.slide.service.ad.reward.NetworkRewardedVideoAd;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdModule;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponent;
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedVideoAd;

final class DaggerApp_HiltComponents_SingletonC$RewardedAdNetworkComponentImpl implements RewardedAdNetworkComponent {
   public Provider<SlideRewardedVideoAd> adfuriRewardedVideoAdProvider;
   public final DaggerApp_HiltComponents_SingletonC$ActivityCImpl activityComponent;
   public final AdNetworkParamsProvider adNetworkParamsProvider;
   public final FirebaseAdNetworkStrategy firebaseAdNetworkStrategy;
   public Provider<SlideRewardedVideoAd> lorlevikRewardedVideoAdProvider;
   public final DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent;

   public DaggerApp_HiltComponents_SingletonC$RewardedAdNetworkComponentImpl(DaggerApp_HiltComponents_SingletonC$SingletonCImpl singletonComponent, DaggerApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedComponent, DaggerApp_HiltComponents_SingletonC$ActivityCImpl activityComponent, AdNetworkParamsProvider adNetworkParamsProvider, FirebaseAdNetworkStrategy firebaseAdNetworkStrategy) {
      this.singletonComponent = singletonComponent;
      this.activityComponent = activityComponent;
      this.adNetworkParamsProvider = adNetworkParamsProvider;
      this.firebaseAdNetworkStrategy = firebaseAdNetworkStrategy;
      // initialize() needs activityComponent to be set first, because each SwitchingProvider
      // captures it at construction.
      this.initialize();
   }

   private void initialize() {
      // Ids 0 and 1 select the Adfurikun and Lorlevik branches in SwitchingProvider.get(). They must
      // stay in step with those cases.
      this.adfuriRewardedVideoAdProvider = new SwitchingProvider<>(this.activityComponent, this, 0);
      this.lorlevikRewardedVideoAdProvider = new SwitchingProvider<>(this.activityComponent, this, 1);
   }

   @Override
   public final SlideRewardedVideoAd getRewardedVideoAd() {
      // Keys 1 and 2 map to the Adfurikun and Lorlevik providers. Providers are passed rather than
      // ads, so no network ad is built until one of their get() calls runs.
      SlideRewardedVideoAd ad = this.activityComponent.rewardedAdModule.provideNetworkAd(new NetworkRewardedVideoAd(ImmutableMap.of(Integer.valueOf(1), this.adfuriRewardedVideoAdProvider, Integer.valueOf(2), this.lorlevikRewardedVideoAdProvider), this.firebaseAdNetworkStrategy));
      Preconditions.c(ad);
      return ad;
   }

   /**
    * One class serves both network providers. The id chosen in initialize() selects the branch,
    * and each get() constructs a new network ad object; nothing is cached.
    */
   public static final class SwitchingProvider<T> implements Provider<T> {
      public final DaggerApp_HiltComponents_SingletonC$ActivityCImpl activityComponent;
      public final int id;
      public final DaggerApp_HiltComponents_SingletonC$RewardedAdNetworkComponentImpl rewardedAdNetworkComponent;

      public SwitchingProvider(DaggerApp_HiltComponents_SingletonC$ActivityCImpl activityComponent, DaggerApp_HiltComponents_SingletonC$RewardedAdNetworkComponentImpl rewardedAdNetworkComponent, int id) {
         this.activityComponent = activityComponent;
         this.rewardedAdNetworkComponent = rewardedAdNetworkComponent;
         this.id = id;
      }

      @Override
      public final T get() {
         // module and component.activityComponent.rewardedAdModule are the same object, because
         // initialize() passes this component's own activityComponent alongside itself.
         RewardedAdModule module = this.activityComponent.rewardedAdModule;
         DaggerApp_HiltComponents_SingletonC$RewardedAdNetworkComponentImpl component = this.rewardedAdNetworkComponent;
         switch(this.id) {
         case 0: {
            // The params provider set on the builder feeds both branches. Each branch derives its
            // own network-specific params from it before the ad is built.
            AdfuriParams params = component.activityComponent.rewardedAdModule.provideAdfuriParams(component.adNetworkParamsProvider);
            Preconditions.c(params);
            Activity activity = component.activityComponent.activity;
            // The ad is bound to the component's activity and receives the singleton's rewarded-ad
            // tracking after construction. Callers get whatever provideAdfurikunAd returns, not
            // necessarily this object.
            AdfurikunRewardedVideoAd ad = new AdfurikunRewardedVideoAd(params, activity);
            ad.rewardedAdTracking = component.singletonComponent.rewardedAdTracking.get();
            SlideRewardedVideoAd rewardedAd = module.provideAdfurikunAd(ad);
            Preconditions.c(rewardedAd);
            return (T)rewardedAd;
         }
         case 1: {
            LorlevikParams params = component.activityComponent.rewardedAdModule.provideLorlevikParams(component.adNetworkParamsProvider);
            Preconditions.c(params);
            Activity activity = component.activityComponent.activity;
            // This branch follows the Adfurikun branch step for step, using the Lorlevik params,
            // ad class and module method in their place, so the two branches stay parallel.
            LorlevikRewardedVideoAd ad = new LorlevikRewardedVideoAd(params, activity);
            ad.rewardedAdTracking = component.singletonComponent.rewardedAdTracking.get();
            SlideRewardedVideoAd rewardedAd = module.provideLorlevikAd(ad);
            Preconditions.c(rewardedAd);
            return (T)rewardedAd;
         }
         default:
            // Any id other than 0 or 1 fails with an AssertionError that carries the id. Only
            // initialize() chooses ids, and it uses just those two.
            throw new AssertionError(this.id);
         }
      }
   }
}
