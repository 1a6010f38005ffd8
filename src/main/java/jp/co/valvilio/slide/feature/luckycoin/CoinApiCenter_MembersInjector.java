/*
 * Fills the six service fields of a CoinApiCenter from Dagger providers after the object already
 * exists. injectMembers pulls one value from each provider, in a fixed order: check-in, history,
 * lottery, reset, status, video. Each value is written straight into the matching field on the
 * instance, so those fields must stay visible to this package. The static per-field setters can
 * also be called on their own to set a single service.
 */
package jp.co.valvilio.slide.feature.luckycoin;

import dagger.MembersInjector;

import javax.inject.Provider;

import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinCheckInService;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinHistoryService;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinLotteryService;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinResetService;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinStatusService;
import jp.co.valvilio.slide.feature.luckycoin.service.LuckyCoinVideoService;

public final class CoinApiCenter_MembersInjector implements MembersInjector<CoinApiCenter> {
  /**
   * Each provider is held rather than its value, so a fresh get() happens on every injectMembers
   * call. Whether that yields a shared or a new service depends on how each binding is scoped.
   */
  private final Provider<LuckyCoinCheckInService> checkInServiceProvider;

  private final Provider<LuckyCoinHistoryService> historyServiceProvider;

  private final Provider<LuckyCoinLotteryService> lotteryServiceProvider;

  private final Provider<LuckyCoinResetService> resetServiceProvider;

  private final Provider<LuckyCoinStatusService> statusServiceProvider;

  private final Provider<LuckyCoinVideoService> videoServiceProvider;

  public CoinApiCenter_MembersInjector(Provider<LuckyCoinCheckInService> checkInServiceProvider,
      Provider<LuckyCoinHistoryService> historyServiceProvider,
      Provider<LuckyCoinLotteryService> lotteryServiceProvider,
      Provider<LuckyCoinResetService> resetServiceProvider,
      Provider<LuckyCoinStatusService> statusServiceProvider,
      Provider<LuckyCoinVideoService> videoServiceProvider) {
    this.checkInServiceProvider = checkInServiceProvider;
    this.historyServiceProvider = historyServiceProvider;
    this.lotteryServiceProvider = lotteryServiceProvider;
    this.resetServiceProvider = resetServiceProvider;
    this.statusServiceProvider = statusServiceProvider;
    this.videoServiceProvider = videoServiceProvider;
  }

  /**
   * This factory is the only way the code itself creates this injector. It passes the six
   * providers through unchanged, in the same order as the fields.
   */
  public static MembersInjector<CoinApiCenter> create(
      Provider<LuckyCoinCheckInService> checkInServiceProvider,
      Provider<LuckyCoinHistoryService> historyServiceProvider,
      Provider<LuckyCoinLotteryService> lotteryServiceProvider,
      Provider<LuckyCoinResetService> resetServiceProvider,
      Provider<LuckyCoinStatusService> statusServiceProvider,
      Provider<LuckyCoinVideoService> videoServiceProvider) {
    return new CoinApiCenter_MembersInjector(checkInServiceProvider, historyServiceProvider, lotteryServiceProvider, resetServiceProvider, statusServiceProvider, videoServiceProvider);
  }

  /**
   * Overwrites all six fields on every call. Injecting the same instance twice replaces the
   * services with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(CoinApiCenter instance) {
    // If a provider's get() throws, the fields later in this sequence stay unset.
    injectCheckInService(instance, checkInServiceProvider.get());
    injectHistoryService(instance, historyServiceProvider.get());
    injectLotteryService(instance, lotteryServiceProvider.get());
    injectResetService(instance, resetServiceProvider.get());
    injectStatusService(instance, statusServiceProvider.get());
    injectVideoService(instance, videoServiceProvider.get());
  }

  /**
   * Assigns directly without a null check, so a null argument leaves the field null.
   */
  public static void injectCheckInService(CoinApiCenter instance,
      LuckyCoinCheckInService checkInService) {
    instance.checkInService = checkInService;
  }

  public static void injectHistoryService(CoinApiCenter instance,
      LuckyCoinHistoryService historyService) {
    instance.historyService = historyService;
  }

  public static void injectLotteryService(CoinApiCenter instance,
      LuckyCoinLotteryService lotteryService) {
    instance.lotteryService = lotteryService;
  }

  public static void injectResetService(CoinApiCenter instance, LuckyCoinResetService resetService) {
    instance.resetService = resetService;
  }

  public static void injectStatusService(CoinApiCenter instance,
      LuckyCoinStatusService statusService) {
    instance.statusService = statusService;
  }

  public static void injectVideoService(CoinApiCenter instance, LuckyCoinVideoService videoService) {
    instance.videoService = videoService;
  }
}
