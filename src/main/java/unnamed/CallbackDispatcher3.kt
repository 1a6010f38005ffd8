/*
 * Runs one of many unrelated one-argument actions, chosen by the integer kind fixed at
 * construction. Each branch casts the captured target and the incoming argument to the types that
 * action needs. Most branches do a side effect and return Unit. The others return a value: an
 * Intent, a Modifier, a list of rows, another call's result or the target itself. A kind paired
 * with the wrong target or argument fails with a ClassCastException inside invoke, not at
 * construction, and no state is kept between calls beyond the two constructor values.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
// import androidx.room.RoomConnectionManager  // not in this build
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.gson.Gson
// import com.inmobi.media.Q5  // not in this build
import io.reactivex.disposables.Disposable
import java.text.NumberFormat
import jp.co.valvilio.api.sps.generic.ads.model.TemplateData
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType
import jp.co.valvilio.api.sps.slide.ads.model.type.ButtonType
import jp.co.valvilio.slide.common.ads.model.SlideAdDetailModel
import jp.co.valvilio.slide.common.ads.model.SlideAdGlobalCounterModel
import jp.co.valvilio.slide.common.ads.model.SlideAdImageSetModel
import jp.co.valvilio.slide.common.ads.model.SlideAdIncentiveModel
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.model.SlideAdStatusModel
import jp.co.valvilio.slide.common.ads.model.SlideAdUserActionModel
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.deeplink.DeepLinkHandlerActivity
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.common.user.model.UserModel
import jp.co.valvilio.slide.debug.debugapp.search.SearchDebugActivity
import jp.co.valvilio.slide.domain.findActivity
import jp.co.valvilio.slide.domain.openCustomTab
import jp.co.valvilio.slide.feature.omikuji.screen.game.OmikujiGameViewModel
import jp.co.valvilio.slide.feature.omikuji.screen.home.showAnnouncementDialog
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiEvent
import jp.co.valvilio.slide.feature.omikuji.tracking.OmikujiTracking
import jp.co.valvilio.slide.feature.onboarding.tutorial.OverlayTutorialActivity
import jp.co.valvilio.slide.feature.pointhistory.PointHistoryActivity
import jp.co.valvilio.slide.feature.pointhistory.PointHistoryFragment
import jp.co.valvilio.slide.feature.search.data.local.ad.SearchAdDao_Impl
import jp.co.valvilio.slide.feature.search.data.local.ad.SearchAdEntity
import jp.co.valvilio.slide.feature.search.presentation.home.SearchContentClickData
import jp.co.valvilio.slide.feature.search.presentation.home.SearchHomeEventHandler
import jp.co.valvilio.slide.feature.search.screen.home.SearchHomeFragment
// import jp.co.valvilio.slide.feature.search.uiComponent.textentry.`SearchTextEntryDialogKt$SearchTextEntryDialog$lambda$14$lambda$13$$inlined$onDispose$1`  // not in this build
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import jp.co.valvilio.slide.webview.presentation.SlideWebViewModel
// import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorkerCommon  // not in this build
// import jp.tjkapp.adfurikunsdk.moviereward.MediatorPassive  // not in this build
// import kotlin.sequences.`SequencesKt___SequencesKt$minus$2`  // not in this build
// import kotlin.sequences.`SequencesKt___SequencesKt$minus$3`  // not in this build
// import kotlinx.coroutines.rx2.RxAwaitKt  // not in this build
// import kotlinx.coroutines.tasks.TasksKt  // not in this build
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
// import kotlinx.serialization.internal.ObjectSerializer  // not in this build
import org.json.JSONObject
import timber.log.Timber

/**
 * kind picks the branch on every call. target is the receiver that the branch casts and acts on.
 * It is never replaced, so one instance always does the same action.
 */
