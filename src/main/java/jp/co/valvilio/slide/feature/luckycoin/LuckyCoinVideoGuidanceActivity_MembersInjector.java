package jp.co.valvilio.slide.feature.luckycoin;

import dagger.MembersInjector;

import jp.co.valvilio.sdtd.mock.MockService;
import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponentBuilder;

public final class LuckyCoinVideoGuidanceActivity_MembersInjector implements MembersInjector<LuckyCoinVideoGuidanceActivity> {
  public static void injectRewardedAdBuilder(LuckyCoinVideoGuidanceActivity instance,
      RewardedAdNetworkComponentBuilder rewardedAdBuilder) {
    // Assigned as given, with no null check.
    instance.rewardedAdBuilder = rewardedAdBuilder;
  }

  public static void injectCoinApiCenter(LuckyCoinVideoGuidanceActivity instance,
      CoinApiCenter coinApiCenter) {
    instance.coinApiCenter = coinApiCenter;
  }

  public static void injectMockService(LuckyCoinVideoGuidanceActivity instance,
      MockService mockService) {
    instance.mockService = mockService;
  }

  public static void injectNetworkConnectivityChecker(LuckyCoinVideoGuidanceActivity instance,
      NetworkConnectivityChecker networkConnectivityChecker) {
    instance.networkConnectivityChecker = networkConnectivityChecker;
  }

  public static void injectAppConfigHolder(LuckyCoinVideoGuidanceActivity instance,
      AppConfigHolder appConfigHolder) {
    instance.appConfigHolder = appConfigHolder;
  }
}
