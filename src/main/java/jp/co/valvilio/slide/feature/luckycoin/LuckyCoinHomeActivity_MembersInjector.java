/*
 * Supplies a LuckyCoinHomeActivity with an AppConfigHolder and a CoinApiCenter from Dagger
 * providers. injectMembers fetches the config holder first and the API center second, writing each
 * into its field. The static setters let either field be set on its own.
 */
package jp.co.valvilio.slide.feature.luckycoin;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.valvilio.slide.common.config.AppConfigHolder;

public final class LuckyCoinHomeActivity_MembersInjector implements MembersInjector<LuckyCoinHomeActivity> {
  /**
   * Holding providers instead of values means each injectMembers call asks the graph again rather
   * than reusing an earlier result.
   */
  private final Provider<AppConfigHolder> appConfigHolderProvider;

  private final Provider<CoinApiCenter> coinApiCenterProvider;

  /**
   * The private constructor makes create the only way to build this injector.
   */
  private LuckyCoinHomeActivity_MembersInjector(
      Provider<AppConfigHolder> appConfigHolderProvider,
      Provider<CoinApiCenter> coinApiCenterProvider) {
    this.appConfigHolderProvider = appConfigHolderProvider;
    this.coinApiCenterProvider = coinApiCenterProvider;
  }

  public static MembersInjector<LuckyCoinHomeActivity> create(
      Provider<AppConfigHolder> appConfigHolderProvider,
      Provider<CoinApiCenter> coinApiCenterProvider) {
    return new LuckyCoinHomeActivity_MembersInjector(appConfigHolderProvider, coinApiCenterProvider);
  }

  /**
   * If getting the CoinApiCenter fails, for example while its own services are being injected, the
   * config holder has already been assigned.
   */
  @Override
  public void injectMembers(LuckyCoinHomeActivity instance) {
    injectAppConfigHolder(instance, appConfigHolderProvider.get());
    injectCoinApiCenter(instance, coinApiCenterProvider.get());
  }

  public static void injectAppConfigHolder(LuckyCoinHomeActivity instance,
      AppConfigHolder appConfigHolder) {
    instance.appConfigHolder = appConfigHolder;
  }

  public static void injectCoinApiCenter(LuckyCoinHomeActivity instance,
      CoinApiCenter coinApiCenter) {
    instance.coinApiCenter = coinApiCenter;
  }
}
