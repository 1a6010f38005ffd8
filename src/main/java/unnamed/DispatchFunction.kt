/*
 * Runs one of thirty behaviours, picked by kind: one branch for each kind from 0 to 28, and every
 * other kind falls to the final branch. The target and kind are fixed when the object is built,
 * and the argument is passed to each invoke call. Each branch casts both values to the types it
 * expects and returns Unit, an updated model, a new view or intent, or a list of rows read from
 * the database. Branches share no state. If the runtime types of target or argument do not match
 * the chosen kind, the call throws a ClassCastException.
 */
package unnamed

import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
// import androidx.compose.runtime.internal.ComposableLambdaKt  // not in this build
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
// import androidx.navigation.fragment.FragmentNavigator  // not in this build
import androidx.room.CoroutinesRoom
// import androidx.room.util.DBUtil  // not in this build
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
// import coil.disk.DiskLruCache  // not in this build
// import com.inmobi.media.Bh  // not in this build
// import com.inmobi.media.I2  // not in this build
// import com.inmobi.media.La  // not in this build
import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction
import jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.common.InAppReviewHelper
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.model.SlideAdUserActionModel
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.deeplink.DeepLinkHandlerActivity
import jp.co.valvilio.slide.common.remoteconfig.model.config.HeaderPlacementData
import jp.co.valvilio.slide.common.setting.MaintenanceModel
import jp.co.valvilio.slide.common.tracking.TrackingActionType
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingDao_Impl
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingEntity
import jp.co.valvilio.slide.common.user.model.SlideLuckyCoinStatusResponseModel
import jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericKpiDao_Impl
import jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericKpiEntity
import jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericTrackingKpiTypeConverter
// import jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericTrackingKpiTypeToken  // not in this build
import jp.co.valvilio.slide.data.announcements.domain.model.Announcement
import jp.co.valvilio.slide.database.dao.AppDataDao_Impl
import jp.co.valvilio.slide.database.entity.SlideAdLocalEngageEntity
import jp.co.valvilio.slide.database.entity.SlideUserAccountStatusDataEntity
import jp.co.valvilio.slide.database.entity.UserEntity
import jp.co.valvilio.slide.database.entity.UserRakutenLoggedInEntity
import jp.co.valvilio.slide.debug.debugapp.tracking.GenericBehaviorTrackingEventLogActivity
// import jp.co.valvilio.slide.debug.debugapp.tracking.ItemsDefault1  // not in this build
// import jp.co.valvilio.slide.debug.debugapp.tracking.ItemsDefault3  // not in this build
// import jp.co.valvilio.slide.debug.debugapp.tracking.ItemsDefault4  // not in this build
import jp.co.valvilio.slide.feature.announcements.navigation.AnnouncementDetails
import jp.co.valvilio.slide.feature.appdriver.AppDriverActivity
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinViewModel
import jp.co.valvilio.slide.service.maintenance.MaintenanceActivityV2
// import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorkerCommon  // not in this build
// import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunAppOpenAd  // not in this build
// import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunJSTagView  // not in this build
// import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunLightAdBase  // not in this build
// import jp.tjkapp.adfurikunsdk.moviereward.BaseMediatorCommon  // not in this build
import jp.tjkapp.adfurikunsdk.moviereward.LogUtil
// import jp.tjkapp.adfurikunsdk.moviereward.MediatorCommon  // not in this build
// import kotlin.jvm.functions.Function1  // kotlin.Function1 is the function type callers pass on
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Ref
// import kotlin.collections.AbstractCollection  // not in this build
// import kotlin.collections.AbstractMap  // not in this build
// import kotlin.text.`MatcherMatchResult$groups$1`  // not in this build
// import kotlinx.coroutines.channels.BroadcastKt  // not in this build
import kotlinx.coroutines.channels.ReceiveChannel
// import kotlinx.coroutines.future.FutureKt  // not in this build
import timber.log.Timber

/**
 * Single-argument callback that runs one of several behaviours, selected by [kind],
 * against the captured [target].
 */
