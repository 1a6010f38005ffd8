/*
 * Fills three interstitial ad loader fields on a LuckyCoinFragment. All three share the type
 * SpsInterstitialAdLoader, so each setter carries an @Named qualifier that tells the three
 * bindings apart. injectMembers fetches one loader from each provider, in a fixed order, and
 * writes it straight into its field. The providers have to be passed to create in the same order
 * as those qualifiers, coin-get then watch-later then watch-video. Swapping two of them would
 * compile but hand each field the wrong loader.
 */
package jp.co.valvilio.slide.feature.luckycoin;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdLoader;

public final class LuckyCoinFragment_MembersInjector implements MembersInjector<LuckyCoinFragment> {
  private final Provider<SpsInterstitialAdLoader> coinGetInterstitialAdLoaderProvider;

  private final Provider<SpsInterstitialAdLoader> watchLaterInterstitialAdLoaderProvider;

  private final Provider<SpsInterstitialAdLoader> watchVideoInterstitialAdLoaderProvider;

  /**
   * The private constructor forces construction through create.
   */
  private LuckyCoinFragment_MembersInjector(
      Provider<SpsInterstitialAdLoader> coinGetInterstitialAdLoaderProvider,
      Provider<SpsInterstitialAdLoader> watchLaterInterstitialAdLoaderProvider,
      Provider<SpsInterstitialAdLoader> watchVideoInterstitialAdLoaderProvider) {
    this.coinGetInterstitialAdLoaderProvider = coinGetInterstitialAdLoaderProvider;
    this.watchLaterInterstitialAdLoaderProvider = watchLaterInterstitialAdLoaderProvider;
    this.watchVideoInterstitialAdLoaderProvider = watchVideoInterstitialAdLoaderProvider;
  }

  /**
   * Order matters here. The arguments are stored positionally, and the type system cannot catch
   * two of them being swapped.
   */
  public static MembersInjector<LuckyCoinFragment> create(
      Provider<SpsInterstitialAdLoader> coinGetInterstitialAdLoaderProvider,
      Provider<SpsInterstitialAdLoader> watchLaterInterstitialAdLoaderProvider,
      Provider<SpsInterstitialAdLoader> watchVideoInterstitialAdLoaderProvider) {
    return new LuckyCoinFragment_MembersInjector(coinGetInterstitialAdLoaderProvider, watchLaterInterstitialAdLoaderProvider, watchVideoInterstitialAdLoaderProvider);
  }

  /**
   * Replaces all three loaders on every call. A provider that throws leaves the later loader
   * fields unassigned.
   */
  @Override
  public void injectMembers(LuckyCoinFragment instance) {
    injectCoinGetInterstitialAdLoader(instance, coinGetInterstitialAdLoaderProvider.get());
    injectWatchLaterInterstitialAdLoader(instance, watchLaterInterstitialAdLoaderProvider.get());
    injectWatchVideoInterstitialAdLoader(instance, watchVideoInterstitialAdLoaderProvider.get());
  }

  /**
   * The qualifier names which binding feeds this field. The assignment itself does not look at it,
   * so calling this setter directly accepts any loader.
   */
  @Named("LuckyCoinGetInterstitialAdLoader")
  public static void injectCoinGetInterstitialAdLoader(LuckyCoinFragment instance,
      SpsInterstitialAdLoader coinGetInterstitialAdLoader) {
    instance.coinGetInterstitialAdLoader = coinGetInterstitialAdLoader;
  }

  @Named("LuckyCoinWatchLaterInterstitialAdLoader")
  public static void injectWatchLaterInterstitialAdLoader(LuckyCoinFragment instance,
      SpsInterstitialAdLoader watchLaterInterstitialAdLoader) {
    instance.watchLaterInterstitialAdLoader = watchLaterInterstitialAdLoader;
  }

  @Named("LuckyCoinWatchVideoInterstitialAdLoader")
  public static void injectWatchVideoInterstitialAdLoader(LuckyCoinFragment instance,
      SpsInterstitialAdLoader watchVideoInterstitialAdLoader) {
    instance.watchVideoInterstitialAdLoader = watchVideoInterstitialAdLoader;
  }
}
