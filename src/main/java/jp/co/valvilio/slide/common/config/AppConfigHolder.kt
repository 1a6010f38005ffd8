/*
 * Combines remote-config parameters with debug overrides from the mock service into per-feature
 * switches, and also serves as the analytics config source. On construction it registers itself
 * for the static readers and starts collecting remote parameters and terms-acceptance changes.
 * Each emission reruns updateConfigs, which recomputes the tracking flag, the omikuji flag, the
 * search config and the edge-to-edge map. The remaining flags are getters that consult the mock
 * service on every read and otherwise fall back to the current remote parameters. Refresh methods
 * fetch on the IO dispatcher and run callbacks on the main dispatcher.
 */
package jp.co.valvilio.slide.common.config

import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.common.remoteconfig.RemoteConfigRepository
import jp.co.valvilio.slide.common.remoteconfig.model.RemoteParameters
import jp.co.valvilio.slide.common.remoteconfig.model.config.SearchConfigInternal
import jp.co.valvilio.slide.common.remoteconfig.model.config.SearchServicesConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.toKpiTrackingConfig
import jp.co.valvilio.slide.core.analytics.generic.common.AnalyticsConfig
import jp.co.valvilio.slide.core.analytics.generic.common.KpiTrackingConfig
import jp.co.valvilio.slide.feature.onboarding.terms.data.TermsStatusCacheReadOnly
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * App configuration holder that both reads overrides from [MockService]
 * and data from [RemoteConfigRepository].
 *
 * Internal config checks are exposed here for each app component, usually following a similar
 * mock-and-check pattern.
 */
