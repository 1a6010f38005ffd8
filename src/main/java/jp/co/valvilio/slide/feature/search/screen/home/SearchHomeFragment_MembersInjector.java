/*
 * Dagger members injector for SearchHomeFragment: injectMembers leaves the instance unchanged, and
 * the static injectInterstitialAdLoader writes the given loader into the fragment's
 * interstitialAdLoader field.
 */
package jp.co.valvilio.slide.feature.search.screen.home;

import dagger.MembersInjector;

import javax.inject.Named;

import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdLoader;

public final class SearchHomeFragment_MembersInjector implements MembersInjector<SearchHomeFragment> {
    @Override
    public void injectMembers(SearchHomeFragment instance) {
    }

    /**
     * The Named qualifier selects the loader binding called CloseSearchInterstitialAdLoader.
     */
    @Named("CloseSearchInterstitialAdLoader")
    public static void injectInterstitialAdLoader(SearchHomeFragment instance, SpsInterstitialAdLoader interstitialAdLoader) {
        instance.interstitialAdLoader = interstitialAdLoader;
    }
}
