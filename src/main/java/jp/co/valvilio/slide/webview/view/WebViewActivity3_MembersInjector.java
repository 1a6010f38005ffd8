/*
 * Copies the staging flag and the named interstitial ad loader into the two matching fields of
 * WebViewActivity3.
 */
package jp.co.valvilio.slide.webview.view;

import dagger.MembersInjector;

import javax.inject.Named;

import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdLoader;

public final class WebViewActivity3_MembersInjector implements MembersInjector<WebViewActivity3> {
  @Override
  public void injectMembers(WebViewActivity3 instance) {
  }

  @Named("staging")
  public static void injectStaging(WebViewActivity3 instance, boolean isDebugBuild) {
    // The value bound as staging is stored in mStaging, whatever the parameter is called.
    instance.mStaging = isDebugBuild;
  }

  @Named("CpeInterstitialAdLoader")
  public static void injectInterstitialAdLoader(WebViewActivity3 instance, SpsInterstitialAdLoader loader) {
    instance.cpeInterstitialAdLoader = loader;
  }
}
