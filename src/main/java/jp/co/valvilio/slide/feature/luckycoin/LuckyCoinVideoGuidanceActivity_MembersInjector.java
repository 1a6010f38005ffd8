package jp.co.valvilio.slide.feature.luckycoin;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.valvilio.sdtd.mock.MockService;
import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponentBuilder;

public final class LuckyCoinVideoGuidanceActivity_MembersInjector implements MembersInjector<LuckyCoinVideoGuidanceActivity> {
  private final Provider<RewardedAdNetworkComponentBuilder> rewardedAdBuilderProvider;

  private final Provider<CoinApiCenter> coinApiCenterProvider;

  private final Provider<MockService> mockServiceProvider;

  private final Provider<NetworkConnectivityChecker> networkConnectivityCheckerProvider;

  private final Provider<AppConfigHolder> appConfigHolderProvider;

  private LuckyCoinVideoGuidanceActivity_MembersInjector(Provider<RewardedAdNetworkComponentBuilder> rewardedAdBuilderProvider, Provider<CoinApiCenter> coinApiCenterProvider, Provider<MockService> mockServiceProvider, Provider<NetworkConnectivityChecker> networkConnectivityCheckerProvider, Provider<AppConfigHolder> appConfigHolderProvider) {
    this.rewardedAdBuilderProvider = rewardedAdBuilderProvider;
    this.coinApiCenterProvider = coinApiCenterProvider;
    this.mockServiceProvider = mockServiceProvider;
    this.networkConnectivityCheckerProvider = networkConnectivityCheckerProvider;
    this.appConfigHolderProvider = appConfigHolderProvider;
  }

  public static MembersInjector<LuckyCoinVideoGuidanceActivity> create(Provider<RewardedAdNetworkComponentBuilder> rewardedAdBuilderProvider, Provider<CoinApiCenter> coinApiCenterProvider, Provider<MockService> mockServiceProvider, Provider<NetworkConnectivityChecker> networkConnectivityCheckerProvider, Provider<AppConfigHolder> appConfigHolderProvider) {
    return new LuckyCoinVideoGuidanceActivity_MembersInjector(rewardedAdBuilderProvider, coinApiCenterProvider, mockServiceProvider, networkConnectivityCheckerProvider, appConfigHolderProvider);
  }

  @Override
  public void injectMembers(LuckyCoinVideoGuidanceActivity instance) {
    injectRewardedAdBuilder(instance, rewardedAdBuilderProvider.get());
    injectCoinApiCenter(instance, coinApiCenterProvider.get());
    injectMockService(instance, mockServiceProvider.get());
    injectNetworkConnectivityChecker(instance, networkConnectivityCheckerProvider.get());
    injectAppConfigHolder(instance, appConfigHolderProvider.get());
  }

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
