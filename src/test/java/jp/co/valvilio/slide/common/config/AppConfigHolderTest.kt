package jp.co.valvilio.slide.common.config

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import jp.co.valvilio.sdtd.mock.MockManager
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.remoteconfig.data.FbRemoteConfig
import jp.co.valvilio.slide.common.remoteconfig.data.FbRemoteConfigImpl
import jp.co.valvilio.slide.common.remoteconfig.data.FirebaseConfigHelper
import jp.co.valvilio.slide.common.remoteconfig.data.FirebaseModule
import jp.co.valvilio.slide.common.remoteconfig.data.FirebaseRemoteConfigKey
import jp.co.valvilio.slide.common.remoteconfig.data.FirebaseRemoteConfigRepository
import jp.co.valvilio.slide.domain.Result
import jp.co.valvilio.slide.feature.onboarding.terms.data.TermsStatusCacheReadOnly
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppConfigHolderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val firebaseRemoteConfig = FirebaseModule.provideFirebaseRemoteConfig()
    private val mockService = MockManager.createService(context)

    /** Terms not accepted (the terms data store is not in the build). */
    private val terms = object : TermsStatusCacheReadOnly {
        override val termsAcceptanceFlow = flowOf(false)
        override suspend fun getLastUpdateTimestamp() = 0L
        override suspend fun isTermsAccepted() = false
    }

    /** Joined as DaggerSlideApp_HiltComponents_SingletonC joins them (cases 5 to 11). */
    private fun holder(): Pair<AppConfigHolder, FirebaseRemoteConfigRepository> {
        val repository = FirebaseRemoteConfigRepository(
            FirebaseModule.provideFbRemoteConfig(FbRemoteConfigImpl(firebaseRemoteConfig)),
            FirebaseModule.provideFirebaseCrashlytics(),
            FirebaseConfigHelper(),
            Dispatchers.IO,
            Dispatchers.Default,
        )
        val holder = AppConfigHolder(
            mockService,
            FirebaseModule.provideRemoteConfigRepository(repository),
            terms,
            Dispatchers.IO,
            Dispatchers.Default,
        )
        holder.mainDispatcher = Dispatchers.Unconfined
        return holder to repository
    }

    @After
    fun restoreDefaults() {
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        mockService.apply { setMockData("newTosFlow", null); setEnabled(false) }
    }

    @Test
    fun holderReadsTheAppsRemoteConfigDefaults() {
        val config = holder().first.remoteConfig
        assertEquals(24.2, config.ltvCPC, 0.0)
        assertEquals(15L, config.geoReminderIntervalH)
        assertEquals(102, config.geoPingUpdatePriority)
        assertEquals("https://faq.example/", config.faqURL)
        assertTrue(config.usingNewUiCard)
        assertTrue(config.genericTrackingApiEnabled)
        assertFalse(config.spsTokenEnabled)
    }

    /** A fetch reparses every key; a key whose JSON is broken keeps its value, the others apply. */
    @Test
    fun fetchReparsesKeysAndABrokenKeyKeepsItsValue() = runBlocking<Unit> {
        val (holder, repository) = holder()
        firebaseRemoteConfig.setDefaultsAsync(
            mapOf(
                "android_app_config" to """{"useWebSdk":true,"accessTokenCacheConfigs":{"useApiExpires":false,"expiresInMinutes":30}}""",
                "android_search_config" to "{not json",
                "android_faq_url" to "https://faq2.example/",
            )
        )
        // Firebase tasks report on the main looper: fetch off it and let the looper run meanwhile.
        val fetched = CoroutineScope(Dispatchers.IO).async { repository.fetchWithTimeout(5_000L, 0L) }
        val deadline = System.currentTimeMillis() + 10_000L
        while (!fetched.isCompleted && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertTrue(fetched.await())
        val config = holder.remoteConfig
        assertTrue(holder.useWebSdk)
        assertEquals(30L, config.appConfigs.accessTokenCacheConfigs.expiresInMinutes)
        assertFalse(config.appConfigs.accessTokenCacheConfigs.useApiExpires)
        assertEquals("https://faq2.example/", config.faqURL)
        assertEquals("https://websearch.example", config.searchConfig.urlPrefix)
    }

    /** Two real-time updates of the same key in a row: the second value is applied too. */
    @Test
    fun eachRealTimeUpdateOfAKeyIsApplied() = runBlocking<Unit> {
        val updates = Channel<Set<FirebaseRemoteConfigKey>>()
        var faqUrl = "https://faq2.example/"
        val firebase = FbRemoteConfigImpl(firebaseRemoteConfig)
        val remoteConfig = object : FbRemoteConfig by firebase {
            override val configUpdates = updates.receiveAsFlow()
            override suspend fun activate(): Result<Unit, Exception> = Result.Success(Unit)
            override suspend fun fetchAndActivate(cacheExpiration: Long): Result<Unit, Exception> = Result.Success(Unit)
            override fun getStringValue(key: FirebaseRemoteConfigKey) =
                if (key == FirebaseRemoteConfigKey.FaqUrl) faqUrl else firebase.getStringValue(key)
        }
        val repository = FirebaseRemoteConfigRepository(
            remoteConfig, FirebaseModule.provideFirebaseCrashlytics(), FirebaseConfigHelper(), Dispatchers.IO, Dispatchers.Default,
        )
        updates.send(setOf(FirebaseRemoteConfigKey.FaqUrl))
        withTimeout(5_000L) { repository.remoteParameters.first { it.faqURL == "https://faq2.example/" } }
        faqUrl = "https://faq3.example/"
        updates.send(setOf(FirebaseRemoteConfigKey.FaqUrl))
        withTimeout(5_000L) { repository.remoteParameters.first { it.faqURL == "https://faq3.example/" } }
    }

    /** With mock mode on, a mock value overrides the remote one (newTosFlow 2 = off). */
    @Test
    fun mockValueOverridesRemoteConfig() {
        val holder = holder().first
        assertTrue(holder.useNewTos)
        mockService.apply { setMockData("newTosFlow", "2"); setEnabled(true) }
        assertFalse(holder.useNewTos)
    }
}
