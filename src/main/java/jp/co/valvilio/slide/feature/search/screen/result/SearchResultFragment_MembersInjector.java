package jp.co.valvilio.slide.feature.search.screen.result;

import dagger.MembersInjector;

import javax.inject.Named;

import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdLoader;

public final class SearchResultFragment_MembersInjector implements MembersInjector<SearchResultFragment> {
  private final javax.inject.Provider<SpsInterstitialAdLoader> interstitialAdLoaderProvider;

  public SearchResultFragment_MembersInjector(javax.inject.Provider<SpsInterstitialAdLoader> interstitialAdLoaderProvider) {
    this.interstitialAdLoaderProvider = interstitialAdLoaderProvider;
  }

  public static MembersInjector<SearchResultFragment> create(javax.inject.Provider<SpsInterstitialAdLoader> interstitialAdLoaderProvider) {
    return new SearchResultFragment_MembersInjector(interstitialAdLoaderProvider);
  }

  @Override
  public void injectMembers(SearchResultFragment instance) {
    injectInterstitialAdLoader(instance, interstitialAdLoaderProvider.get());
  }

  /**
   * The qualifier picks which SpsInterstitialAdLoader fills the field. The field is written
   * directly, so it cannot be private.
   */
  @Named("CloseSearchInterstitialAdLoader")
  public static void injectInterstitialAdLoader(SearchResultFragment instance,
      SpsInterstitialAdLoader interstitialAdLoader) {
    instance.interstitialAdLoader = interstitialAdLoader;
  }
}
