package jp.co.valvilio.slide.common.remoteconfig.data

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.remoteconfig.RemoteConfigRepository

/**
 * Firebase Remote Config and Crashlytics for the graph; the remote config starts from the app's
 * own defaults (R.xml.remote_config_defaults) and fetches at most once an hour.
 */
@Module
@InstallIn(SingletonComponent::class)
object FirebaseModule {

    @Provides
    @Singleton
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig =
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(60 * 60).build()
            )
            setDefaultsAsync(R.xml.remote_config_defaults)
        }

    @Provides
    @Singleton
    fun provideFirebaseCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    @Provides
    fun provideFbRemoteConfig(impl: FbRemoteConfigImpl): FbRemoteConfig = impl

    @Provides
    fun provideRemoteConfigRepository(repository: FirebaseRemoteConfigRepository): RemoteConfigRepository = repository
}
