/*
 * Supplies client-side ads to the content list from remote config held by AppConfigHolder.
 * Construction copies the Adfuri client configs and the Runa banner and card placements, then
 * calls refresh. At most once per interval, refresh asks the holder to refresh and copies both
 * sets again when that succeeds. applyAds passes the cached placements to RunaAdRepo for
 * insertion. getOrCreateWebView, findWebView and clear create, look up and release the web views
 * that RunaAdRepo stores under its "index-url" key.
 */
package jp.co.valvilio.slide.service.content

import android.content.Context
import android.os.Build
import java.util.TimeZone
import javax.inject.Inject
import jp.co.valvilio.slide.common.ads.model.LocalAdType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.remoteconfig.model.config.LocalAdClientConfig
import jp.co.valvilio.slide.common.remoteconfig.model.config.RunaBannerPlacementData
import jp.co.valvilio.slide.common.remoteconfig.model.config.RunaCardPlacementData
import jp.co.valvilio.slide.service.ad.runa.RunaAdRepo
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import timber.log.Timber

class LocalAdServiceImpl @Inject constructor(
    private val runaAdRepo: RunaAdRepo,
    private val appConfigHolder: AppConfigHolder
) : LocalAdService {

    companion object {
        val TAG = LocalAdService::class.java.simpleName
        val ADFURI_LOG = "Adfuri"
        /**
         * 60 * 1000 * 3 = 180,000 ms, which is three minutes.
         */
        const val REFRESH_INTERVAL_MS = 60 * 1000 * 3
        val TIME_ZONE_APP: TimeZone = TimeZone.getTimeZone("Asia/Tokyo")
    }

    /**
     * Starting at 0 lets the first refresh pass the interval check, since 0 + 180,000 is far below
     * any current epoch time.
     */
    private var lastRefreshTime: Long = 0
    /**
     * Android versions are always named from older to newer in increasing numerical order
     */
    private val androidVersion = Build.VERSION.SDK_INT
    /**
     * App version compared against the client app version ranges
     */
    private val appVersion = 199

    /**
     * Replaced by the kill-switch flag each time the Adfuri configs are copied.
     */
    private var adfuriAdsEnabled = true
    private var bannerPlacements = listOf<RunaBannerPlacementData>()
    private var cardPlacements = listOf<RunaCardPlacementData>()

    /**
     * Maintains a map of all local client configurations using the key clientId
     */
    private var localAdfuriClientConfigsMap: Map<Long, LocalAdClientConfig> = mutableMapOf()

    /**
     * The configs are copied synchronously before refresh runs, so applyAds can work with whatever
     * the holder already had, even before any async refresh finishes.
     */
    init {
        setAdfuriAdsFirebaseConfigs()
        setRunaAdsFirebaseConfigs()
        refresh()
    }

    /**
     * Set adfuri ad config variables
     */
    private fun setAdfuriAdsFirebaseConfigs() {
        appConfigHolder.remoteConfig.adfuriAdsEnabled
        // isAdfuriEnabled reports this kill-switch value unchanged.
        adfuriAdsEnabled = appConfigHolder.remoteConfig.adfuriAdsInternalKillSwitchEnabled
        val localAdClientConfigs = appConfigHolder.remoteConfig.adfuriAdsConfig.localAdClientConfigs
        // A fresh map is built and assigned only at the end, so the previous map stays in place
        // until the new one is complete; for a duplicate clientId, the last valid config wins.
        val configsMap = mutableMapOf<Long, LocalAdClientConfig>()
        for (config in localAdClientConfigs) {
            // A null entry logs here and then also falls through to the skip warning below with
            // clientId=null; only valid configs reach continue.
            if (config == null) {
                Timber.tag(TAG)
                Timber.w("[Invalid $ADFURI_LOG Client] LocalAdClientConfig cannot be null.")
            } else if (isLocalAdClientConfigValid(config)) {
                configsMap[config.clientId] = config
                continue
            }
            Timber.tag(TAG)
            Timber.w("$ADFURI_LOG Client configs are invalid or conditions to deliver ad were not met in this phone. Skipping clientId=${config?.clientId}")
        }
        localAdfuriClientConfigsMap = configsMap
    }

    /**
     * Checks the client config and whether this device and app version may deliver its ads
     */
    private fun isLocalAdClientConfigValid(config: LocalAdClientConfig): Boolean {
        // Positions and spacing must be at least 1; a value of 0 or below rejects the whole
        // client.
        if (config.firstPosition <= 0) {
            Timber.tag(TAG)
            Timber.w("[Invalid $ADFURI_LOG Client][clientId=${config.clientId}] You cannot set a first position ad less than one.")
            return false
        }
        if (config.spacing <= 0) {
            Timber.tag(TAG)
            Timber.w("[Invalid $ADFURI_LOG Client][clientId=${config.clientId}] You cannot set a spacing of ad less than one.")
            return false
        }
        // A max of -1 means no upper bound, so only a real max smaller than min is rejected.
        if (config.androidVersion.max != -1 && config.androidVersion.max < config.androidVersion.min) {
            Timber.tag(TAG)
            Timber.w("[Invalid $ADFURI_LOG Client][clientId=${config.clientId}] You cannot set an android max version that is smaller than android min version. (Excluding android max version = -1)")
            return false
        }
        if (config.appVersion.max != -1 && config.appVersion.max < config.appVersion.min) {
            Timber.tag(TAG)
            Timber.w("[Invalid $ADFURI_LOG Client][clientId=${config.clientId}] You cannot set an app max version that is smaller than app min version. (Excluding app max version = -1)")
            return false
        }

        Timber.tag(TAG)
        Timber.d(
            "Comparing for client clientId=${config.clientId}. AndroidVersion=$androidVersion" +
                ", clientMinAndroidVersion=${config.androidVersion.min}" +
                ", clientMaxAndroidVersion=${config.androidVersion.max}" +
                ", clientAndroidBlackListContainsThisVer=${config.androidVersion.blacklist.contains(androidVersion)}"
        )
        // A max version of -1 means there is no upper bound
        val androidVersionSupported = if (config.androidVersion.max == -1) {
            // With min=26, max=-1 and blacklist=[28], SDK 29 passes and SDK 28 fails, because the
            // blacklist overrides the range.
            androidVersion >= config.androidVersion.min && !config.androidVersion.blacklist.contains(androidVersion)
        } else {
            androidVersion >= config.androidVersion.min && config.androidVersion.max >= androidVersion &&
                !config.androidVersion.blacklist.contains(androidVersion)
        }
        if (!androidVersionSupported) {
            Timber.tag(TAG)
            Timber.w("[Invalid $ADFURI_LOG Client][clientId=${config.clientId}] for androidVersion=$androidVersion")
            return false
        }

        Timber.tag(TAG)
        Timber.d(
            "Comparing for client clientId=${config.clientId}. AppVersion=$appVersion" +
                ", clientMinAppVersion=${config.appVersion.min}" +
                ", clientMaxAppVersion=${config.appVersion.max}" +
                ", clientAppBlackListContainsThis=${config.appVersion.blacklist.contains(appVersion)}"
        )
        // Same rule for app version 199: min=150 with max=198 rejects it, while max=-1 accepts it
        // unless 199 is blacklisted.
        val appVersionSupported = if (config.appVersion.max == -1) {
            appVersion >= config.appVersion.min && !config.appVersion.blacklist.contains(appVersion)
        } else {
            appVersion >= config.appVersion.min && config.appVersion.max >= appVersion &&
                !config.appVersion.blacklist.contains(appVersion)
        }
        if (!appVersionSupported) {
            Timber.tag(TAG)
            Timber.w("[Invalid $ADFURI_LOG Client][clientId=${config.clientId}] for appVersion=$appVersion")
            return false
        }
        return true
    }

    /**
     * Set runa ad config variables
     */
    private fun setRunaAdsFirebaseConfigs() {
        // lazy { }.value evaluates at once, so every call reads the current runaAdConfig.
        val runaAdConfig = lazy { appConfigHolder.remoteConfig.runaAdConfig }.value

        // A missing list becomes empty and null entries are dropped, so RunaAdRepo only receives
        // non-null placements.
        bannerPlacements = runaAdConfig.bannerPlacements?.filterNotNull() ?: emptyList()
        cardPlacements = runaAdConfig.cardPlacements?.filterNotNull() ?: emptyList()
    }

    /**
     * Refreshes the remote config at most once per [REFRESH_INTERVAL_MS]
     */
    override fun refresh() {
        val now = System.currentTimeMillis()
        // With a last refresh at t=1,000,000, calls return here until t=1,180,000.
        if (lastRefreshTime + REFRESH_INTERVAL_MS > now) return

        // The block runs only when the holder reports a successful refresh, and it re-copies both
        // config sets.
        appConfigHolder.ifConfigRefreshSuccessfulAsync {
            setAdfuriAdsFirebaseConfigs()
            setRunaAdsFirebaseConfigs()
        }
        // Set unconditionally after the request, so a refresh that does not succeed still holds
        // off the next attempt for the full interval.
        lastRefreshTime = now
    }

    /**
     * Mutates and returns originalList, inserting cards first and then banners, using the
     * placements from the latest copy.
     */
    override fun applyAds(originalList: MutableList<SlideAdModel>): List<SlideAdModel> =
        runaAdRepo.insertAds(originalList, bannerPlacements, cardPlacements)

    override fun clear() {
        // Locks on the repo instance, so every web view is released before the map is emptied.
        synchronized(runaAdRepo) {
            runaAdRepo.webViews.values.forEach { it.release() }
            runaAdRepo.webViews.clear()
        }
    }

    override fun isAdfuriEnabled(): Boolean = adfuriAdsEnabled

    /**
     * Returns the stored view for this index and URL when there is one; otherwise it builds a
     * view, starts loading and stores it. A null landingPageUrl returns null and stores nothing.
     */
    override fun getOrCreateWebView(context: Context, index: Int, slideAdModel: SlideAdModel): RunaWebView? = runaAdRepo.getWebView(index, slideAdModel) ?: run {
        // Card ads always fill the height; banners fill it only when the config gave a height
        // above zero.
        RunaWebView(context, fillHeight = (slideAdModel.localAdHeight > 0) || (slideAdModel.localAdType.name == LocalAdType.RUNA_WEB_CARD.name))
            .apply {
                slideAdModel.adDetail.landingPageUrl?.let {
                    val pos = index
                    loadUrl(pos, it)
                    // This key mirrors RunaAdRepo.getWebView, so later calls with the same index
                    // and URL reuse this view instead of creating another.
                    runaAdRepo.webViews["$pos-$it"] = this
                } ?: return null
            }
    }

    /**
     * Lookup only: returns null instead of creating a view when none is stored.
     */
    override fun findWebView(position: Int, slideAdModel: SlideAdModel): RunaWebView? = runaAdRepo.getWebView(position, slideAdModel)
}
