/*
 * Fills four SearchResultFragment fields from providers: app config, dispatchers, crash reporting
 * and an interstitial ad loader. injectMembers asks each provider once per call and passes the
 * value to a static setter. The static setters can also be called on their own to set a single
 * field. The ad loader setter carries a qualifier, so it takes the binding named for closing
 * search rather than any other SpsInterstitialAdLoader.
 */
package jp.co.valvilio.slide.feature.search.screen.result;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Named;

import jp.co.valvilio.slide.Dispatchers;
import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdLoader;

public final class SearchResultFragment_MembersInjector implements MembersInjector<SearchResultFragment> {
  private final javax.inject.Provider<AppConfigHolder> appConfigHolderProvider;
  private final javax.inject.Provider<Dispatchers> dispatchersProvider;
  private final javax.inject.Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;
  private final javax.inject.Provider<SpsInterstitialAdLoader> interstitialAdLoaderProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public SearchResultFragment_MembersInjector(javax.inject.Provider<AppConfigHolder> appConfigHolderProvider, javax.inject.Provider<Dispatchers> dispatchersProvider, javax.inject.Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider, javax.inject.Provider<SpsInterstitialAdLoader> interstitialAdLoaderProvider) {
    this.appConfigHolderProvider = appConfigHolderProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.firebaseCrashlyticsProvider = firebaseCrashlyticsProvider;
    this.interstitialAdLoaderProvider = interstitialAdLoaderProvider;
  }

  public static MembersInjector<SearchResultFragment> create(javax.inject.Provider<AppConfigHolder> appConfigHolderProvider, javax.inject.Provider<Dispatchers> dispatchersProvider, javax.inject.Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider, javax.inject.Provider<SpsInterstitialAdLoader> interstitialAdLoaderProvider) {
    return new SearchResultFragment_MembersInjector(appConfigHolderProvider, dispatchersProvider, firebaseCrashlyticsProvider, interstitialAdLoaderProvider);
  }

  @Override
  public void injectMembers(SearchResultFragment instance) {
    // Each get() runs at injection time, so a provider that is not scoped can give a new object to
    // each fragment instance.
    injectAppConfigHolder(instance, appConfigHolderProvider.get());
    injectDispatchers(instance, dispatchersProvider.get());
    injectFirebaseCrashlytics(instance, firebaseCrashlyticsProvider.get());
    injectInterstitialAdLoader(instance, interstitialAdLoaderProvider.get());
  }

  /**
   * Writes the field directly, so it must stay visible to this package.
   */
  public static void injectAppConfigHolder(SearchResultFragment instance, AppConfigHolder appConfigHolder) {
    instance.appConfigHolder = appConfigHolder;
  }

  public static void injectDispatchers(SearchResultFragment instance, Dispatchers dispatchers) {
    instance.dispatchers = dispatchers;
  }

  public static void injectFirebaseCrashlytics(SearchResultFragment instance, FirebaseCrashlytics firebaseCrashlytics) {
    instance.firebaseCrashlytics = firebaseCrashlytics;
  }

  /**
   * The named qualifier selects which SpsInterstitialAdLoader binding is supplied when several
   * exist.
   */
  @Named("CloseSearchInterstitialAdLoader")
  public static void injectInterstitialAdLoader(SearchResultFragment instance,
      SpsInterstitialAdLoader interstitialAdLoader) {
    instance.interstitialAdLoader = interstitialAdLoader;
  }
}
