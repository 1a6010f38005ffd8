/*
 * Fills LuckyCoinHistoryActivity's two injected fields from Dagger providers. injectMembers asks
 * each provider for a value, the connectivity checker first and then the API center, and passes
 * each value to a static setter that writes the package-private field directly.
 */
package jp.co.valvilio.slide.feature.luckycoin.history;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.valvilio.slide.domain.NetworkConnectivityChecker;
import jp.co.valvilio.slide.feature.luckycoin.CoinApiCenter;

public final class LuckyCoinHistoryActivity_MembersInjector implements MembersInjector<LuckyCoinHistoryActivity> {
  private final Provider<NetworkConnectivityChecker> networkConnectivityCheckerProvider;

  private final Provider<CoinApiCenter> coinApiCenterProvider;

  public LuckyCoinHistoryActivity_MembersInjector(
      Provider<NetworkConnectivityChecker> networkConnectivityCheckerProvider,
      Provider<CoinApiCenter> coinApiCenterProvider) {
    this.networkConnectivityCheckerProvider = networkConnectivityCheckerProvider;
    this.coinApiCenterProvider = coinApiCenterProvider;
  }

  @Override
  public void injectMembers(LuckyCoinHistoryActivity instance) {
    injectNetworkConnectivityChecker(instance, networkConnectivityCheckerProvider.get());
    injectCoinApiCenter(instance, coinApiCenterProvider.get());
  }

  /**
   * Static, so the field can be set with a value already in hand and without an injector instance;
   * the argument is stored as given.
   */
  public static void injectCoinApiCenter(LuckyCoinHistoryActivity instance,
      CoinApiCenter coinApiCenter) {
    instance.coinApiCenter = coinApiCenter;
  }

  public static void injectNetworkConnectivityChecker(LuckyCoinHistoryActivity instance,
      NetworkConnectivityChecker networkConnectivityChecker) {
    instance.networkChecker = networkConnectivityChecker;
  }
}
