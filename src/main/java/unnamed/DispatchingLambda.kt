/*
 * Bundles nineteen unrelated one-argument callbacks (cases 0 to 17 plus a default) behind a single
 * invokable class, and keeps no state between calls apart from what the captured objects hold.
 * Each call casts the three constructor values and the input to the types its branch expects, so
 * pairing a caseIndex with values of other types fails with ClassCastException only when invoke
 * runs. Branches cover ad request filling, ad table refresh through the DAO, Picasso loading,
 * navigation effects for dialogs and fragments, banner indicator setup, in-app update handling,
 * lifecycle effects, annotated-text link clicks, search history lists, WebView loading, LiveData
 * mapping and Coil painter state. Return values differ by case: Unit, a row count, a
 * DisposableEffectResult, a Modifier, a replaced painter state, or whatever a delegate returns.
 */
package unnamed

import android.webkit.WebView
import android.widget.ImageView

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
// import androidx.lifecycle.compose.c  // not in this build
// import androidx.lifecycle.compose.e  // not in this build
// import androidx.lifecycle.compose.s  // not in this build
import androidx.navigation.NavBackStackEntry
// import androidx.navigation.compose.DialogNavigator  // not in this build
// import androidx.navigation.fragment.FragmentNavigator  // not in this build
import androidx.sqlite.SQLiteConnection

import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.appupdate.AppUpdateInfo
// import com.inmobi.ads.AdMetaInfo  // not in this build
// import com.inmobi.ads.InMobiNative  // not in this build
// import com.inmobi.media.Hc  // not in this build
// import com.inmobi.media.be  // not in this build
// import com.inmobi.media.ya  // not in this build
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.InAppUpdateHelper
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseInAppUpdateConfig
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.database.dao.AppDataDao_Impl
import jp.co.valvilio.slide.database.entity.SlideAdEntity
import jp.co.valvilio.slide.databinding.BannerHolderBinding
import jp.co.valvilio.slide.domain.AddApiParametersToRequestUseCase
import jp.co.valvilio.slide.feature.home.banner.CirclePagerIndicatorDecoration
import jp.co.valvilio.slide.feature.home.ui.BannerAdView
import jp.co.valvilio.slide.feature.lockscreen.transformer.BlurTransformation
// import jp.co.valvilio.slide.feature.search.uiComponent.textentry.SearchHistoryItem  // not in this build
import jp.co.valvilio.sps.web.model.ads.AdRequestDataBuilder

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
// import kotlinx.coroutines.tasks.a  // not in this build