class DispatchFunction(
    val target: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * The casts use plain as, so a null target or argument throws unless the cast type is
     * nullable. Only kind 23 (Void?) and kind 25 (the status model) accept a null argument.
     */
    override fun invoke(o: Any?): Any? {
        val z = false
        return when (kind) {
            0 -> AbstractCollection.a(target as AbstractCollection<*>, o)
            1 -> AbstractMap.a(target as AbstractMap<*, *>, o as Map.Entry<*, *>)
            2 -> {
                val b1 = target as Boolean
                val model = o as SlideAdUserActionModel
                val r = AdViewModel.TAG
                // Kind 2 uses the Boolean captured at construction, so every call applies the same
                // delivery value.
                model.copy(delivery = b1)
            }
            3 -> {
                val entity = target as SlideAdLocalEngageEntity
                val model = o as SlideAdUserActionModel
                val r = AdViewModel.TAG
                // The result takes its engagement value from the captured entity; the other fields
                // come from the incoming model through copy.
                model.copy(engagement = entity.engagement)
            }
            4 -> {
                val data = target as HeaderPlacementData
                val builder = o as SlideAdModel.Builder
                val r = AdViewModel.TAG
                // The builder is changed in place and nothing is returned, so the caller must keep
                // using the same builder instance.
                builder.localAdWebViewData = data.webViewData
                Unit
            }
            5 -> {
                val ref = target as Ref.BooleanRef
                val model = o as SlideAdUserActionModel
                // Unlike kind 2, this reads ref.element when the callback runs, so it sees any
                // change made to the ref after construction.
                model.copy(delivery = ref.element)
            }
            6 -> {
                val ad = target as AdfurikunAppOpenAd
                val s = o as String
                val companion = AdfurikunAppOpenAd.Companion
                ad.l = s
                Unit
            }
            7 -> {
                val view = target as AdfurikunJSTagView
                val s = o as String
                val companion = AdfurikunJSTagView.Companion
                val b1 = view.b
                // The listener may be null; in that case only the log line below runs.
                b1?.onAdLoadError(s)
                LogUtil.Companion.d("adfurikun/JSTagView", "Ad Load Error " + view.g)
                Unit
            }
            8 -> {
                val base = target as AdfurikunLightAdBase
                val s = o as String
                val companion = AdfurikunLightAdBase.Companion_2
                base.i = s
                Unit
            }
            9 -> {
                val announcement = target as Announcement
                val context = o as Context
                // A new WebView is created on each call with the given context. loadUrl starts
                // loading asynchronously, so the view is returned before the page has loaded.
                val view = WebView(context)
                view.loadUrl(announcement.url)
                view
            }
            10 -> {
                val controller = target as NavHostController
                val announcement = o as Announcement
                // The announcement is passed as the destination route, so the details screen
                // receives it through the navigation arguments.
                controller.navigate(AnnouncementDetails(announcement))
                Unit
            }
            11 -> {
                val impl = target as AppDataDao_Impl
                val connection = o as SQLiteConnection
                val p = AppDataDao_Impl.Companion
                // All three entities get entityId 1 before they are written.
                val entity = UserEntity()
                entity.entityId = 1
                val entity1 = UserRakutenLoggedInEntity()
                entity1.entityId = 1
                val entity2 = SlideUserAccountStatusDataEntity()
                entity2.entityId = 1
                // Each performBlocking call runs its write as not read-only and inside a
                // transaction. The three calls each open their own transaction and run one after
                // another in this order, and their results are converted to Long and discarded.
                val a1 = impl.database
                (performBlocking(a1, false, true, UserEntityWriteFunction(impl, entity, 1)) as Number).toLong()
                (performBlocking(a1, false, true, AppDataDaoFunction(impl, entity1, 1)) as Number).toLong()
                (performBlocking(a1, false, true, AppDataUpdateLambda(impl, entity2, 1)) as Number).toLong()
                Unit
            }
            12 -> {
                val activity = target as AppDriverActivity
                val uri = o as Uri
                // Only builds and returns the intent; the caller must start it.
                DeepLinkHandlerActivity.Companion.getDeepLinkHandlerActivityIntent(activity, uri)
            }
            13 -> {
                val common = target as BaseMediatorCommon
                val s = o as String
                val companion = BaseMediatorCommon.Companion
                common.C = s
                Unit
            }
            14 -> Bh.a(target as Set<*>, o as com.inmobi.media.m4)
            15 -> BroadcastKt.a(target as ReceiveChannel<*>, o as Throwable)
            16 -> CoroutinesRoom.Companion.a(target as Callable<*>, o as SQLiteConnection)
            17 -> {
                val cache = target as DiskLruCache
                val e = o as IOException
                cache.k = true
                Unit
            }
            18 -> {
                val navigator = target as FragmentNavigator
                val entry = o as NavBackStackEntry
                val k = FragmentNavigator.k
                // Returns a new LifecycleEventDispatcher built with kind 1 over the navigator and
                // the back-stack entry.
                LifecycleEventDispatcher(1, navigator, entry)
            }
            19 -> FutureKt.a(target as CompletableFuture<*>, o as Throwable)
            20 -> {
                val impl = target as GenericBehaviorLoggingDao_Impl
                val connection = o as SQLiteConnection
                val e = GenericBehaviorLoggingDao_Impl.companion
                // Reads every row of the behaviour log table; an empty table gives an empty list.
                val statement: SQLiteStatement = connection.prepare("SELECT * FROM GenericBehaviorLoggingTable")
                val list: ArrayList<GenericBehaviorLoggingEntity>
                try {
                    // Column indices are looked up by name once before the loop, and
                    // getColumnIndexOrThrow throws if a column is missing.
                    val c = getColumnIndexOrThrow(statement, "id")
                    val c1 = getColumnIndexOrThrow(statement, "genericBehaviorAction")
                    val c2 = getColumnIndexOrThrow(statement, "insertionTime")
                    list = ArrayList()
                    // step returns true for each row and false once the rows run out.
                    while (statement.step()) {
                        // A NULL id is kept as null rather than read as 0.
                        val l: Long? = if (statement.isNull(c)) null else statement.getLong(c)
                        val s = statement.getText(c1)
                        // If the converter returns null for a row, the whole read stops with an
                        // IllegalStateException and no partial list is returned.
                        val action: GenericBehaviorAction = impl.typeConverter.toGenericBehaviorAction(s)
                            ?: throw IllegalStateException("Expected NON-NULL 'jp.co.valvilio.api.sps.generic.tracking.model.GenericBehaviorAction', but it was NULL.")
                        val l1 = statement.getLong(c2)
                        list.add(GenericBehaviorLoggingEntity(l, action, l1))
                    }
                } finally {
                    // The finally block closes the statement even when a lookup or conversion
                    // throws.
                    statement.close()
                }
                list
            }
            21 -> {
                val activity = target as GenericBehaviorTrackingEventLogActivity
                val scope = o as LazyListScope
                // The item count comes from this list at the moment the lambda runs, so the items
                // shown match its size at that time.
                val list = GenericBehaviorTrackingEventLogActivity.eventListOf(activity)
                val f = ItemsDefault1.INSTANCE
                // Passing null as the key makes each item keyed by its position, so reordering the
                // list does not keep item state with its row.
                scope.items(list.size, null,
                    ItemsDefault3(f, list),
                    ComposableLambdaKt.composableLambdaInstance(-632812321, true,
                        ItemsDefault4(list)) as Function4<*, *, *, *, *>)
                Unit
            }
            22 -> {
                val impl = target as GenericKpiDao_Impl
                val connection = o as SQLiteConnection
                val e = GenericKpiDao_Impl.companion
                // Reads every row of the KPI log table in the same way as kind 20, but decodes
                // each row's KPI column from JSON.
                val statement: SQLiteStatement = connection.prepare("SELECT * FROM GenericKpiLoggingTable")
                val list: ArrayList<GenericKpiEntity>
                try {
                    val c = getColumnIndexOrThrow(statement, "id")
                    val c1 = getColumnIndexOrThrow(statement, "genericTrackingKpi")
                    val c2 = getColumnIndexOrThrow(statement, "insertionTime")
                    list = ArrayList()
                    while (statement.step()) {
                        val l: Long? = if (statement.isNull(c)) null else statement.getLong(c)
                        // Unlike kind 20, this column is checked for NULL first, so a NULL column
                        // gives a null KPI here instead of being passed to the converter.
                        val s: String? = if (statement.isNull(c1)) null else statement.getText(c1)
                        val c3: GenericTrackingKpiTypeConverter = impl.typeConverter
                        val kpi: GenericTrackingKpi? = if (s != null) {
                            // The type token gives Gson the full generic type of
                            // GenericTrackingKpi for decoding.
                            val type1: Type = GenericTrackingKpiTypeToken().type
                            // Gson returns null for the JSON text null, and that case also reaches
                            // the throw below.
                            c3.gson.fromJson(s, type1) as GenericTrackingKpi?
                        } else {
                            null
                        }
                        // A missing KPI, whether from a NULL column or JSON null, stops the whole
                        // read with an IllegalStateException.
                        val nonNullKpi: GenericTrackingKpi = kpi
                            ?: throw IllegalStateException("Expected NON-NULL 'jp.co.valvilio.api.sps.generic.tracking.model.GenericTrackingKpi', but it was NULL.")
                        val l1 = statement.getLong(c2)
                        list.add(GenericKpiEntity(l, nonNullKpi, l1))
                    }
                } finally {
                    // The statement is closed even if decoding throws.
                    statement.close()
                }
                list
            }
            23 -> {
                val helper = target as InAppReviewHelper
                val v = o as Void?
                Timber.d("review flow success")
                // Records the review request as a SCREEN action so it appears in ad tracking.
                helper.adTrackingService.trackAction(TrackingActionType.SCREEN, "InAppReview", "InAppReview_request")
                Unit
            }
            24 -> La.a(target as La, o as I2)
            25 -> {
                val model = target as LuckyCoinViewModel
                val f: MutableLiveData<Boolean> = model.loading
                val d: AtomicBoolean = model.requestInFlight
                val model1 = o as SlideLuckyCoinStatusResponseModel?
                if (model.isFirstLoad) {
                    // isFirstLoad is cleared even when the compare-and-set fails, so a request
                    // already in flight still ends first-load handling.
                    model.isFirstLoad = false
                    // Claims requestInFlight atomically. It starts the fetch only if no other
                    // request is already in flight.
                    if (d.compareAndSet(false, true)) {
                        // Setting value on MutableLiveData must happen on the main thread.
                        f.value = true
                        model.userRepository.fetchLuckyCoinStatus(true, DelegatingCallback3(model, 14))
                    }
                } else {
                    // Every later call clears loading and publishes the incoming model after
                    // conversion. A null model here throws at the !! below.
                    f.value = false
                    val e = model.statusSource
                    val i1 = SlideLuckyCoinStatusResponseModel.companion
                    e.value = i1.toSlideLuckyCoinStatusResponse(model1!!)
                }
                Unit
            }
            26 -> {
                val reference = target as WeakReference<Activity>
                val model = o as MaintenanceModel
                val d1 = MainActivity.Companion
                if (model.getMaintenanceStatus()) {
                    // The weak reference may already be cleared; in that case the maintenance
                    // screen is not opened.
                    val activity: Activity? = reference.get()
                    if (activity != null) {
                        // The maintenance screen is started before this activity finishes, so the
                        // user moves straight to it.
                        activity.startActivity(MaintenanceActivityV2.Companion.getMaintenanceActivityV2Intent(activity,
                            model))
                        activity.finish()
                    }
                }
                Unit
            }
            27 -> {
                val v = target as MaintenanceActivityV2
                val model = o as MaintenanceModel
                val companion = MaintenanceActivityV2.Companion
                // Only when maintenance has ended does this leave the maintenance screen and open
                // the main screen without the splash.
                if (!model.getMaintenanceStatus()) {
                    val intent: Intent = MainActivity.Companion.skipSplashIntent(v)
                    // setFlags replaces any flags already set on the intent returned by
                    // skipSplashIntent.
                    intent.setFlags(335577088)
                    v.startActivity(intent)
                    v.finish()
                }
                Unit
            }
            28 -> `MatcherMatchResult$groups$1`.b(target as `MatcherMatchResult$groups$1`, o as Int)
            else -> {
                val common = target as MediatorCommon
                val common1 = o as AdNetworkWorkerCommon
                // isPrepared is checked first, so the key lookup in w happens only for prepared
                // workers. The result is true only when both checks pass; otherwise it is false.
                if (common1.isPrepared() && common.w.contains(common1.getAdNetworkKey())) true else z
            }
        }
    }
}
