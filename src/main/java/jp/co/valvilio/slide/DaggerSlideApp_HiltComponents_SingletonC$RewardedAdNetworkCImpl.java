/*
 * Builds rewarded video ads for one component instance, which holds an activity, a Bundle of ad
 * parameters and an optional network strategy. getRewardedVideoAd puts two lazy SwitchingProvider
 * instances into a map under keys 1 and 2. It hands that map and the strategy to
 * NetworkRewardedVideoAd, then passes the result through RewardedAdModule.provideNetworkAd. Only
 * SwitchingProvider.get builds a network ad in this class. Each call reads the Bundle to make that
 * network's parameters, creates a fresh ad bound to the activity, attaches the singleton's
 * rewarded-ad tracking and wraps the ad through the module.
 */
package jp.co.valvilio.slide;

import android.app.Activity;
import android.os.Bundle;

import com.google.common.collect.ImmutableMap;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAdNetworkStrategy;
import jp.co.valvilio.slide.service.ad.reward.AdfuriParams;
import jp.co.valvilio.slide.service.ad.reward.AdfurikunRewardedVideoAd;
import jp.co.valvilio.slide.service.ad.reward.LorlevikParams;
import jp.co.valvilio.slide.service.ad.reward.LorlevikRewardedVideoAd;
import jp.co.valvilio.slide.service.ad.reward.NetworkRewardedVideoAd;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdModule;
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedVideoAd;

import org.jetbrains.annotations.Nullable;

final class DaggerSlideApp_HiltComponents_SingletonC$RewardedAdNetworkCImpl extends SlideApp_HiltComponents$RewardedAdNetworkC {
  public final DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

  public final DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl;

  public final Bundle _adNetworkParams;

  /**
   * May be null; it is passed unchanged to NetworkRewardedVideoAd on every getRewardedVideoAd
   * call.
   */
  @Nullable
  public final FirebaseAdNetworkStrategy _networkStrategy;

  public final Provider<SlideRewardedVideoAd> adfuriProvider;

  public final Provider<SlideRewardedVideoAd> lorlevikProvider;

  public DaggerSlideApp_HiltComponents_SingletonC$RewardedAdNetworkCImpl(DaggerSlideApp_HiltComponents_SingletonC$SingletonCImpl singletonCImpl,
      DaggerSlideApp_HiltComponents_SingletonC$ActivityRetainedCImpl activityRetainedCImpl,
      DaggerSlideApp_HiltComponents_SingletonC$ActivityCImpl activityCImpl,
      Bundle _adNetworkParamsParam, FirebaseAdNetworkStrategy _networkStrategyParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityCImpl = activityCImpl;
    this._adNetworkParams = _adNetworkParamsParam;
    this._networkStrategy = _networkStrategyParam;
    // SwitchingProvider.get uses id 0 for the Adfurikun branch and id 1 for the Lorlevik branch,
    // and any other id throws AssertionError, so these ids must stay in step with the switch
    // cases.
    this.adfuriProvider = new SwitchingProvider<>(this, 0);
    this.lorlevikProvider = new SwitchingProvider<>(this, 1);
  }

  @Override
  public SlideRewardedVideoAd getRewardedVideoAd() {
    // Network key 1 is Adfurikun, key 2 is Lorlevik.
    ImmutableMap<Integer, javax.inject.Provider<SlideRewardedVideoAd>> networkProviders = ImmutableMap.of(1, adfuriProvider, 2, lorlevikProvider);
    // Each call creates a new map and a new NetworkRewardedVideoAd, so two calls return two
    // separate wrappers that share the same two providers.
    NetworkRewardedVideoAd networkAd = new NetworkRewardedVideoAd(networkProviders, _networkStrategy);
    SlideRewardedVideoAd rewardedAd = RewardedAdModule.INSTANCE.provideNetworkAd(networkAd);
    // Throws NullPointerException at once if the module method returns null, instead of handing
    // null to the caller.
    Preconditions.checkNotNullFromProvides(rewardedAd);
    return rewardedAd;
  }

  public static final class SwitchingProvider<T> implements Provider<T> {
    public final DaggerSlideApp_HiltComponents_SingletonC$RewardedAdNetworkCImpl rewardedAdNetworkCImpl;

    public final int id;

    public SwitchingProvider(DaggerSlideApp_HiltComponents_SingletonC$RewardedAdNetworkCImpl rewardedAdNetworkCImpl, int id) {
      this.rewardedAdNetworkCImpl = rewardedAdNetworkCImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Every get call takes the branch fixed by the constructor's id and builds a new ad; nothing
      // is cached between calls.
      switch (id) {
        case 0: { // jp.co.valvilio.slide.service.ad.reward.SlideRewardedVideoAd
          // Parameters come from the Bundle given when the component was created, so every
          // Adfurikun ad from this instance is built from the same Bundle.
          AdfuriParams params = RewardedAdModule.INSTANCE.provideAdfuriParams(rewardedAdNetworkCImpl._adNetworkParams);
          Preconditions.checkNotNullFromProvides(params);
          Activity activity = rewardedAdNetworkCImpl.activityCImpl.activity;
          AdfurikunRewardedVideoAd ad = new AdfurikunRewardedVideoAd(params, activity);
          // tracking is assigned after the constructor returns, so the constructor itself cannot
          // see it; the value is read from the singleton provider on each get.
          ad.tracking = rewardedAdNetworkCImpl.singletonCImpl.rewardedAdTrackingProvider.get();
          SlideRewardedVideoAd rewardedAd = RewardedAdModule.INSTANCE.provideAdfurikunAd(ad);
          Preconditions.checkNotNullFromProvides(rewardedAd);
          // The cast is unchecked; the providers are declared as Provider<SlideRewardedVideoAd>,
          // which is the type returned here.
          return (T) rewardedAd;
        }

        case 1: { // jp.co.valvilio.slide.service.ad.reward.SlideRewardedVideoAd
          // Same steps as case 0, but the Lorlevik parameters and ad class are used.
          LorlevikParams params = RewardedAdModule.INSTANCE.provideLorlevikParams(rewardedAdNetworkCImpl._adNetworkParams);
          Preconditions.checkNotNullFromProvides(params);
          Activity activity = rewardedAdNetworkCImpl.activityCImpl.activity;
          LorlevikRewardedVideoAd ad = new LorlevikRewardedVideoAd(params, activity);
          ad.tracking = rewardedAdNetworkCImpl.singletonCImpl.rewardedAdTrackingProvider.get();
          SlideRewardedVideoAd rewardedAd = RewardedAdModule.INSTANCE.provideLorlevikAd(ad);
          Preconditions.checkNotNullFromProvides(rewardedAd);
          return (T) rewardedAd;
        }

        default: throw new AssertionError(id);
      }
    }
  }
}
