/*
 * Dagger module that provides seven singleton SpsInterstitialAdLoader instances, each picked out
 * by a @Named qualifier. Each one is a NetworkInterstitialAdLoader built from the same Runa and
 * Google load use cases, the AppConfigHolder and FirebaseCrashlytics. They differ only in the
 * final string key passed to the constructor, such as "cpe" or "closeFlyer". Injection sites must
 * ask for a loader by its exact qualifier name, but only the string key, not the qualifier,
 * reaches the loader itself.
 */
package jp.co.valvilio.slide.service.ad.interstitial

import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.service.ad.interstitial.domain.LoadGoogleInterstitialAdUseCase
import jp.co.valvilio.slide.service.ad.interstitial.domain.LoadRunaInterstitialAdUseCase

@Module
object InterstitialAdModule {

    @Provides
    @Singleton
    @Named("CpeInterstitialAdLoader")
    fun provideCpeInterstitialAdLoader(runaInterstitialAdLoader: LoadRunaInterstitialAdUseCase, googleInterstitialAdLoader: LoadGoogleInterstitialAdUseCase, appConfigHolder: AppConfigHolder, firebaseCrashlytics: FirebaseCrashlytics): SpsInterstitialAdLoader = NetworkInterstitialAdLoader(runaInterstitialAdLoader, googleInterstitialAdLoader, appConfigHolder, firebaseCrashlytics, "cpe")

    /**
     * The two LuckyCoinWatch loaders take the same dependencies but are separate singletons,
     * because their qualifiers and keys differ.
     */
    @Provides
    @Singleton
    @Named("LuckyCoinWatchVideoInterstitialAdLoader")
    fun provideLuckyCoinWatchVideoInterstitialAdLoader(runaInterstitialAdLoader: LoadRunaInterstitialAdUseCase, googleInterstitialAdLoader: LoadGoogleInterstitialAdUseCase, appConfigHolder: AppConfigHolder, firebaseCrashlytics: FirebaseCrashlytics): SpsInterstitialAdLoader = NetworkInterstitialAdLoader(runaInterstitialAdLoader, googleInterstitialAdLoader, appConfigHolder, firebaseCrashlytics, "luckycoinWatchVideo")

    @Provides
    @Singleton
    @Named("LuckyCoinWatchLaterInterstitialAdLoader")
    fun provideLuckyCoinWatchLaterInterstitialAdLoader(runaInterstitialAdLoader: LoadRunaInterstitialAdUseCase, googleInterstitialAdLoader: LoadGoogleInterstitialAdUseCase, appConfigHolder: AppConfigHolder, firebaseCrashlytics: FirebaseCrashlytics): SpsInterstitialAdLoader = NetworkInterstitialAdLoader(runaInterstitialAdLoader, googleInterstitialAdLoader, appConfigHolder, firebaseCrashlytics, "luckycoinWatchLater")

    @Provides
    @Singleton
    @Named("CloseLuckycoinInterstitialAdLoader")
    fun provideCloseLuckycoinInterstitialAdLoader(runaInterstitialAdLoader: LoadRunaInterstitialAdUseCase, googleInterstitialAdLoader: LoadGoogleInterstitialAdUseCase, appConfigHolder: AppConfigHolder, firebaseCrashlytics: FirebaseCrashlytics): SpsInterstitialAdLoader = NetworkInterstitialAdLoader(runaInterstitialAdLoader, googleInterstitialAdLoader, appConfigHolder, firebaseCrashlytics, "closeLuckycoin")

    /**
     * The key here is "luckycoin", so code that matches on the key must use that value rather than
     * the qualifier name.
     */
    @Provides
    @Singleton
    @Named("LuckyCoinGetInterstitialAdLoader")
    fun provideLuckyCoinGetInterstitialAdLoader(runaInterstitialAdLoader: LoadRunaInterstitialAdUseCase, googleInterstitialAdLoader: LoadGoogleInterstitialAdUseCase, appConfigHolder: AppConfigHolder, firebaseCrashlytics: FirebaseCrashlytics): SpsInterstitialAdLoader = NetworkInterstitialAdLoader(runaInterstitialAdLoader, googleInterstitialAdLoader, appConfigHolder, firebaseCrashlytics, "luckycoin")

    /**
     * A new placement needs its own provider with a unique qualifier and key, since a repeated
     * qualifier for the same type is a Dagger duplicate-binding error.
     */
    @Provides
    @Singleton
    @Named("CloseSearchInterstitialAdLoader")
    fun provideCloseSearchInterstitialAdLoader(runaInterstitialAdLoader: LoadRunaInterstitialAdUseCase, googleInterstitialAdLoader: LoadGoogleInterstitialAdUseCase, appConfigHolder: AppConfigHolder, firebaseCrashlytics: FirebaseCrashlytics): SpsInterstitialAdLoader = NetworkInterstitialAdLoader(runaInterstitialAdLoader, googleInterstitialAdLoader, appConfigHolder, firebaseCrashlytics, "closeSearch")

    @Provides
    @Singleton
    @Named("CloseFlyerInterstitialAdLoader")
    fun provideCloseFlyerInterstitialAdLoader(runaInterstitialAdLoader: LoadRunaInterstitialAdUseCase, googleInterstitialAdLoader: LoadGoogleInterstitialAdUseCase, appConfigHolder: AppConfigHolder, firebaseCrashlytics: FirebaseCrashlytics): SpsInterstitialAdLoader = NetworkInterstitialAdLoader(runaInterstitialAdLoader, googleInterstitialAdLoader, appConfigHolder, firebaseCrashlytics, "closeFlyer")
}