@Singleton
class AppConfigHolder @Inject constructor(
    val mockService: MockService,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val termsStatusCacheReadOnly: TermsStatusCacheReadOnly,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
) : AnalyticsConfig {

    /**
     * Set by field injection after the constructor runs; only the refresh methods read it, inside
     * their launched coroutines.
     */
    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    /**
     * Holds the last value pushed into useOmikujiState so callers can read it without collecting;
     * false until the first update pass.
     */
    var useOmikuji: Boolean = false
        private set

    /**
     * Only remote keys that match an EdgeToEdgeConfigKey value get an entry; entries are
     * overwritten on later passes, never removed.
     */
    val edgeToEdgeConfig = mutableMapOf<EdgeToEdgeConfigKey, Boolean>()

    /**
     * Starts true, so tracking reads as enabled until the first update copies
     * genericTrackingBehaviorConfig.
     */
    private val behaviorTrackingState = MutableStateFlow(true)
    val useBehaviorTrackingFlow: StateFlow<Boolean> = behaviorTrackingState

    /**
     * Replaced whole by updateSearchConfig; until then it is the default-constructed config.
     */
    var searchConfigInternal: SearchConfigInternal = SearchConfigInternal()
        private set

    /**
     * Seeded from useOmikuji, which is still false here because it is declared above.
     */
    private val useOmikujiState = MutableStateFlow(useOmikuji)
    val useOmikujiFlow: StateFlow<Boolean> = useOmikujiState.asStateFlow()

    val remoteConfigFlow = remoteConfigRepository.remoteParameters
    /**
     * Nothing is cached: each remote emission is converted again for every collector.
     */
    override val kpiTrackingConfigFlow: Flow<KpiTrackingConfig> = remoteConfigFlow.map { it.loggingAdConfig.toKpiTrackingConfig() }
    /**
     * Reads the repository's current value on every access, so callers see the latest parameters
     * without subscribing.
     */
    val remoteConfig: RemoteParameters
        get() = remoteConfigRepository.remoteParameters.value

    /**
     * Recomputed on each read, matching what kpiTrackingConfigFlow emits for the same parameters.
     */
    override val kpiTrackingConfig: KpiTrackingConfig
        get() = remoteConfig.loggingAdConfig.toKpiTrackingConfig()

    init {
        // Publishes the instance to the companion's static readers before any update has run.
        current = this
        CoroutineScope(ioDispatcher).launch {
            // collectLatest cancels an updateConfigs still in progress when either source emits
            // again. The emitted value is ignored because updateConfigs rereads remoteConfig
            // itself.
            merge(
                remoteConfigRepository.remoteParameters,
                termsStatusCacheReadOnly.termsAcceptanceFlow,
            ).collectLatest {
                Timber.tag(TAG).i("Received remote config update, now updating internal configs.")
                updateConfigs()
            }
        }
    }

    suspend fun updateConfigs() {
        behaviorTrackingState.update { remoteConfig.genericTrackingBehaviorConfig.enabled }
        // An unset mock reads as 0 and defers to the remote flag; 1 forces false and any other
        // value, such as 2, forces true. The result goes to both the flow and the plain property.
        useOmikujiState.value = when (mockService.getInt(0, "omikujiEnable")) {
            0 -> remoteConfig.omikujiConfig.enabled
            1 -> false
            else -> true
        }.also { useOmikuji = it }
        updateSearchConfig()
        withContext(defaultDispatcher) {
            // Runs on the default dispatcher; a remote entry whose key matches no
            // EdgeToEdgeConfigKey value is skipped.
            remoteConfig.edgeToEdgeUiConfig.forEach { e ->
                EdgeToEdgeConfigKey.entries.find { it.value == e.key }?.let {
                    // a mock value of "0" forces the setting on, "1" forces it off
                    val configValue = when (mockService.getValue(it.value, null)) {
                        "0" -> true
                        "1" -> false
                        else -> e.value
                    }
                    edgeToEdgeConfig[it] = configValue
                }
            }
        }
    }

    /**
     * Refreshes the fetched remote config, and executes [block] if successful.
     */
    fun ifConfigRefreshSuccessfulAsync(block: () -> Unit) {
        // Returns at once; the fetch gets a 5000 ms timeout and the 3600-second minimum interval,
        // and block is dropped silently when the fetch reports failure.
        CoroutineScope(ioDispatcher).launch {
            val refreshSucceeded = remoteConfigRepository.fetchWithTimeout(
                timeout = REMOTE_CONFIG_TIMEOUT_MS,
                minimumFetchInterval = REMOTE_CONFIG_REFRESH_INTERVAL_SECONDS,
            )
            if (refreshSucceeded) {
                withContext(mainDispatcher) {
                    block()
                }
            }
        }
    }

    /**
     * Unlike ifConfigRefreshSuccessfulAsync, the fetch result is discarded and callback runs on
     * the main dispatcher whether or not the fetch succeeded.
     */
    fun refreshAsync(
        minimumFetchInterval: Long = REMOTE_CONFIG_REFRESH_INTERVAL_SECONDS,
        callback: (() -> Any?)? = null,
    ) {
        CoroutineScope(ioDispatcher).launch {
            remoteConfigRepository.fetchWithTimeout(
                timeout = REMOTE_CONFIG_TIMEOUT_MS,
                minimumFetchInterval = minimumFetchInterval,
            )
            withContext(mainDispatcher) {
                callback?.invoke()
            }
        }
    }

    /**
     * Each field starts from the remote search settings, and a mock key can override it. Several
     * fields also check terms acceptance at call time, which is why terms changes retrigger
     * updateConfigs.
     */
    private suspend fun updateSearchConfig() {
        val enabled = when (mockService.getInt(0, "searchEnable")) {
            0 -> remoteConfig.searchConfig.enabled
            1 -> false
            else -> true
        }
        // Mock 0 uses the remote engine list and any other value selects every SearchEngine entry.
        // Without accepted terms the remote path shrinks to Okaimono and Travel, while the debug
        // path ignores terms status.
        val servicesList = when (mockService.getInt(0, "searchServicesList")) {
            0 -> SearchServicesConfig.RemoteServicesConfig(remoteConfig.searchConfig.searchEngines)
            else -> SearchServicesConfig.Debug
        }.run {
            when (this) {
                is SearchServicesConfig.Debug -> SearchEngine.entries
                is SearchServicesConfig.RemoteServicesConfig -> if (termsStatusCacheReadOnly.isTermsAccepted()) {
                    this.servicesList
                } else {
                    listOf(SearchEngine.Okaimono, SearchEngine.Travel)
                }
            }
        }
        // An unset mock uses the remote interval; "3" and "24" pass through, and any other string,
        // such as "6", yields 1.
        val refreshHourInterval = when (mockService.getValue("searchContentRefresh", null)) {
            null -> remoteConfig.searchConfig.refreshHourInterval
            "3" -> 3
            "24" -> 24
            else -> 1
        }
        // Here "2" means on and "1" means off, the reverse of the edge-to-edge mock codes.
        val tutorialEnabled = when (mockService.getValue("searchTutorialEnabled", null)) {
            "2" -> true
            "1" -> false
            else -> remoteConfig.searchConfig.tutorialEnabled
        }
        // Mock "1" and "4" pick fixed URLs, "2" forces null and "3" reuses the flyer tab URL.
        // Otherwise the remote URL is used only once terms are accepted.
        val infoseekUrl = when (mockService.getValue("searchRefactorUse", null)) {
            "1" -> "https://stg-ads-media.websearch.example/ads-layout/newsapp"
            "4" -> "https://ads-media.websearch.example/ads-layout/newsapp"
            "2" -> null
            "3" -> remoteConfig.flyerTabConfig.url
            else -> if (termsStatusCacheReadOnly.isTermsAccepted()) {
                remoteConfig.searchConfig.infoseekUrl
            } else {
                null
            }
        }
        // Same codes as the tutorial mock; without an override the tab stays off until terms are
        // accepted.
        val selectionTabEnabled = when (mockService.getValue("searchSelectionTabEnabled", null)) {
            "2" -> true
            "1" -> false
            else -> if (termsStatusCacheReadOnly.isTermsAccepted()) {
                remoteConfig.searchConfig.selectionTabEnabled
            } else {
                false
            }
        }
        // urlPrefix and disclaimerLpUrl have no override and always come from the remote config.
        searchConfigInternal = SearchConfigInternal(
            isSearchEnabled = enabled,
            searchEngines = servicesList,
            refreshMinuteInterval = refreshHourInterval,
            tutorialEnabled = tutorialEnabled,
            urlPrefix = remoteConfig.searchConfig.urlPrefix,
            disclaimerLpUrl = remoteConfig.searchConfig.disclaimerLpUrl,
            infoseekUrl = infoseekUrl,
            selectionTabEnabled = selectionTabEnabled,
        )
    }

    companion object {
        private val TAG = AppConfigHolder::class.java.simpleName

        /** The app's holder (a singleton), for the static readers below. */
        @Volatile
        private var current: AppConfigHolder? = null

        /**
         * The current remote parameters for callers without an injected holder (GeoFenceUtil,
         * GeoSdkHelper, TrackingSlideNetwork); the defaults until the holder exists.
         */
        @JvmStatic
        val remoteParameters: RemoteParameters
            get() = current?.remoteConfig ?: RemoteParameters()
    }

    /**
     * Getters from here on read the mock service on every access, so a changed override applies on
     * the next read without an update pass; here "1" enables and "2" disables.
     */
    val luckyCoinHistoryRefactorEnabled: Boolean
        get() {
            return when (mockService.getValue("luckyCoinHistoryRefactorUse", null)) {
                "1" -> true
                "2" -> false
                else -> remoteConfig.luckyCoinHistoryRefactorEnabled
            }
        }
    val pointAdInfoEnabled: Boolean
        get() {
            // Any present value other than exactly "true", e.g. "TRUE", yields false; only an
            // absent mock falls back to remote.
            val mockValue = mockService.getValue("pointAdInfoEnabled", null)
            if (mockValue != null) {
                return when (mockValue) {
                    "true" -> true
                    else -> false
                }
            }
            return remoteConfig.pointAdInfoEnabled
        }
    /**
     * Same current value as remoteConfig, with no mock override.
     */
    fun getPointAdInfoText() = remoteConfigFlow.value.pointAdInfoText
    val useNewTos: Boolean
        get() {
            // 0 and any value other than 1 or 2 defer to the remote setting.
            return when (mockService.getInt(0, "newTosFlow")) {
                1 -> true
                2 -> false
                else -> remoteConfig.termsOfServiceConfig.useNewTos
            }
        }
    val useWebSdk: Boolean
        get() {
            // Mapping is inverted relative to useNewTos: 1 turns the web SDK off, 2 turns it on.
            return when (mockService.getInt(0, "apiLibrary")) {
                1 -> false
                2 -> true
                else -> remoteConfig.appConfigs.useWebSdk
            }
        }
    val useWebSdkShortsApi: Boolean
        get() = remoteConfig.appConfigs.useWebSdkShortsApi

    /**
     * The RA popup page; IdSdkHelper.injectRaCookie sets the session's "sid" cookie on its host.
     */
    val raPopupUrl: URL = URL(RA_POPUP_URL)
}

private const val REMOTE_CONFIG_TIMEOUT_MS = 5_000L

private const val RA_POPUP_URL = "https://ra.example/popup"
/**
 * ifConfigRefreshSuccessfulAsync always uses this; refreshAsync only uses it when the caller
 * passes no interval.
 */
private const val REMOTE_CONFIG_REFRESH_INTERVAL_SECONDS = 3600L
