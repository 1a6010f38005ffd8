package jp.tjkapp.adfurikunsdk.moviereward

import android.app.Activity
import android.os.Bundle
import java.util.UUID

/**
 * What every ad network's worker of the app-open ad (AppOpenAdWorker) shares: the network's key and name, its
 * settings from getinfo ([mOptions]), the ad's app id, the ids that tie a load and its impression to their events,
 * and the play state. A subclass loads in [load] and shows in [play].
 */
abstract class AdNetworkWorkerCommon {
    abstract val adNetworkKey: String
    abstract val adNetworkName: String

    @JvmName("adNetworkKeyOf")
    fun getAdNetworkKey(): String = adNetworkKey

    @JvmName("adNetworkNameOf")
    fun getAdNetworkName(): String = adNetworkName

    var mAdInfoDetail: AdInfoDetail? = null

    /** The network's settings from getinfo (app id, placement and unit ids). */
    var mOptions: Bundle? = null
    var mOriginalAdNetworkName: String? = null

    var appId: String = ""
    val mAppId: String get() = appId
    var userAgent: String = ""
    var adType: Int = 0

    var mSdkVersion = ""
    /** The network's own test mode for this ad; nothing turns it on (the SDK-wide switch is AdfurikunSdk's). */
    var mIsTestMode = false
    var mIsSdkInitialized = false
    var mIsPlaying = false
    var mIsFailedPlaying = false

    /** The id of the current load, and the one of the load whose ad was shown (its close event names it). */
    var mLookupId: String? = null
    var mImpressionLookupId: String? = null

    /** The app's parameters of the current play, for the play's events. */
    var customParams: Map<String, Any?>? = null

    abstract fun initWorker()
    abstract fun isPrepared(): Boolean
    abstract fun isProvideTestMode(): Boolean

    /** Whether the settings hold what the network needs; a worker without the check accepts any settings. */
    open fun isCheckParams(options: Bundle?): Boolean = true

    open fun isSdkInitialized(): Boolean = mIsSdkInitialized

    fun logPrefix(): String = "$adNetworkName($adNetworkKey)"

    /** Takes the network's entry of getinfo: its settings. */
    fun initCommon(adInfoDetail: AdInfoDetail?) {
        mOptions = adInfoDetail?.convertParamToBundle()
        mOriginalAdNetworkName = adNetworkName
    }

    fun createLookupId() {
        mLookupId = UUID.randomUUID().toString()
    }

    open fun load() {
    }

    fun preload() {
        load()
    }

    open fun play() {
    }

    /** Plays over the app's [activity]: the network shows its ad over the SDK's current activity. */
    fun play(activity: Activity) {
        AdfurikunSdk.currentActivity = activity
        play()
    }

    /** The ad has started to show. */
    fun sendPlayStart() {
        LogUtil.debug("adfurikun", "${logPrefix()}: play start lookup:$mImpressionLookupId")
    }

    /** The ad has been watched to its end (an app-open ad earns nothing by it). */
    fun notifyPlayFinish() {
        mIsPlaying = false
        LogUtil.debug("adfurikun", "${logPrefix()}: play finish lookup:$mImpressionLookupId")
    }

    open fun destroy() {
        mIsPlaying = false
        mOptions = null
    }

    companion object {
        /** Whether the network's SDK is in the app: its entry class [libraryPath] can be loaded. */
        @JvmStatic
        fun isEnable(adNetworkKey: String, libraryPath: String): Boolean = try {
            libraryPath.isNotBlank() && Class.forName(libraryPath) != null
        } catch (e: ClassNotFoundException) {
            LogUtil.debug("adfurikun", "$adNetworkKey: $libraryPath is not in the app")
            false
        }
    }
}
