/*
 * Fills HomeFragment's interstitial ad loader field from a provider. injectMembers pulls one
 * instance per call and hands it to the static setter, which writes the field directly.
 */
package jp.co.valvilio.slide.feature.home;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdLoader;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<SpsInterstitialAdLoader> interstitialAdLoaderProvider;

  public HomeFragment_MembersInjector(Provider<SpsInterstitialAdLoader> interstitialAdLoaderProvider) {
    this.interstitialAdLoaderProvider = interstitialAdLoaderProvider;
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Each call asks the provider again, so whether instances are shared depends on the provider's
    // scope.
    injectInterstitialAdLoader(instance, interstitialAdLoaderProvider.get());
  }

  /**
   * The qualifier picks which SpsInterstitialAdLoader binding is used for this field.
   */
  @Named("CpeInterstitialAdLoader")
  public static void injectInterstitialAdLoader(HomeFragment instance,
      SpsInterstitialAdLoader interstitialAdLoader) {
    instance.interstitialAdLoader = interstitialAdLoader;
  }
}
