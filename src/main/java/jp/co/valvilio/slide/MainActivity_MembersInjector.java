/*
 * Static setters for the MainActivity staging flag and its two interstitial ad loaders, each
 * marked with the name it is bound under. Each setter writes the value straight into its field
 * with no check, so a null loader is stored as given.
 */
package jp.co.valvilio.slide;

import javax.inject.Named;

import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdLoader;

public final class MainActivity_MembersInjector {
  @Named("staging")
  public static void injectIsStaging(MainActivity instance, boolean isStaging) {
    instance.isStaging = isStaging;
  }

  @Named("CloseFlyerInterstitialAdLoader")
  public static void injectCloseFlyerInterstitialAdLoader(MainActivity instance,
      SpsInterstitialAdLoader closeFlyerInterstitialAdLoader) {
    instance.closeFlyerInterstitialAdLoader = closeFlyerInterstitialAdLoader;
  }

  @Named("CloseLuckycoinInterstitialAdLoader")
  public static void injectCloseLuckycoinInterstitialAdLoader(MainActivity instance,
      SpsInterstitialAdLoader closeLuckycoinInterstitialAdLoader) {
    instance.closeLuckycoinInterstitialAdLoader = closeLuckycoinInterstitialAdLoader;
  }
}
