/*
 * Sends stored ad logging records in a background work run and reports how it went. It gets the
 * service, DAO and config through the Hilt entry point, prunes rows older than the retention
 * cutoff, loads up to maxLoggingSize rows and splits them by guestMode into two API calls. Each
 * batch is deleted from the database only when its call returns a non-null response. Per-group
 * outcomes and action counts are built into strings that go into both a Firebase Analytics event
 * and the output Data. Any thrown error is recorded to Crashlytics and turns the run into a
 * failure.
 */
package jp.co.valvilio.slide.service.tracking

import android.content.Context
import android.os.Bundle
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import jp.co.valvilio.api.sps.slide.logging.model.type.LoggingAdsActionType
import jp.co.valvilio.api.sps.slide.logging.response.SlideLoggingAdsListResponse
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.database.dao.LoggingAdDao
import jp.co.valvilio.slide.database.entity.LoggingAdEntity

class SendAdTrackingWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        try {
            // The worker is not built by Hilt, so its dependencies are fetched from the singleton
            // component on each run.
            val hiltEntryPoint = EntryPointAccessors.fromApplication(
                applicationContext,
                SendAdTrackingEntryPoint::class.java,
            )
            val adTrackingService = hiltEntryPoint.getAdTrackingService()
            val adTrackingDao = hiltEntryPoint.getLoggingAdDao()

            // データ削除
            val loggingAdConfig =
                hiltEntryPoint.getAppConfigHolder().remoteConfig.loggingAdConfig
            // Retention is in seconds and has a floor of one day: an expires of 3600 becomes
            // 86400, while 172800 stays as is.
            val retentionPeriod = loggingAdConfig.expires.let {
                // 最小は1日
                if (it < 86400L) 86400L else it
            }
            // The cutoff is the current epoch second minus retention, so with retention 86400 the
            // cutoff falls one day back from now.
            adTrackingDao.deleteOlderThan(System.currentTimeMillis() / 1000 - retentionPeriod)

            val loggingAdEntities = adTrackingDao.getLimitedAds(loggingAdConfig.maxLoggingSize)
            // Counts cover every loaded row and are taken before sending, so they are reported
            // even when a send fails.
            val actionCountMap = loggingAdEntities
                .groupingBy { LoggingAdsActionType.of(it.actionType).actionString() }
                .eachCount()
            // ロギング広告データがブランクの場合Logging APIを実行する必要がないので何もせずに終了
            if (loggingAdEntities.isEmpty()) {
                // An empty load still succeeds with has_data false, and no API call or analytics
                // event is made.
                return Result.success(
                    Data.Builder()
                        .putBoolean("init", true)
                        .putBoolean("has_data", false)
                        .build(),
                )
            }

            // ロギング対象データを共有モードと非共有モードで分割
            val (guestData, userData) = loggingAdEntities.partition { it.guestMode }
            val apiGroups = StringBuilder()
            val apiResults = StringBuilder()

            // Stays true only if every attempted group got a non-null response, and a group with
            // no rows leaves it unchanged.
            var isAllSuccess = true
            // guest
            var guestResp: SlideLoggingAdsListResponse? = null
            if (guestData.isNotEmpty()) {
                guestResp = adTrackingService.sendLoggingAdList(true, guestData.map { LoggingAdEntity.toSlideLoggingAd(it) })
                // APIが成功した場合、送信済みのデータを削除する
                if (guestResp != null) {
                    val guestIds = guestData.toTypedArray()
                    // With a null response the rows are kept, so they are loaded again on a later
                    // run unless the age cutoff removes them first.
                    adTrackingDao.delete(guestIds)
                }
                isAllSuccess = isAllSuccess && (guestResp != null)
                "[guest]".let {
                    apiGroups.append(it)
                    // Appends the outcome and row count, e.g. "[true]3" for three guest rows whose
                    // call returned a response.
                    apiResults.append("[${guestResp != null}]${guestData.size}")
                }
            }
            // user
            var userResp: SlideLoggingAdsListResponse? = null
            if (userData.isNotEmpty()) {
                userResp = adTrackingService.sendLoggingAdList(false, userData.map { LoggingAdEntity.toSlideLoggingAd(it) })
                if (userResp != null) {
                    val userIds = userData.toTypedArray()
                    adTrackingDao.delete(userIds)
                }
                isAllSuccess = isAllSuccess && (userResp != null)
                "[user]".let {
                    apiGroups.append(it)
                    apiResults.append("[${userResp != null}]${userData.size}")
                }
            }
            actionCountMap.forEach {
                // Each action string and its count follows the group results in the same bracket
                // form.
                apiResults.append("[${it.key}]${it.value}")
            }

            // ロギング結果を共通ロギングに連携
            var dbCount = 0L
            mFirebaseAnalytics.logEvent(
                "tracking_batch",
                Bundle().apply {
                    putString(
                        FirebaseAnalytics.Param.ITEM_NAME,
                        tags.filter { it != SendAdTrackingWorker::class.java.name }
                            .reduce { acc, s -> acc + s },
                    )
                    putString(
                        FirebaseAnalytics.Param.ITEM_ID,
                        StringBuilder().apply {
                            // The ID starts with the loaded count or "failed" and gets "-db-" plus
                            // the remaining row count when any rows are left, so 5 sent with 2
                            // left gives "api-5-db-2".
                            append(if (isAllSuccess) "api-${loggingAdEntities.size}" else "failed")
                            dbCount = adTrackingDao.getRowCount()
                            // 最大同期サイズを超えたら、再度同期をかける
                            if (isAllSuccess && dbCount >= loggingAdConfig.maxLoggingSize) {
                                // Runs inside the Bundle build so that the row count read just
                                // above decides it, and only when every send succeeded and the
                                // remaining rows still reach maxLoggingSize.
                                adTrackingService.sendAdTracking()
                            }
                            if (dbCount > 0) {
                                append("-db-$dbCount")
                            }
                        }.toString(),
                    )
                },
            )

            // dbCount is the value read while the event was built, after the deletes.
            return Result.success(
                Data.Builder()
                    .putBoolean("init", true)
                    .putBoolean("has_data", true)
                    .putString("api", apiGroups.toString())
                    .putString("api_result", apiResults.toString())
                    .putLong("db_count", dbCount)
                    .build(),
            )
        } catch (e: Throwable) {
            // Any Throwable from the DAO, the API calls or the analytics step is recorded, and the
            // run ends as a failure rather than a retry.
            FirebaseCrashlytics.getInstance().recordException(e)
            return Result.failure()
        }
    }

    /**
     * Exposes the three singleton bindings the worker pulls at run time.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SendAdTrackingEntryPoint {
        fun getAdTrackingService(): AdTrackingService
        fun getLoggingAdDao(): LoggingAdDao
        fun getAppConfigHolder(): AppConfigHolder
    }

    /**
     * Created on first use, which is the analytics event in doWork.
     */
    private val mFirebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(appContext)
    }
}
