/*
 * Runs one of four operations picked by kind, and amount and target are used differently in each
 * one. Kinds 0 and 1 read at most amount of the oldest rows from a behavior or KPI logging table
 * through a prepared statement, turning each row into an entity and closing the statement
 * afterwards. Kind 2 creates a ShortsVideoOnDispose for a player. Kind 3 fills a
 * SlideAdModel.Builder from the web view activity's current state. Every kind other than 0, 1 and
 * 2 takes the builder branch.
 */
package unnamed

import androidx.media3.exoplayer.ExoPlayer
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import com.google.gson.reflect.TypeToken
import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.ads.model.LocalAdType
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdIncentiveModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.model.SlideAdStatusModel
import jp.co.valvilio.slide.common.ads.model.SlideAdUserActionModel
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingDao_Impl
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingEntity
import jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericKpiDao_Impl
import jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericKpiEntity
import jp.co.valvilio.slide.feature.shorts.ui.content.ShortsVideoOnDispose
import jp.co.valvilio.slide.webview.view.WebViewActivity3

/**
 * amount is the row LIMIT for kinds 0 and 1, the first ShortsVideoOnDispose argument for kind 2,
 * and the incentive amount for kind 3.
 */
class MultiCaseFunction1(
    val amount: Int,
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {
    // Builds the ad model for the web view screen (kind 3).
    constructor(target: WebViewActivity3, amount: Int) : this(amount, 3, target)

    /**
     * Returns a list for kinds 0 and 1, a ShortsVideoOnDispose for kind 2, and Unit otherwise.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val dao = target as GenericBehaviorLoggingDao_Impl
                val connection = value as SQLiteConnection
                // Oldest rows come first. With amount 50 and 80 stored rows, the 50 earliest
                // inserted rows are returned. With amount 0 the list is empty, and SQLite treats a
                // negative LIMIT as no limit.
                val sql = "SELECT * FROM GenericBehaviorLoggingTable ORDER BY insertionTime ASC LIMIT ?"
                val statement = connection.prepare(sql)
                val bindLimit = amount.toLong()
                val result = ArrayList<GenericBehaviorLoggingEntity>()
                try {
                    statement.bindLong(1, bindLimit)
                    val columnIndexId = SQLiteStatementUtil.c(statement, "id")
                    val columnIndexGenericBehaviorAction =
                        SQLiteStatementUtil.c(statement, "genericBehaviorAction")
                    val columnIndexInsertionTime =
                        SQLiteStatementUtil.c(statement, "insertionTime")
                    // Each step moves to the next row, and the loop ends when no rows are left.
                    while (statement.step()) {
                        // An SQL NULL id becomes a null id rather than 0.
                        val tmpId: Long?
                        if (statement.isNull(columnIndexId)) {
                            tmpId = null
                        } else {
                            tmpId = statement.getLong(columnIndexId)
                        }
                        val tmpGenericBehaviorActionRaw =
                            statement.Y(columnIndexGenericBehaviorAction)
                        val tmpGenericBehaviorAction =
                            dao.typeConverter.toGenericBehaviorAction(tmpGenericBehaviorActionRaw)
                        // A row whose action converts to null ends the whole read with
                        // IllegalStateException and discards the rows already collected; the
                        // finally block still closes the statement.
                        if (tmpGenericBehaviorAction == null) {
                            error(
                                "Expected NON-NULL 'jp.co.valvilio.api.sps.generic.tracking.model." +
                                    "GenericBehaviorAction', but it was NULL."
                            )
                        }
                        // insertionTime is read with no null check.
                        val tmpInsertionTime = statement.getLong(columnIndexInsertionTime)
                        result.add(
                            GenericBehaviorLoggingEntity(
                                id = tmpId,
                                genericBehaviorAction = tmpGenericBehaviorAction,
                                insertionTime = tmpInsertionTime,
                            ),
                        )
                    }
                } finally {
                    // The statement is closed here both on success and on any exception from
                    // binding, stepping or conversion.
                    statement.close()
                }
                result
            }

            1 -> {
                val dao = target as GenericKpiDao_Impl
                val connection = value as SQLiteConnection
                val sql = "SELECT * FROM GenericKpiLoggingTable ORDER BY insertionTime ASC LIMIT ?"
                val statement = connection.prepare(sql)
                val bindLimit = amount.toLong()
                val result = ArrayList<GenericKpiEntity>()
                try {
                    statement.bindLong(1, bindLimit)
                    val columnIndexId = SQLiteStatementUtil.c(statement, "id")
                    val columnIndexGenericTrackingKpi =
                        SQLiteStatementUtil.c(statement, "genericTrackingKpi")
                    val columnIndexInsertionTime =
                        SQLiteStatementUtil.c(statement, "insertionTime")
                    while (statement.step()) {
                        val tmpId: Long?
                        if (statement.isNull(columnIndexId)) {
                            tmpId = null
                        } else {
                            tmpId = statement.getLong(columnIndexId)
                        }
                        // A NULL KPI column skips Gson and goes straight to the null check below.
                        val tmpGenericTrackingKpiRaw: String?
                        if (statement.isNull(columnIndexGenericTrackingKpi)) {
                            tmpGenericTrackingKpiRaw = null
                        } else {
                            tmpGenericTrackingKpiRaw = statement.Y(columnIndexGenericTrackingKpi)
                        }
                        val converter = dao.typeConverter
                        // The stored column holds the KPI as JSON.
                        val tmpGenericTrackingKpi: GenericTrackingKpi? =
                            if (tmpGenericTrackingKpiRaw != null) {
                                // The anonymous TypeToken subclass carries the GenericTrackingKpi
                                // type to Gson.
                                val type = object : TypeToken<GenericTrackingKpi>() {}.type
                                converter.gson.fromJson<GenericTrackingKpi>(tmpGenericTrackingKpiRaw, type)
                            } else {
                                null
                            }
                        // Either a NULL column or JSON that Gson parses to null stops the read
                        // with IllegalStateException.
                        if (tmpGenericTrackingKpi == null) {
                            error(
                                "Expected NON-NULL 'jp.co.valvilio.api.sps.generic.tracking.model." +
                                    "GenericTrackingKpi', but it was NULL."
                            )
                        }
                        val tmpInsertionTime = statement.getLong(columnIndexInsertionTime)
                        result.add(
                            GenericKpiEntity(
                                id = tmpId,
                                genericTrackingKpi = tmpGenericTrackingKpi,
                                insertionTime = tmpInsertionTime,
                            ),
                        )
                    }
                } finally {
                    statement.close()
                }
                result
            }

            2 -> {
                // The value argument is ignored here, and the new object is returned as the
                // result.
                ShortsVideoOnDispose(
                    amount,
                    target as ExoPlayer,
                )
            }

            else -> {
                (target as WebViewActivity3).let { activity ->
                    (value as SlideAdModel.Builder).apply {
                        // setGenericId is called only when shortsPointAdId is non-null, so
                        // otherwise the builder's generic id is left untouched.
                        activity.shortsPointAdId?.let { setGenericId(it) }
                        // The incentive flag is amount > 0: amount 0 gives (false, 0), amount 10
                        // gives (true, 10), and a negative amount gives false with that negative
                        // value.
                        setAdDetail(
                            SlideAdDetailModel(
                                lpUrl = activity.lpUrl,
                                incentive = SlideAdIncentiveModel(amount > 0, amount),
                            ),
                        )
                        setAdId(activity.targetAdId)
                        setAdFilterType(AdFilterType.NONE)
                        setLocalAdType(LocalAdType.RUNA_WEB_CARD)
                        // canClickDescription takes isLoadingFinished as it stands when invoke
                        // runs.
                        setAdStatus(
                            SlideAdStatusModel(
                                userActionModel =
                                    SlideAdUserActionModel(
                                        canClickDescription = activity.isLoadingFinished,
                                    ),
                            ),
                        )
                    }
                }
                // The builder is changed in place, and the branch itself returns Unit.
                Unit
            }
        }
}
