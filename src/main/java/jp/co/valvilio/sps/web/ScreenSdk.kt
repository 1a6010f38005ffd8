package jp.co.valvilio.sps.web

import android.content.Context
import jp.co.valvilio.sps.web.api.DeliveryType
import jp.co.valvilio.sps.web.di.SdkDependencyContainer
import jp.co.valvilio.sps.web.model.ads.AdRequestData
import jp.co.valvilio.sps.web.model.ads.GenericAd
import jp.co.valvilio.sps.web.model.ads.LockAdLabelType
import jp.co.valvilio.sps.web.model.ads.LockAdModel
import jp.co.valvilio.sps.web.model.config.UrlValidationType
import jp.co.valvilio.sps.web.model.tracking.kpi.KpiTrackingRequestBody
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScreenSdk : CoreSdk() {

    /**
     * Whether a landing page stays in the SDK's web view: true when the URL matches an entry of the
     * remote URL whitelist; any other page opens outside the app.
     */
    fun isExcludedUri(url: String): Boolean = getSpsConfig().urlValidationList.any { config ->
        when (config.type) {
            UrlValidationType.STARTS -> url.startsWith(config.value)
            UrlValidationType.CONTAINS -> url.contains(config.value)
            UrlValidationType.REGEX -> config.value.toRegex().matches(url)
            UrlValidationType.UNKNOWN -> false
        }
    }

    /** Posts one KPI event of the SDK's screens. */
    suspend fun postKpiTracking(kpiTrackingRequestBody: KpiTrackingRequestBody) {
        logKpi(arrayListOf(kpiTrackingRequestBody))
    }

    /** Posts one KPI event in the background; a failure is only printed. */
    fun sendKpiTracking(kpiTrackingRequestBody: KpiTrackingRequestBody) {
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, t -> println(t.stackTraceToString()) }) {
            postKpiTracking(kpiTrackingRequestBody)
        }
    }

    /** The lock screen's recommended ad. */
    internal suspend fun fetchLockOsusumeAd(adRequestData: AdRequestData): LockAdModel =
        getSingleAd(adRequestData, DeliveryType.Default).toLockAdModel()

    /** The widget's recommended ad: the same single-ad delivery (the widget differs in its KPI screen). */
    internal suspend fun fetchWidgetOsusumeAd(adRequestData: AdRequestData): LockAdModel =
        getSingleAd(adRequestData, DeliveryType.Default).toLockAdModel()

    private fun GenericAd.toLockAdModel(): LockAdModel {
        val points = templateData.pointValue ?: 0
        return LockAdModel(
            id = id,
            linkUrl = templateData.linkUrl ?: "",
            pointValue = points,
            imageUrl = templateData.imageUrl ?: "",
            labelType = if (points > 0) LockAdLabelType.POINT else LockAdLabelType.TEXT,
            label = templateData.label,
            title = templateData.title ?: "",
            body = templateData.body,
            like = templateData.like,
            likeCount = templateData.likeCount ?: 0,
            serverTracking = serverTracking,
        )
    }

    companion object {
        val INSTANCE: ScreenSdk by lazy { ScreenSdk() }

        lateinit var appContext: Context
            private set

        /** What the SDK's own screens share: dispatchers and the image download. */
        internal val sdkDependencyContainer by lazy { SdkDependencyContainer(appContext) }

        /**
         * Synchronized so two concurrent calls cannot both pass the check and both set appContext.
         */
        @Synchronized
        internal fun init(context: Context) {
            // Only one initialization is allowed; a second call throws.
            if (this::appContext.isInitialized) {
                throw IllegalStateException("Screen SDK has already been initialized")
            }
            appContext = context
        }
    }
}
