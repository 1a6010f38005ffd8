/*
 * Runs one small UI, navigation, ad or serialization action per invocation, chosen by kind. Kinds
 * 0–28 have their own branches, and any other value goes to an InMobi helper. Each branch casts
 * target and argument to what it needs. Most branches call a captured callback or view method and
 * return Unit. Kinds 3, 5, 9, 10, 13, 14, 19 and 22 instead return the value they build or
 * receive. Kind 10 does the most work, building a name-to-index map used for JSON decoding.
 */
package unnamed

import android.content.Context
import android.view.View

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.media3.common.Player
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.fragment.FragmentNavigator

import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Ao

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.common.InAppUpdateHelper
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.core.ui.webview.SpsWebView
import jp.co.valvilio.slide.domain.showMessage
import jp.co.valvilio.slide.feature.home.ui.NavItems
import jp.co.valvilio.slide.feature.pointhistory.PointHistoryActivity
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryAction
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.slide.feature.setting.OtherSettingOptions
import jp.co.valvilio.slide.feature.setting.theme.ui.ThemeCardData
import jp.co.valvilio.slide.feature.shorts.domain.model.Publisher
import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent
import jp.co.valvilio.slide.feature.shorts.presentation.ShortsEventHandler
import jp.co.valvilio.slide.feature.shorts.ui.component.mockVideo
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkError
import jp.tjkapp.adfurikunsdk.moviereward.AdNetworkWorker

import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.internal.DescriptorSchemaCache
import kotlinx.serialization.json.internal.JsonNamesMapKt

import timber.log.Timber

/**
 * Shared callback that runs one of several small actions, chosen by [kind],
 * on the captured [target] and [argument].
 */
class SwitchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Function0<Any?> {

    /**
     * Builds a kind-6 callback with state as target and fragment as argument. The entry and
     * navigator parameters are accepted but not stored.
     */
    constructor(
        entry: NavBackStackEntry,
        state: NavController.NavControllerNavigatorState,
        navigator: FragmentNavigator,
        fragment: Fragment
    ) : this(6, state, fragment)