class CallbackDispatcher3(
    val kind: Int,
    val target: Any?,
) : Function1<Any?, Any?> {
    /**
     * The opt-in covers buildSerialDescriptor, which branch 9 uses to describe the polymorphic
     * value element.
     */
    @OptIn(InternalSerializationApi::class)
    override operator fun invoke(p1: Any?): Any? =
        when (kind) {

            0 -> {
                val passive = target as MediatorPassive
                val common = p1 as AdNetworkWorkerCommon
                // The second argument is true only when mMovieMediator exists and its mLoadMode is
                // 2. A null mediator short-circuits through the safe call to false.
                passive.m(common, passive.mMovieMediator?.mLoadMode == 2, false)
                // j is cleared after the call, not before. A null j skips the clear.
                passive.j?.clear()
                Unit
            }

            1 -> {
                val serializer = target as ObjectSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                // Assigning replaces whatever annotations the builder already held with the
                // serializer's b.
                builder.annotations = serializer.b
                Unit
            }

            2 -> {
                (target as OmikujiGameViewModel).setupWebView(p1 as WebView)
                Unit
            }

            3 -> {
                // If the Context does not resolve to an Activity, no dialog is shown. This branch
                // then never invokes onDismiss, and the caller still gets Unit.
                val context = target as Context
                val onDismiss = p1 as () -> Unit
                context.findActivity()?.let { activity ->
                    showAnnouncementDialog(activity, onDismiss)
                }
                Unit
            }

            4 -> {
                val holder = target as AppConfigHolder
                val context = p1 as Context
                // The URL is read from the current remote config on every call, even when no
                // Activity is found.
                val surveyUrl = holder.remoteConfig.omikujiConfig.surveyUrl
                context.findActivity()?.let { activity ->
                    activity.openCustomTab(surveyUrl)
                }
                Unit
            }

            5 -> {
                val tracking = target as OmikujiTracking
                // Only these three screen names map to a close-click event. For example, "game"
                // gives GameCloseClick, while any other string or null gives no event and nothing
                // is tracked.
                val event = when (p1 as String?) {
                    "video" -> OmikujiEvent.VideoCloseClick
                    "home" -> OmikujiEvent.HomeCloseClick
                    "game" -> OmikujiEvent.GameCloseClick
                    else -> null
                }
                if (event != null) {
                    tracking.track(event)
                }
                Unit
            }

            6 -> {
                val activity = target as OverlayTutorialActivity

                // Null and false both leave the activity open. Only an explicit true sets
                // RESULT_OK with no data and finishes.
                if (p1 as Boolean? == true) {
                    activity.setResult(Activity.RESULT_OK, null)
                    activity.finish()
                }
                Unit
            }

            // The deep-link Intent is only built and returned, not started, so the caller must
            // launch it. Branch 18 builds the same kind of Intent and starts it.
            7 -> DeepLinkHandlerActivity.getDeepLinkHandlerActivityIntent(target as PointHistoryActivity, p1 as Uri)

            8 -> {
                val fragment = target as PointHistoryFragment
                val earnedPoints = (p1 as UserModel).slidePointsInfoModel.earnedPoints
                // The number is grouped by the default locale. For example, 12345 shows as
                // "12,345" under a US locale.
                fragment.binding.uPoints.text = NumberFormat.getNumberInstance().format(earnedPoints)
                Unit
            }

            9 -> {
                val serializer = target as PolymorphicSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                // The descriptor gets exactly two elements in this order: a string "type" and then
                // the contextual "value".
                builder.element("type", String.serializer().descriptor)
                // The value element is named after the base class's simple name. For example, a
                // base class Foo gives "kotlinx.serialization.Polymorphic<Foo>".
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>",
                        SerialKind.CONTEXTUAL
                    )
                )
                builder.annotations = serializer.b
                Unit
            }

            10 -> {
                val dialog = target as PopupDialog
                val manager = p1 as FragmentManager
                try {
                    // The class's simple name is used as the fragment tag.
                    dialog.show(manager, dialog.javaClass.simpleName)
                } catch (t: Throwable) {
                    // Any Throwable from show is logged at debug level and swallowed, so the
                    // caller gets Unit whether or not the dialog appeared.
                    Timber.d(t)
                }
                Unit
            }

            // p1 may be null. The branch returns whatever Q5.a returns.
            11 -> Q5.a(target as Q5, p1 as JSONObject?)

            12 -> {
                val manager = target as RoomConnectionManager
                val db = p1 as SupportSQLiteDatabase
                // Overwrites any database previously held in g.
                manager.g = db
                Unit
            }

            13 -> {
                val view = target as RunaWebView
                val modifier = p1 as Modifier

                // The result must be used by the caller, since border returns a new Modifier
                // rather than changing the one passed in. A loaded ad gets a 4 dp yellow border, a
                // failed ad a 4 dp blue one, and any other state returns the Modifier unchanged.
                when (view.adLoadState) {
                    RunaWebView.AdLoadState.Loaded -> modifier.border(BorderStroke(4.dp, Color.Yellow))
                    RunaWebView.AdLoadState.Failure -> modifier.border(BorderStroke(4.dp, Color.Blue))
                    else -> modifier
                }
            }

            // p1 may be null. The branch returns whatever RxAwaitKt.a returns.
            14 -> RxAwaitKt.a(target as Disposable, p1 as Throwable?)

            15 -> {
                val impl = target as SearchAdDao_Impl
                val conn = p1 as SQLiteConnection
                // The query has no ordering clause, so rows come back in whatever order SQLite
                // returns them.
                val stmt = conn.prepare("SELECT * FROM SearchAd")
                try {
                    // Both column lookups throw before any row is read if the table lacks that
                    // column.
                    val _columnIndexOfId = getColumnIndexOrThrow(stmt, "id")
                    val _columnIndexOfSearchContent = getColumnIndexOrThrow(stmt, "searchContent")
                    val result = ArrayList<SearchAdEntity>()
                    while (stmt.step()) {
                        // A NULL id stays null. A stored 64-bit value is narrowed with toInt, so
                        // values outside the Int range wrap.
                        val id = if (stmt.isNull(_columnIndexOfId)) null else stmt.getLong(_columnIndexOfId).toInt()
                        val _tmp = stmt.getText(_columnIndexOfSearchContent)
                        // A converter result of null aborts the whole read with
                        // IllegalStateException, discarding rows already collected.
                        val searchContent = impl.__entityTypeConverter.toSearchContent(_tmp)
                            ?: throw IllegalStateException("Expected NON-NULL 'jp.co.valvilio.slide.feature.search.domain.model.SearchContent', but it was NULL.")
                        result.add(SearchAdEntity(id, searchContent))
                    }
                    // An empty table yields an empty list, not null.
                    result
                } finally {
                    // The statement is closed both on a normal return and when a lookup or the
                    // converter throws.
                    stmt.close()
                }
            }

            16 -> {
                (target as Function2<Any?, Any?, Any?>).invoke(0, p1 as SearchContentClickData)
                Unit
            }

            17 -> {
                val activity = target as SearchDebugActivity
                // A null argument fails this cast, because the flag must be a non-null Boolean.
                val seen = p1 as Boolean
                activity.viewModel.setTutorialSeenInPrefs(seen)
                Unit
            }

            18 -> {
                val fragment = target as SearchHomeFragment
                val uri = p1 as Uri
                // requireActivity throws if the fragment is not attached. Unlike branch 7, this
                // branch starts the deep-link Intent itself.
                val activity = fragment.requireActivity()
                fragment.startActivity(DeepLinkHandlerActivity.getDeepLinkHandlerActivityIntent(activity, uri))
                Unit
            }

            19 -> {
                // Only the height of the measured size is passed on
                (target as SearchHomeEventHandler).onItemViewed((p1 as IntSize).height)
                Unit
            }

            20 -> {
                val controller = target as SystemUiController
                // The status bar is made transparent with darkIcons false. The branch then returns
                // the object built around the same controller.
                controller.setStatusBarColor(Color.Transparent, false)
                `SearchTextEntryDialogKt$SearchTextEntryDialog$lambda$14$lambda$13$$inlined$onDispose$1`(controller)
            }

            // Branches 21 and 22 pass the element p1 along with the captured array or collection
            // and return that call's result.
            21 -> `SequencesKt___SequencesKt$minus$2`.a(p1, target as Array<Any?>)

            22 -> `SequencesKt___SequencesKt$minus$3`.a(p1, target as Collection<Any?>)

            // The argument is ignored, and the captured serializer is returned as is.
            23 -> target as KSerializer<*>

            24 -> {
                val ad = target as ShortsContent.PointAd
                val builder = p1 as SlideAdModel.Builder
                // Every point ad gets this same fixed adId, so only genericId tells point ads
                // apart.
                builder.adId = 1000000001L
                builder.genericId = ad.id
                builder.genericServerTracking = ad.serverTracking
                val label = ad.label
                val linkUrl = ad.linkUrl
                // The incentive flag is set only when pointValue is above zero. For example, 0
                // gives (false, 0) and 50 gives (true, 50).
                val incentive = SlideAdIncentiveModel(ad.pointValue > 0, ad.pointValue)
                // The label text both selects the button type and is shown as the button label.
                val buttonType: ButtonType = ButtonType.fromGenericLabel(ad.label)
                builder.adDetail = SlideAdDetailModel(
                    adType = AdType.PARTNER,
                    buttonType = buttonType,
                    buttonLabel = label,
                    linkUrl = linkUrl,
                    incentive = incentive,
                )
                // All four image slots get the same URL.
                builder.adImageSet = SlideAdImageSetModel(ad.imageUrl, ad.imageUrl, ad.imageUrl, ad.imageUrl)
                // isClicked always starts false. The like count and liked state come from the ad.
                builder.adStatus = SlideAdStatusModel(
                    globalCounter = SlideAdGlobalCounterModel(likes = ad.likes),
                    userAction = SlideAdUserActionModel(isClicked = false, isLiked = ad.isLiked),
                )
                Unit
            }

            25 -> {
                val ad = target as ShortsContent.RppAd
                val builder = p1 as SlideAdModel.Builder
                // Unlike the point ad, this branch sets no adId, incentive or status, so the
                // builder keeps whatever values it already had for them.
                builder.genericId = ad.id
                builder.genericServerTracking = ad.serverTracking
                val title = ad.title
                val body = ad.body
                val label = ad.label
                val linkUrl = ad.linkUrl
                val buttonType: ButtonType = ButtonType.fromGenericLabel(ad.label)
                builder.adDetail = SlideAdDetailModel(
                    adType = AdType.FILLER_IMAGE_ONLY,
                    title = title,
                    body = body,
                    buttonType = buttonType,
                    buttonLabel = label,
                    linkUrl = linkUrl,
                )
                builder.adImageSet = SlideAdImageSetModel(ad.imageUrl, ad.imageUrl, ad.imageUrl, ad.imageUrl)
                Unit
            }

            26 -> {
                val ad = target as ShortsContent.CouponAd
                val builder = p1 as SlideAdModel.Builder
                builder.genericId = ad.id
                builder.genericServerTracking = ad.serverTracking
                val title = ad.title
                // A new Gson is created on every call.
                val gson = Gson()
                val linkUrl = ad.linkUrl
                val imageUrl = ad.imageUrl
                val label = ad.label
                val couponTitle = ad.title
                val originalPrice = ad.originalPrice
                val discountedPrice = ad.discountedPrice
                val discount = ad.discount
                val expiration = ad.expiration
                val hasPriceRange = ad.hasPriceRange
                // The coupon template is carried as JSON in the ad body
                val templateJson = gson.toJson(
                    TemplateData.Coupon(
                        couponTitle,
                        "",
                        originalPrice,
                        discountedPrice,
                        discount,
                        expiration,
                        hasPriceRange,
                        imageUrl = imageUrl,
                        linkUrl = linkUrl,
                        label = label,
                    )
                )
                val buttonLabel = ad.label
                val buttonLinkUrl = ad.linkUrl
                val buttonType: ButtonType = ButtonType.fromGenericLabel(ad.label)
                // The ad title is used twice, as the detail title and as the coupon title inside
                // the JSON body. Readers of body for COUPON_ADVANCE must therefore parse it as the
                // coupon template.
                builder.adDetail = SlideAdDetailModel(
                    adType = AdType.COUPON_ADVANCE,
                    title = title,
                    body = templateJson,
                    buttonType = buttonType,
                    buttonLabel = buttonLabel,
                    linkUrl = buttonLinkUrl,
                )
                builder.adImageSet = SlideAdImageSetModel(ad.imageUrl, ad.imageUrl, ad.imageUrl, ad.imageUrl)
                Unit
            }

            // The progress value may be null. The branch returns whatever onProgressChanged
            // returns.
            27 -> SlideWebViewModel.onProgressChanged(target as SlideWebViewModel, p1 as Int?)

            // p1 may be null. The branch returns whatever TasksKt.c returns.
            28 -> TasksKt.c(target as CancellationTokenSource, p1 as Throwable?)

            else -> target as WebView
        }
}
