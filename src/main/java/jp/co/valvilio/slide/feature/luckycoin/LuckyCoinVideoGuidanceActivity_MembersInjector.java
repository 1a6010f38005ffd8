/*
 * Fills the five injected fields of LuckyCoinVideoGuidanceActivity from javax.inject providers.
 * The providers are held from construction. Each injectMembers call asks every provider for a
 * value with get() and assigns it through a static per-field setter. The setters write the
 * activity's package-private fields directly, so this class must stay in the activity's package,
 * and each can also be called alone to set one field.
 */
package jp.co.valvilio.slide.feature.luckycoin;

import dagger.MembersInjector;

import jp.co.valvilio.sdtd.mock.MockService;
import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponentBuilder;

public final class LuckyCoinVideoGuidanceActivity_MembersInjector implements MembersInjector<LuckyCoinVideoGuidanceActivity> {
  private final javax.inject.Provider<RewardedAdNetworkComponentBuilder> rewardedAdBuilderProvider;
  private final javax.inject.Provider<CoinApiCenter> coinApiCenterProvider;
  private final javax.inject.Provider<MockService> mockServiceProvider;
  private final javax.inject.Provider<NetworkConnectivityChecker> networkConnectivityCheckerProvider;
  private final javax.inject.Provider<AppConfigHolder> appConfigHolderProvider;

  /**
   * Stores the providers without calling them, so no value is fetched until injectMembers runs.
   */
  public LuckyCoinVideoGuidanceActivity_MembersInjector(javax.inject.Provider<RewardedAdNetworkComponentBuilder> rewardedAdBuilderProvider, javax.inject.Provider<CoinApiCenter> coinApiCenterProvider, javax.inject.Provider<MockService> mockServiceProvider, javax.inject.Provider<NetworkConnectivityChecker> networkConnectivityCheckerProvider, javax.inject.Provider<AppConfigHolder> appConfigHolderProvider) {
    this.rewardedAdBuilderProvider = rewardedAdBuilderProvider;
    this.coinApiCenterProvider = coinApiCenterProvider;
    this.mockServiceProvider = mockServiceProvider;
    this.networkConnectivityCheckerProvider = networkConnectivityCheckerProvider;
    this.appConfigHolderProvider = appConfigHolderProvider;
  }

  /**
   * Static factory equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<LuckyCoinVideoGuidanceActivity> create(javax.inject.Provider<RewardedAdNetworkComponentBuilder> rewardedAdBuilderProvider, javax.inject.Provider<CoinApiCenter> coinApiCenterProvider, javax.inject.Provider<MockService> mockServiceProvider, javax.inject.Provider<NetworkConnectivityChecker> networkConnectivityCheckerProvider, javax.inject.Provider<AppConfigHolder> appConfigHolderProvider) {
    return new LuckyCoinVideoGuidanceActivity_MembersInjector(rewardedAdBuilderProvider, coinApiCenterProvider, mockServiceProvider, networkConnectivityCheckerProvider, appConfigHolderProvider);
  }

  @Override
  public void injectMembers(LuckyCoinVideoGuidanceActivity instance) {
    // Fields are set in a fixed order: ad builder, coin API center, mock service, connectivity
    // checker, then app config. Whether get() returns a shared or a new object depends on each
    // provider's binding.
    injectRewardedAdBuilder(instance, rewardedAdBuilderProvider.get());
    injectCoinApiCenter(instance, coinApiCenterProvider.get());
    injectMockService(instance, mockServiceProvider.get());
    injectNetworkConnectivityChecker(instance, networkConnectivityCheckerProvider.get());
    injectAppConfigHolder(instance, appConfigHolderProvider.get());
  }

  /**
   * Each setter assigns one field and does nothing else, with no null check.
   */
  public static void injectRewardedAdBuilder(LuckyCoinVideoGuidanceActivity instance,
      RewardedAdNetworkComponentBuilder rewardedAdBuilder) {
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