    /**
     * Every branch below returns, so only kinds without a branch leave this when.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val worker = target as AdNetworkWorker
                val e = argument as AdNetworkError
                // Loading is marked finished before any callback, so a listener reading mIsLoading
                // already sees false. The failure is reported only when worker.Q is true and
                // worker.F is non-null.
                worker.mIsLoading = false
                if (worker.Q) {
                    worker.F?.onPrepareFailure(
                        worker,
                        worker.getMovieData(),
                        e
                    )
                }
                return Unit
            }
            1 -> {
                val manager = target as ClipboardManager
                val s = argument as String
                manager.setText(AnnotatedString(s))
                return Unit
            }
            2 -> {
                val controller = target as NavHostController
                val function = argument as Function0<Unit>
                // With an earlier back stack entry, controller.g() is called. At the root, where
                // previousBackStackEntry is null, the supplied function runs instead.
                if (controller.previousBackStackEntry != null) {
                    controller.g()
                } else {
                    function.invoke()
                }
                return Unit
            }
            3 -> return Ao.a(target as View, argument as com.inmobi.media.zo)
            4 -> {
                (target as DialogNavigator).h(argument as NavBackStackEntry, false)
                return Unit
            }
            5 -> {
                val serializer = target as EnumSerializer<*>
                val s = argument as String
                // serializer.b is used when set. Only when it is null is a new EnumDescriptor
                // built, named by the argument string and sized by the number of entries in
                // serializer.a.
                var descriptor: PluginGeneratedSerialDescriptor? = serializer.b
                if (descriptor == null) {
                    // No overridden descriptor: build one from the enum constants
                    val values = serializer.a
                    descriptor = EnumDescriptor(s, values.size)
                    // Names are added in the order serializer.a holds them, with false as the
                    // flag, so element index i names entry i.
                    for (e in values) {
                        descriptor.g(e.name, false)
                    }
                }
                return descriptor
            }
            6 -> {
                val state = target as NavController.NavControllerNavigatorState
                val fragment = argument as Fragment
                val fragmentNavigatorField = FragmentNavigator.k
                // Each entry in transitionsInProgress at call time is passed to state.b, one after
                // another.
                for (entry in state.transitionsInProgress.value) {
                    if (FragmentNavigator.m()) {
                        entry.toString()
                        fragment.toString()
                    }
                    state.b(entry)
                }
                return Unit
            }
            7 -> {
                (target as Function1<Any?, Unit>).invoke((argument as NavItems).destination)
                return Unit
            }
            8 -> {
                val helper = target as InAppUpdateHelper
                val activity = argument as MainActivity
                val defaultFlag = InAppUpdateHelper.DEFAULT_FLAG
                // updateInProgress is set to true before checkForUpdate runs for the activity, so
                // the flag is already on during the check.
                Timber.a.a("remote config fetched")
                helper.updateInProgress.set(true)
                helper.checkForUpdate(activity)
                return Unit
            }
            9 -> return InMobiBanner.a(target as InMobiBanner, argument as ByteArray)
            10 -> {
                val descriptor = target as SerialDescriptor
                val json = argument as Json
                val namesKey: DescriptorSchemaCache.Key<Map<String, Int>> = JsonNamesMapKt.a
                val map = LinkedHashMap<String, Int>()
                val readOnlyMap: Map<String, Int> = map
                // Enum names are matched in lower case when case-insensitive decoding is on
                var useLowercase = 1
                // Lowercasing needs two things: case-insensitive enum decoding enabled in the Json
                // configuration, and a descriptor kind equal to SerialKind.ENUM.a. Any other case
                // clears the flag, e.g. a class descriptor keeps its names as written.
                if (!json.configuration.decodeEnumsCaseInsensitive ||
                    descriptor.kind != SerialKind.ENUM.a
                ) {
                    useLowercase = 0
                }
                JsonNamesMapKt.e(descriptor, json)
                val elementsCount = descriptor.elementsCount
                for (index in 0 until elementsCount) {
                    // Each element's annotations are filtered to JsonNames. singleOrNull gives
                    // null when there is none or more than one, and then no alternative names are
                    // added for that element.
                    val iterable = descriptor.e(index)
                    val destination = ArrayList<Annotation>()
                    for (element in iterable) {
                        if (element is JsonNames) {
                            destination.add(element)
                        }
                    }
                    val jsonNames = destination.singleOrNull() as JsonNames?
                    if (jsonNames != null) {
                        val value = jsonNames.names
                        if (value != null) {
                            // Every alternative name maps to the same element index, lowercased
                            // first when the flag is set. For example, names "userId" and "UID" at
                            // index 2 become keys "userid" and "uid", both for 2.
                            for (name in value) {
                                var key = name
                                if (useLowercase != 0) {
                                    key = key.lowercase(Locale.ROOT)
                                }
                                JsonNamesMapKt.a(map, descriptor, key, index)
                            }
                        }
                    }
                    // The element's own name is added only in lowercase mode. Otherwise
                    // elementName stays null and the plain name is never put in the map.
                    var elementName: String? = null
                    if (useLowercase != 0) {
                        elementName = descriptor.d(index).lowercase(Locale.ROOT)
                    }
                    if (elementName != null) {
                        JsonNamesMapKt.a(map, descriptor, elementName, index)
                    }
                }
                // When nothing was collected, e.g. no JsonNames anywhere and lowercase mode off,
                // emptyMap() is returned instead of the built map.
                return if (readOnlyMap.isEmpty()) emptyMap<String, Int>() else readOnlyMap
            }
            11 -> {
                val view = target as SpsWebView
                // Back navigation stays inside the web view while it has history. Only when
                // canGoBack() is false does the supplied function run.
                if (view.canGoBack()) {
                    view.goBack()
                } else {
                    (argument as Function0<Unit>).invoke()
                }
                return Unit
            }
            12 -> {
                val state = target as MutableState<String?>
                val view = argument as SpsWebView
                // A null URL in the state leaves the web view untouched.
                val s = state.value
                if (s != null) {
                    view.loadUrl(s)
                }
                return Unit
            }
            13 -> return NavController.NavControllerNavigatorState.i(
                target as NavController.NavControllerNavigatorState,
                argument as NavBackStackEntry
            )
            14 -> {
                val s = target as String
                val serializer = argument as ObjectSerializer<*>
                // The string and StructureKind.OBJECT.a are passed with an empty descriptor array,
                // and a CallbackDispatcher3 holding the serializer and 1 is passed last.
                return SerialDescriptorsKt.c(
                    s,
                    StructureKind.OBJECT.a,
                    arrayOf<SerialDescriptor>(),
                    CallbackDispatcher3(serializer, 1)
                )
            }
            15 -> {
                (target as Function1<String, Unit>).invoke((argument as SearchContent.OgpHero).lpUrl)
                return Unit
            }
            16 -> {
                val function = target as Function0<Unit>
                val function2 = argument as Function0<Unit>
                // The two functions run strictly in order, target first.
                function.invoke()
                function2.invoke()
                return Unit
            }
            17 -> {
                (target as Function1<Context, Unit>).invoke(argument as Context)
                return Unit
            }
            18 -> {
                val function = target as Function1<String?, Unit>
                // A null current destination leads to a null route, so the callback is invoked
                // with null in that case.
                val currentDestination: NavDestination? =
                    (argument as NavHostController).currentDestination
                var route: String? = null
                if (currentDestination != null) {
                    route = currentDestination.route
                }
                function.invoke(route)
                return Unit
            }
            19 -> {
                return PointHistoryActivity.onMissionRewardGranted(
                    target as PointHistoryActivity,
                    argument as PointHistoryAction
                )
            }
            20 -> {
                (target as Function1<String, Unit>).invoke((argument as SearchContent.RankTiles).logoLpUrl)
                return Unit
            }
            21 -> {
                val view = target as RunaWebView
                val context = argument as Context
                // The message reads transitionBrowser after updateTransitionBrowser receives its
                // negation, so it reflects the value left by that call rather than the one before
                // it.
                RunaWebView.updateTransitionBrowser(view, !view.transitionBrowser)
                showMessage(context, if (view.transitionBrowser) "open in browser" else "open in webview")
                return Unit
            }
            22 -> {
                val s = target as String
                val serializer = argument as SealedClassSerializer<*>
                // Same shape as kind 14, differing only in the kind value PolymorphicKind.SEALED.a
                // and in passing a SealedSerialDescriptorBuilder over the sealed serializer with
                // 0.
                return SerialDescriptorsKt.c(
                    s,
                    PolymorphicKind.SEALED.a,
                    arrayOf<SerialDescriptor>(),
                    SealedSerialDescriptorBuilder(serializer, 0)
                )
            }
            23 -> {
                val function = target as Function0<Unit>
                // The function runs only while the boolean state is false. A true value suppresses
                // it.
                if (!(argument as MutableState<Boolean>).value) {
                    function.invoke()
                }
                return Unit
            }
            24 -> {
                (target as Function1<ThemeType, Unit>).invoke(argument as ThemeType)
                return Unit
            }
            25 -> {
                (target as Function1<Any?, Unit>).invoke((argument as OtherSettingOptions).clickOption)
                return Unit
            }
            26 -> {
                val handler = target as ShortsEventHandler
                val state = argument as MutableState<Player?>
                // onRetry runs before playback resumes. A null player in the state skips play().
                handler.onRetry()
                state.value?.play()
                return Unit
            }
            27 -> {
                (target as Function1<ThemeCardData, Unit>).invoke(argument as ThemeCardData)
                return Unit
            }
            28 -> {
                val function = target as Function1<String, Unit>
                val publisher = argument as Publisher
                val previewVideo: ShortsContent.Video = mockVideo
                function.invoke(publisher.homePageUrl)
                return Unit
            }
        }
        // Only kinds without a branch reach this line. Here target and argument must be InMobi c
        // and s5 values, or the casts fail.
        return com.inmobi.media.c.a(target as com.inmobi.media.c, argument as com.inmobi.media.s5)
    }
}