// One-argument function whose behaviour is chosen by caseIndex; each case works on its own captured values.
class DispatchingLambda(val captured1: Any?, val captured2: Any?, val caseIndex: Int, val captured3: Any?) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The builder is filled in place: platform is always "android", the coordinates
                // are read from the Ref holders when invoke runs, so values written to the refs
                // after this lambda was built are used, and the ad id is fetched from
                // googleAdIdManager on every call.
                val longitudeRef: Ref.FloatRef = captured1 as Ref.FloatRef
                val latitudeRef: Ref.FloatRef = captured2 as Ref.FloatRef
                val addApiParametersToRequestUseCase = captured3 as AddApiParametersToRequestUseCase
                val requestBuilder = input as AdRequestDataBuilder
                requestBuilder.platform = "android"
                requestBuilder.longitude = longitudeRef.element
                requestBuilder.latitude = latitudeRef.element
                requestBuilder.adId = addApiParametersToRequestUseCase.googleAdIdManager.getGoogleAdId()
                return Unit
            }
            1 -> {
                val appDataDao_Impl = captured1 as AppDataDao_Impl
                val list = captured2 as List<SlideAdEntity>
                val adFilterType = captured3 as AdFilterType
                // Keeps only entities whose adFilterType equals the requested type; for example, a
                // list of five entries with two matching gives two stored rows and a result of 2.
                val filtered = ArrayList<SlideAdEntity>()
                for (entity in list) {
                    if (entity.adFilterType == adFilterType) {
                        filtered.add(entity)
                    }
                }
                // deleteAdsByFilter runs for both the requested type and DB_TRIGGER before
                // anything is inserted, so rows of either type from an earlier call do not sit
                // next to the new ones.
                appDataDao_Impl.deleteAdsByFilter(adFilterType)
                val dbTrigger = AdFilterType.DB_TRIGGER
                appDataDao_Impl.deleteAdsByFilter(dbTrigger)
                if (filtered.isEmpty()) {
                    // Placeholder entry stored when nothing matches the filter type
                    val entity = SlideAdEntity()
                    // The placeholder gets a fixed adId and the DB_TRIGGER type, not the requested
                    // filter type.
                    entity.adId = 9999999999L
                    entity.adFilterType = dbTrigger
                    appDataDao_Impl.insertAds(listOf(entity))
                } else {
                    appDataDao_Impl.insertAds(filtered)
                }
                // Returns the count of matching entities, which is 0 when the placeholder row was
                // written instead, so the result is not the number of rows inserted.
                return filtered.size
            }
            2 -> {
                val imageUrl = captured1 as String
                val transformation = captured2 as BlurTransformation
                val callback = captured3 as Function0<Unit>
                val imageView = input as ImageView
                // Loads the URL through Picasso's shared instance with the blur applied; the
                // callback runs only after a successful load, and onError does nothing.
                Picasso.get().load(imageUrl).transform(transformation).into(imageView, object : Callback {
                    override fun onSuccess() {
                        callback()
                    }

                    override fun onError(e: Exception) {
                    }
                })
                return Unit
            }
            3 -> {
                val snapshotState = captured1 as SnapshotStateList<NavBackStackEntry>
                val navBackStackEntry = captured2 as NavBackStackEntry
                val dialogNavigator = captured3 as DialogNavigator
                val disposableEffectScope = input as DisposableEffectScope
                // The entry is added when the effect enters composition; on disposal the
                // navigator's onTransitionComplete runs for the entry before it is removed from
                // the list.
                snapshotState.add(navBackStackEntry)
                return disposableEffectScope.onDispose {
                    dialogNavigator.onTransitionComplete(navBackStackEntry)
                    snapshotState.remove(navBackStackEntry)
                }
            }
            4 -> {
                val fragmentNavigator = captured1 as FragmentNavigator
                val fragment = captured2 as Fragment
                val navBackStackEntry = captured3 as NavBackStackEntry
                // Reading viewLifecycleOwner throws when the fragment has no view, so it is
                // reached only after the null check on lifecycleOwner and the tag scan pass.
                val lifecycleOwner = input as LifecycleOwner?
                // A fragment with a pending operation for its tag gets no observer
                val isPending = fragmentNavigator.h.any { (it as Pair<*, *>).first == fragment.tag }
                if (lifecycleOwner != null && !isPending) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        // The observer comes from invoking j with the back stack entry and is
                        // added only when the view lifecycle is CREATED or later.
                        lifecycle.addObserver(fragmentNavigator.j.invoke(navBackStackEntry) as LifecycleObserver)
                    }
                }
                return Unit
            }
            5 -> {
                val hc = captured1 as Hc
                val beValue = captured2 as be
                val adMetaInfo = captured3 as AdMetaInfo
                val inMobiNative = input as InMobiNative
                // Returns Hc.a's result unchanged.
                return Hc.a(hc, beValue, adMetaInfo, inMobiNative)
            }
            6 -> {
                val items = captured1 as List<Nothing>
                val themeType = captured2 as ThemeType
                val onBannerClick = captured3 as Function2<Int, Any?, Unit>
                val bannerAdView = input as BannerAdView
                // The previous indicator decoration is removed before a new one is added, so
                // calling this again on the same view does not stack two indicators on the
                // RecyclerView.
                bannerAdView.items = items
                val bannerHolderBinding: BannerHolderBinding = bannerAdView.binding
                val circlePagerIndicatorDecoration = bannerAdView.pagerIndicatorDecoration
                if (circlePagerIndicatorDecoration != null) {
                    bannerHolderBinding.bannerHorizontalRecyclerView.removeItemDecoration(circlePagerIndicatorDecoration)
                }
                val themeValue = themeType.value
                val onSurfaceColor = ThemeType.getOnSurfaceColor(themeValue)
                // Active dots use getOnSurfaceColor for the theme; inactive dots use the dark
                // nonactive slider color for DARK and gray3 for every other theme.
                val inactiveColor = when (ThemeType.getById(themeValue)) {
                    ThemeType.DARK -> R.color.dark_color_nonactive_slider_color
                    else -> R.color.gray3
                }
                val defaultRadius = CirclePagerIndicatorDecoration.defaultRadius
                val defaultPadding = CirclePagerIndicatorDecoration.defaultPadding
                val indicatorDecoration = CirclePagerIndicatorDecoration(defaultRadius, onSurfaceColor, inactiveColor, defaultPadding)
                bannerHolderBinding.bannerHorizontalRecyclerView.addItemDecoration(indicatorDecoration)
                // Kept on the view so the next call can find and remove this decoration.
                bannerAdView.pagerIndicatorDecoration = indicatorDecoration
                bannerAdView.onBannerClickListener = onBannerClick
                return Unit
            }
            7 -> {
                val firebaseInAppUpdateConfig = captured1 as FirebaseInAppUpdateConfig
                val inAppUpdateHelper = captured2 as InAppUpdateHelper
                val mainActivity = captured3 as MainActivity
                val appUpdateInfo = input as AppUpdateInfo
                // Returns handleUpdateInfo's result unchanged.
                return InAppUpdateHelper.handleUpdateInfo(firebaseInAppUpdateConfig, inAppUpdateHelper, mainActivity, appUpdateInfo)
            }
            8 -> {
                val lifecycleOwner = captured1 as LifecycleOwner
                val event = captured2 as Lifecycle.Event
                val state = captured3 as State<Function0<Unit>>
                val disposableEffectScope = input as DisposableEffectScope
                // Cases 8, 9 and 10 pass their three captures and the DisposableEffectScope on to
                // c, e and s respectively and return what those calls return.
                return c(lifecycleOwner, event, state, disposableEffectScope)
            }
            9 -> {
                val lifecycleOwner = captured1 as LifecycleOwner
                val startStopEventHandler = captured2 as LifecycleStartStopEffectScope
                val effects = captured3 as Function1<LifecycleStartStopEffectScope, LifecycleStopOrDisposeEffectResult>
                val disposableEffectScope = input as DisposableEffectScope
                return e(lifecycleOwner, startStopEventHandler, effects, disposableEffectScope)
            }
            10 -> {
                val lifecycleOwner = captured1 as LifecycleOwner
                val resumePauseEventHandler = captured2 as LifecycleResumePauseEffectScope
                val effects = captured3 as Function1<LifecycleResumePauseEffectScope, LifecyclePauseOrDisposeEffectResult>
                val disposableEffectScope = input as DisposableEffectScope
                return s(lifecycleOwner, resumePauseEventHandler, effects, disposableEffectScope)
            }
            11 -> {
                val columnScope = captured1 as ColumnScope
                val avgRatingValue = captured2 as MutableState<Float>
                val totalRatingValue = captured3 as MutableState<Int>
                val modifier = input as Modifier
                // weight(1f) comes from the captured ColumnScope, so the modifier is meaningful
                // only inside that Column; graphicsLayer then runs SwitchFunction(14) on the layer
                // scope, and drawWithContent uses UiStateHandler built on the average and total
                // rating states.
                return with(columnScope) { modifier.weight(1.0f) }.graphicsLayer { SwitchFunction(14).invoke(this) }.drawWithContent(UiStateHandler(avgRatingValue as MutableState<Any?>, totalRatingValue as MutableState<Any?>, 1))
            }
            12 -> {
                val annotatedString = captured1 as AnnotatedString
                val tag = captured2 as String
                val uriHandler = captured3 as UriHandler
                val offset = input as Int
                // Looks up annotations with the given tag at the clicked offset and opens only the
                // first one's item; clicks on text without such an annotation do nothing.
                val annotation = annotatedString.getStringAnnotations(tag, offset, offset).firstOrNull()
                if (annotation != null) {
                    uriHandler.openUri(annotation.item)
                }
                return Unit
            }
            13 -> {
                val history = captured1 as List<String>
                val onItemClick = captured2 as Function1<String, Unit>
                val onItemDelete = captured3 as Function1<String, Unit>
                val lazyListScope = input as LazyListScope
                // Emits one SearchHistoryItem per history string, in list order, with both
                // callbacks passed through as given.
                lazyListScope.itemsIndexed(history) { _, item ->
                    SearchHistoryItem(item, onItemClick, onItemDelete)
                }
                return Unit
            }
            14 -> {
                val cancellationTokenSource = captured1 as CancellationTokenSource
                val deferred = captured2 as Deferred<Any?>
                val tcs = captured3 as TaskCompletionSource<Any?>
                // The input may be null; it is passed as Throwable? to a together with the three
                // captures.
                return a(cancellationTokenSource, deferred, tcs, input as Throwable?)
            }
            15 -> {
                val webView = captured1 as WebView
                val url = captured2 as String
                val map = captured3 as Map<String, String>
                // The map is sent as extra HTTP request headers with this load.
                webView.loadUrl(url, map)
                return Unit
            }
            16 -> {
                val transform = captured1 as Function1<Any?, Any?>
                val objectRef = captured2 as Ref.ObjectRef<Any?>
                val mediatorLiveData = captured3 as MediatorLiveData<Any?>
                // Returns the result of androidx.lifecycle.e unchanged.
                return androidx.lifecycle.e(transform, objectRef, mediatorLiveData, input)
            }
            17 -> {
                val placeholder = captured1 as Painter?
                val fallback = captured2 as Painter?
                val errorPainter = captured3 as Painter?
                var state = input as AsyncImagePainter.State
                // The painter is swapped only in Loading and Error states and only when a matching
                // painter was supplied; Success and Empty states pass through unchanged. For
                // example, an Error whose throwable is NullRequestDataException gets the fallback
                // painter, any other Error gets errorPainter, and a null choice leaves the
                // original state in place.
                if (state is AsyncImagePainter.State.Loading) {
                    if (placeholder != null) {
                        state = AsyncImagePainter.State.Loading(placeholder)
                    }
                } else if (state is AsyncImagePainter.State.Error) {
                    val errorResult = state.result
                    if (errorResult.throwable is NullRequestDataException) {
                        if (fallback != null) {
                            state = AsyncImagePainter.State.Error(fallback, errorResult)
                        }
                    } else if (errorPainter != null) {
                        state = AsyncImagePainter.State.Error(errorPainter, errorResult)
                    }
                }
                return state
            }
            else -> {
                // Every caseIndex not listed above ends up here, negative values included, and the
                // result of ya.a is returned.
                return ya.a(captured1 as ya, captured2 as String, captured3 as Job, input as Throwable?)
            }
        }
    }
}
