/*
 * Bundles many small callbacks into one function object. The constructor picks a case by an
 * integer and stores two captured values, and each call supplies one more argument whose meaning
 * depends on that case. The cases cover Room DAO inserts, deletes and queries over a
 * SQLiteConnection, read-modify-write updates of the stored user entity, a Compose lazy-list
 * setup, navigation options and back-stack handling, ad and coroutine hand-offs, and activity
 * startup actions. The only state is the two captured values, which are cast again on every call,
 * so each kind must be paired with values of the types its branch expects.
 */
package unnamed

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
// import androidx.navigation.NavBackStackEntry  // not in this build
// import androidx.navigation.NavController  // not in this build
// import androidx.navigation.NavDestination  // not in this build
// import androidx.navigation.NavDestination.Companion.hierarchy  // not in this build
// import androidx.navigation.NavGraph  // not in this build
// import androidx.navigation.NavGraph.Companion.findStartDestination  // not in this build
// import androidx.navigation.NavHostController  // not in this build
// import androidx.navigation.NavOptions  // not in this build
// import androidx.navigation.NavOptionsBuilder  // not in this build
// import androidx.navigation.Navigator  // not in this build
// import androidx.navigation.compose.ComposeNavigator  // not in this build
// import androidx.navigation.compose.`NavHostKt$NavHost$lambda$48$lambda$47$$inlined$onDispose$1`  // not in this build
// import androidx.navigation.compose.`NavHostKt$NavHost$lambda$69$lambda$68$$inlined$onDispose$1`  // not in this build
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
// import com.inmobi.ads.AdMetaInfo  // not in this build
// import com.inmobi.ads.InMobiAdRequestStatus  // not in this build
// import com.inmobi.ads.InMobiNative  // not in this build
// import com.inmobi.media.Hc  // not in this build
// import com.inmobi.media.gk  // not in this build
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.CompletableFuture
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.common.setting.VersionModel
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingDao_Impl
import jp.co.valvilio.slide.common.tracking.behavior.database.GenericBehaviorLoggingEntity
import jp.co.valvilio.slide.common.user.model.IchibaEasyIdModel
import jp.co.valvilio.slide.common.user.model.IchibaMemberNameModel
import jp.co.valvilio.slide.common.user.model.IchibaMemberPointsModel
import jp.co.valvilio.slide.common.user.model.SlideLuckyCoinStatusResponseModel
import jp.co.valvilio.slide.common.user.model.SlidePointsInfoModel
import jp.co.valvilio.slide.common.user.model.SlideUserAccountStatusDataModel
import jp.co.valvilio.slide.core.analytics.di.AnalyticsModule
import jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericKpiDao_Impl
import jp.co.valvilio.slide.core.analytics.generic.data.database.kpi.GenericKpiEntity
import jp.co.valvilio.slide.data.announcements.data.database.AnnouncementDao_Impl
import jp.co.valvilio.slide.database.dao.AppDataDao_Impl
import jp.co.valvilio.slide.database.entity.RpCookieEntity
// import jp.co.valvilio.slide.feature.announcements.ui.AnnouncementsListItemsDefault1  // not in this build
// import jp.co.valvilio.slide.feature.announcements.ui.AnnouncementsListItemsDefault3  // not in this build
// import jp.co.valvilio.slide.feature.announcements.ui.AnnouncementsListItemsDefault4  // not in this build
import jp.co.valvilio.slide.feature.lockscreen.LockScreenKotlinActivity
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiNavActions
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import jp.co.valvilio.slide.service.maintenance.MaintenanceActivityV2
import kotlinx.coroutines.Deferred
// import kotlinx.coroutines.android.HandlerContext  // not in this build
// import kotlinx.coroutines.future.FutureKt  // not in this build
import r10.one.auth.MediationOptionsBuilder

/**
 * Single-argument callback whose behaviour is selected by [kind], using [first] and [second]
 * as the captured values.
 */
class MultiCaseCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {

    /**
     * Each branch casts first, second and p1 to the types it needs, and a mismatched value throws
     * ClassCastException. Branches that only cause side effects return Unit, others return the
     * result of the call they delegate to, and every kind outside 0 to 28 falls to the final
     * branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The mock debug toast AnalyticsModule.showDebugToast builds (shown only while the mock setting is on).
                if ((first as MockService).getBoolean(AnalyticsModule.SETTING_SHOW_DEBUG_TOAST, false)) android.widget.Toast.makeText(second as Context, p1 as String, android.widget.Toast.LENGTH_SHORT).show()
                return Unit
            }
            1 -> {
                val impl = first as AnnouncementDao_Impl
                val list = second as List<*>
                val connection = p1 as SQLiteConnection
                // Inserts the whole list through the DAO's insert adapter, using the connection
                // the caller supplies as p1.
                impl.insertAdapter.c(connection, list)
                return Unit
            }
            2 -> {
                // The item list comes from first. Second is used only as the per-item function, so
                // the let wrapper does not change which value becomes the list.
                val list = second.let { first as List<*> }
                val function = second as Function1<*, *>
                val scope = p1 as LazyListScope
                val f = AnnouncementsListItemsDefault1.INSTANCE
                // Registers one lazy item per list element with a null key, so items are keyed by
                // position. Each item's content is built from the list and the function.
                scope.items(
                    list.size,
                    null,
                    AnnouncementsListItemsDefault3(f, list),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        AnnouncementsListItemsDefault4(list, function)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                return Unit
            }
            3 -> {
                val impl = first as AppDataDao_Impl
                val model = second as SlideUserAccountStatusDataModel
                val slideUserAccountStatusDataEntity = impl.getSlideUserAccountStatusDataEntity()
                val entity = SlideUserAccountStatusDataModel.toEntity(model)
                // Copies the stored row's entityId onto the freshly mapped entity, so the update
                // adapter targets the row already in the database.
                entity.entityId = slideUserAccountStatusDataEntity.entityId
                (performBlocking(impl.db, false, true) { connection -> impl.accountUpdateAdapter.handle(connection, entity) } as Number).toInt()
                return Unit
            }
            4 -> {
                val impl = first as AppDataDao_Impl
                val model = second as IchibaEasyIdModel
                // Read-modify-write: the full user entity is loaded, one embedded part is
                // replaced, and the whole entity is written back, which keeps its other parts as
                // stored. Cases 6, 7, 8, 9 and 11 follow the same order.
                val userEntity = impl.getUserEntity()
                userEntity.ichibaEasyIdEntity = IchibaEasyIdModel.toEntity(model)
                impl.updateUserEntity(userEntity)
                return Unit
            }
            // Queries daily ads between the two captured dates on the connection given as p1, and
            // returns the query result rather than Unit.
            5 -> return AppDataDao_Impl.queryDailyAdsWithLocal(
                first as Date,
                second as Date,
                p1 as SQLiteConnection
            )
            6 -> {
                val impl = first as AppDataDao_Impl
                val model = second as IchibaMemberNameModel
                val userEntity = impl.getUserEntity()
                userEntity.ichibaMemberNameEntity = IchibaMemberNameModel.toEntity(model)
                impl.updateUserEntity(userEntity)
                return Unit
            }
            7 -> {
                val impl = first as AppDataDao_Impl
                val model = second as IchibaMemberPointsModel
                val userEntity = impl.getUserEntity()
                userEntity.ichibaMemberPointsEntity = IchibaMemberPointsModel.toEntity(model)
                impl.updateUserEntity(userEntity)
                return Unit
            }
            8 -> {
                val impl = first as AppDataDao_Impl
                val rppCookie = second as String
                val userEntity = impl.getUserEntity()
                // A new cookie entity is built on each call and stamped with the current time. It
                // replaces whatever cookie the user entity held before.
                val entity = RpCookieEntity()
                entity.rpCookie = rppCookie
                entity.rpCookieTimestamp = Date()
                userEntity.rpCookieEntity = entity
                impl.updateUserEntity(userEntity)
                return Unit
            }
            9 -> {
                val impl = first as AppDataDao_Impl
                val model = second as SlidePointsInfoModel
                val userEntity = impl.getUserEntity()
                userEntity.slidePointsInfoEntity = SlidePointsInfoModel.toEntity(model)
                impl.updateUserEntity(userEntity)
                return Unit
            }
            10 -> {
                val impl = first as AppDataDao_Impl
                val list = second as List<*>
                val connection = p1 as SQLiteConnection
                // filterIsInstance drops any element that is not a SlideAdEntity. A list with no
                // such elements, or an empty list, inserts nothing.
                impl.adInsertAdapter.insert(connection, list.filterIsInstance<jp.co.valvilio.slide.database.entity.SlideAdEntity>())
                return Unit
            }
            11 -> {
                val impl = first as AppDataDao_Impl
                val model = second as SlideLuckyCoinStatusResponseModel
                val userEntity = impl.getUserEntity()
                userEntity.slideLuckyCoinStatusResponseEntity = SlideLuckyCoinStatusResponseModel.toEntity(model)
                impl.updateUserEntity(userEntity)
                return Unit
            }
            12 -> return FutureKt.b(
                first as CompletableFuture<*>,
                second as Deferred<*>,
                p1 as Throwable?
            )
            13 -> {
                val impl = first as GenericBehaviorLoggingDao_Impl
                val entity = second as GenericBehaviorLoggingEntity
                val connection = p1 as SQLiteConnection
                // Inserts one behavior log entity. Case 14 deletes an array of them through the
                // delete adapter, and cases 15 and 16 do the same two operations for KPI entities.
                impl.insertAdapter.d(connection, entity)
                return Unit
            }
            14 -> {
                val impl = first as GenericBehaviorLoggingDao_Impl
                val entities = second as Array<GenericBehaviorLoggingEntity>
                val connection = p1 as SQLiteConnection
                impl.deleteAdapter.d(connection, entities)
                return Unit
            }
            15 -> {
                val impl = first as GenericKpiDao_Impl
                val entity = second as GenericKpiEntity
                val connection = p1 as SQLiteConnection
                impl.insertAdapter.d(connection, entity)
                return Unit
            }
            16 -> {
                val impl = first as GenericKpiDao_Impl
                val entities = second as Array<GenericKpiEntity>
                val connection = p1 as SQLiteConnection
                impl.deleteAdapter.d(connection, entities)
                return Unit
            }
            // p1 may be null, as the nullable cast allows, and the call's result is returned
            // unchanged.
            17 -> return HandlerContext.j(
                first as HandlerContext,
                second as DispatchRunnable2,
                p1 as Throwable?
            )
            // Cases 18 to 20 differ only in the type of second, which selects the Hc.a overload.
            // In all three, p1 is the InMobiNative object.
            18 -> return Hc.a(
                first as Hc,
                second as AdMetaInfo,
                p1 as InMobiNative
            )
            19 -> return Hc.a(
                first as Hc,
                second as InMobiAdRequestStatus,
                p1 as InMobiNative
            )
            20 -> return Hc.a(
                first as Hc,
                second as gk,
                p1 as InMobiNative
            )
            21 -> {
                val activity = first as FragmentActivity
                val intent = second as Intent
                val builder = p1 as MediationOptionsBuilder
                // Uses request code 0 with FLAG_MUTABLE, so calls with equal intents resolve to
                // the same PendingIntent. The builder stores that PendingIntent as its complete
                // value.
                builder.complete = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE)
                return Unit
            }
            // Forwards the activity, the ad web view and the new load state to the activity's
            // static handler, and returns its result.
            22 -> return LockScreenKotlinActivity.onRunaAdLoadStateChanged(
                first as LockScreenKotlinActivity,
                second as RunaWebView,
                p1 as RunaWebView.AdLoadState
            )
            23 -> {
                val activity = first as MainActivity
                val reference = second as WeakReference<*>
                val versionModel = p1 as VersionModel
                // The forceUpdateMode preference chooses the path. When it is true, the user is
                // sent straight to the update screen; otherwise only the force-update dialog is
                // shown.
                if (activity.mAppPref.prefs.getBoolean("forceUpdateMode", false)) {
                    // The target activity is held weakly. If it has already been collected, get
                    // returns null and nothing happens, not even the version-info update.
                    val referencedActivity = reference.get() as Activity?
                    if (referencedActivity != null) {
                        activity.updateVersionInfo(versionModel.getVersion())
                        referencedActivity.startActivity(
                            MaintenanceActivityV2.getForceUpdateIntent(
                                referencedActivity,
                                versionModel,
                                "market://details?id=com.example.app"
                            )
                        )
                        // Finishing the referenced activity after starting the update screen
                        // removes it from the task, so back navigation cannot return to it.
                        referencedActivity.finish()
                    }
                } else {
                    activity.homePopUpsHelper.showForceUpdateDialog(versionModel)
                }
                return Unit
            }
            24 -> {
                val destination = first as NavDestination
                val controller = second as NavController
                val builder = p1 as NavOptionsBuilder
                // Applies the animation settings from NavBuilderCallback(20) to every navigation,
                // whether or not the destination is a graph.
                builder.anim(NavBuilderCallback(20))
                if (destination is NavGraph) {
                    // Pop up to the start destination only when switching into another graph.
                    val changingGraphs = destination.hierarchy.none { it == controller.currentDestination?.parent }
                    if (changingGraphs && NavController.j) {
                        // The pop target is the start destination found by descending through any
                        // nested graphs of the controller's graph.
                        builder.popUpTo(controller.graph.findStartDestination().id, NavBuilderCallback(21))
                    }
                }
                return Unit
            }
            25 -> {
                val controller = first as NavHostController
                val owner = second as LifecycleOwner
                // Attaches the controller to the owner's lifecycle before returning the dispose
                // object for the surrounding effect.
                controller.setLifecycleOwner(owner)
                return `NavHostKt$NavHost$lambda$48$lambda$47$$inlined$onDispose$1`()
            }
            // Builds the dispose object from the captured state and the compose navigator. p1 is
            // not used in this case.
            26 -> return `NavHostKt$NavHost$lambda$69$lambda$68$$inlined$onDispose$1`(
                first as State<*>,
                second as ComposeNavigator
            )
            27 -> {
                val navigator = first as Navigator<NavDestination>
                val options = second as NavOptions?
                val entry = p1 as NavBackStackEntry
                // Stays null when the entry has no destination or when navigator.b returns null
                // for it.
                var result: Any? = null
                val destination: NavDestination? = entry.destination
                if (destination != null) {
                    val target = navigator.b(destination, entry.arguments, options)
                    if (target != null) {
                        // If the navigator keeps the same destination, the original entry is
                        // reused. Otherwise navigator.state.a creates a new entry for the target,
                        // with the arguments returned by target.b.
                        result = if (target == destination) {
                            entry
                        } else {
                            navigator.state.a(target, target.b(entry.arguments))
                        }
                    }
                }
                return result
            }
            28 -> {
                val controller = first as NavHostController
                val actions = second as OmikujiNavActions
                val route = p1 as String
                // Returns a new NavRouteAction built from the controller, the route from p1 and
                // the captured actions, so navigation happens only when the caller uses that
                // object.
                return NavRouteAction(controller, route, actions, 8)
            }
            else -> return OmikujiNavActions.configureNavOptions(
                first as OmikujiNavActions,
                second as String,
                p1 as NavOptionsBuilder
            )
        }
    }
}
