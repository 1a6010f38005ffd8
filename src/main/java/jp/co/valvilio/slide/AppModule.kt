/*
 * Dagger module that binds the app's interfaces to their implementations and builds shared
 * platform and SDK objects. Most bindings simply return the injected implementation, and
 * @Singleton decides whether the component keeps one instance. provideScreenSdk configures the
 * process-wide ScreenSdk object: it chooses the API environment from three named flags and
 * installs a token provider that fetches exchange tokens through IdSdkHelper whenever the SDK
 * asks. The Galmedex bindings are chained, so the monitor comes from the provider.
 */
package jp.co.valvilio.slide

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.galmedex.api.GalmedexMonitor
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import jp.co.valvilio.slide.common.AdjustIdProviderImpl
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.deeplink.DeeplinkRepository
import jp.co.valvilio.slide.common.deeplink.DeeplinkRepositoryImpl
import jp.co.valvilio.slide.core.util.AdjustIdProvider
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.domain.isInternetValidated
import jp.co.valvilio.slide.feature.onboarding.omni.IdSdkHelper
import jp.co.valvilio.slide.feature.setting.theme.data.ThemeRepositoryImpl
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.service.ad.interstitial.GalmedexMonitorProvider
import jp.co.valvilio.slide.service.ad.interstitial.domain.DefaultGalmedexMonitorProvider
import jp.co.valvilio.slide.service.firebase.FirebasePerformanceTrace
import jp.co.valvilio.slide.service.firebase.FirebasePerformanceTraceImpl
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingService
import jp.co.valvilio.slide.service.firebase.FirebaseTrackingServiceImpl
import jp.co.valvilio.slide.service.maintenance.MaintenanceService
import jp.co.valvilio.slide.service.maintenance.MaintenanceServiceImpl
import jp.co.valvilio.sps.web.ScreenSdk
import jp.co.valvilio.sps.web.common.ApiEnvironment
import jp.co.valvilio.sps.web.model.auth.SpsCompatToken
import jp.co.valvilio.sps.web.provider.SdkTokenProvider
import timber.log.Timber

@Module
object AppModule {

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /**
     * This binding has no scope of its own, so each injection gets whatever scope the
     * implementation class itself declares.
     */
    @Provides
    fun provideFirebaseTrackingService(
        firebaseTrackingServiceImpl: FirebaseTrackingServiceImpl,
    ): FirebaseTrackingService = firebaseTrackingServiceImpl

    @Provides
    fun provideFirebasePerformanceTrace(
        firebasePerformanceTraceImpl: FirebasePerformanceTraceImpl,
    ): FirebasePerformanceTrace = firebasePerformanceTraceImpl

    @Provides
    @Singleton
    fun provideMaintenanceService(maintenanceServiceImpl: MaintenanceServiceImpl): MaintenanceService {
        return maintenanceServiceImpl
    }

    /**
     * A new checker is created on each injection, and every call re-checks connectivity through
     * the context. noInternet is simply the inverse of isConnected.
     */
    @Provides
    fun provideNetworkConnectivityChecker(
        context: Context,
    ): NetworkConnectivityChecker = object : NetworkConnectivityChecker {
        override fun isConnected(): Boolean = context.isInternetValidated()

        override val noInternet: Boolean
            get() = isConnected().not()
    }

    /**
     * The flags are checked in a fixed order: RC, then STG, then TEST, with PROD as the fallback.
     * For example, if both staging and preProd are true, the result is RC.
     */
    @Provides
    @Singleton
    fun provideScreenSdk(
        @Named("staging") isApiEnvironmentSTG: Boolean,
        @Named("preProd") isApiEnvironmentRC: Boolean,
        @Named("test") isApiEnvironmentTEST: Boolean,
        idSdkHelper: IdSdkHelper,
    ): ScreenSdk {
        Timber.d("init Web SDK")
        // INSTANCE is a single shared object. apply changes its settings and returns that same
        // object, so any other code holding ScreenSdk.INSTANCE sees this setup.
        return ScreenSdk.INSTANCE.apply {
            if (isApiEnvironmentRC) {
                setApiEnvironment(ApiEnvironment.RC)
            } else if (isApiEnvironmentSTG) {
                setApiEnvironment(ApiEnvironment.STG)
            } else if (isApiEnvironmentTEST) {
                setApiEnvironment(ApiEnvironment.TEST)
            } else {
                setApiEnvironment(ApiEnvironment.PROD)
            }

            setSdkTokenProvider(
                // Set CAT Exchange Token Provider
                object : SdkTokenProvider {
                    // This runs each time the SDK asks for a token. It returns null when
                    // IdSdkHelper has no exchange token, and otherwise wraps the token's value as
                    // the access of a CatExchange token.
                    override suspend fun getSpsCompatToken(): SpsCompatToken? =
                        idSdkHelper.getExchangeToken()?.let { SpsCompatToken.CatExchange(access = it.value) }
                },
            )
        }
    }

    @Provides
    @Singleton
    fun provideSlideApp(): SlideApp {
        // The cast throws ClassCastException if INSTANCE is not a SlideApp at the time the
        // component first asks for this binding.
        return SlideApp.INSTANCE as SlideApp
    }

    @Provides
    @Singleton
    fun provideDeeplinkRepository(
        deeplinkRepositoryImpl: DeeplinkRepositoryImpl,
    ): DeeplinkRepository = deeplinkRepositoryImpl

    /**
     * The provider is built directly from the config holder rather than injected, and it is kept
     * once per component.
     */
    @Provides
    @Singleton
    fun provideGalmedexMonitorProvider(
        appConfigHolder: AppConfigHolder,
    ): GalmedexMonitorProvider = DefaultGalmedexMonitorProvider(appConfigHolder)

    /**
     * Takes its monitor from the provider, so both bindings share one GalmedexMonitor per
     * component.
     */
    @Provides
    @Singleton
    fun provideGalmedexMonitor(
        provider: GalmedexMonitorProvider,
    ): GalmedexMonitor = provider.galmedexMonitor

    @Provides
    @Singleton
    fun provideAdjustIdProvider(
        adjustIdProviderImpl: AdjustIdProviderImpl,
    ): AdjustIdProvider = adjustIdProviderImpl

    @Provides
    @Singleton
    fun provideThemeRepository(
        themeRepositoryImpl: ThemeRepositoryImpl,
    ): ThemeRepository = themeRepositoryImpl

    /**
     * Returns the app's default preferences file, so every injected SharedPreferences refers to
     * that same file.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(
        context: Context,
    ): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }
}
