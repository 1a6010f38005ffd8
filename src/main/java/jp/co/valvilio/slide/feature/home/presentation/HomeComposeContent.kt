/*
 * Builds the home screen each time it is invoked with a Composer: one box holding the ad list, a
 * refresh indicator and the top bar, followed by three effects. Data comes from the fragment's
 * view models, LiveData, flows and fields through HomeFragment's access helpers, and the class
 * stores nothing beyond its two constructor values. Each callback and effect object sits in its
 * own composer group. It is replaced only when its key checks are true or the value read back
 * equals companion.empty; otherwise the read value is cast and passed on. The header ad
 * MutableState is the one shared piece of state: ThemeEffect gets the state itself, and
 * HomeAdScreen gets its current value.
 */
package jp.co.valvilio.slide.feature.home.presentation

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt
import androidx.compose.material.pullrefresh.PullRefreshKt
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.PullRefreshStateKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.livedata.LiveDataAdapterKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.OnRemeasuredModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.unit.Density
import androidx.lifecycle.compose.FlowExtKt
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.remoteconfig.model.RemoteParameters
import jp.co.valvilio.slide.common.type.ThemeType
import unnamed.BoxLayoutHelper
import unnamed.ColumnMeasurePolicy
import unnamed.FragmentAction
import unnamed.FragmentFunction
import unnamed.FragmentLambda
import unnamed.LoginAdapter
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.reflect.KFunction

/**
 * The fragment feeds almost everything, while activity is used only for the top bar's mUserPref
 * and HomeClickListeners.
 */
class HomeComposeContent(
    private val activity: MainActivity,
    private val fragment: HomeFragment
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // changed and 3 keeps the low two bits. With changed = 6 that gives 2, so if
        // composer.skipping is also true, composer.h() runs and the body returns before reading
        // any state. With changed = 1 the result is 1 and the body runs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.h()
            return
        }
        // value and value2 come from density for 108f and 56f. They are used only by ScrollEffect,
        // both as its constructor arguments and in the check that decides whether it is rebuilt.
        val density = composer.A(CompositionLocalsKt.getLocalDensity()) as Density
        // The same 108f also goes to HomeAdScreen and to the refresh indicator's top padding.
        val value = density.m0(108f)
        val value2 = density.m0(56f)
        composer.t(-213898617)
        var rememberedHeaderState = composer.u()
        val companion = Composer.a
        // Only the empty marker can cause a new HeaderAdViewData(0) state here; unlike the groups
        // below, no fragment or other value is checked.
        if (rememberedHeaderState == companion.empty) {
            rememberedHeaderState = SnapshotStateKt.g(AdViewModel.HeaderAdViewData(0))
            composer.q(rememberedHeaderState)
        }
        val mutableState = rememberedHeaderState as MutableState<AdViewModel.HeaderAdViewData>
        composer.z()
        // The refreshing flag is read here for the PullRefreshState and read again further down
        // for the indicator; both reads use the same isRefreshing property.
        val booleanValue = HomeFragment.accessHomeViewModel(this.fragment).isRefreshing.value as Boolean
        composer.t(-213890014)
        val refreshChanged = composer.v(this.fragment)
        var rememberedRefresh = composer.u()
        // The refresh action is rebuilt whenever the fragment check is true, so it is tied to the
        // current fragment instance.
        if (refreshChanged || rememberedRefresh == companion.empty) {
            rememberedRefresh = FragmentAction(this.fragment, 1)
            composer.q(rememberedRefresh)
        }
        val refreshAction = rememberedRefresh as Function0<Unit>
        composer.z()
        // state goes both to element2 on the box and to the indicator inside it.
        val state: PullRefreshState = PullRefreshStateKt.a(booleanValue, refreshAction, composer)
        val element = Modifier.a_4
        val fillMaxSize: FillElement = SizeKt.c
        // element2 starts from fillMaxSize, not from element, and is handed to LayoutKt.a to make
        // the box content.
        val element2: Modifier = PullRefreshKt.a(fillMaxSize, state)
        // Box that holds the ad list, the refresh indicator and the top bar
        composer.t(733328855)
        val alignmentCompanion = Alignment.a_4
        val measurePolicy: MeasurePolicy = BoxLayoutHelper.rememberBoxMeasurePolicy(
            alignmentCompanion,
            false,
            composer,
            -1323940314
        )
        val compoundKeyHash = composer.compoundKeyHash
        val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
        val nodeCompanion = ComposeUiNode.c8
        val constructor: Function0<ComposeUiNode> = nodeCompanion.constructor
        val content: ComposableLambdaImpl = LayoutKt.a(element2)
        if (composer.applier == null) {
            ComposablesKt.a()
        }
        composer.g()
        // composer.inserting chooses between passing nodeCompanion.constructor and the branch that
        // takes no constructor.
        if (composer.inserting) {
            composer.x(constructor)
        } else {
            composer.c()
        }
        val setCompositeKeyHash = BoxLayoutHelper.updateNode(
            nodeCompanion,
            composer,
            measurePolicy,
            composer,
            currentCompositionLocalMap
        )
        // The composite key hash is applied when inserting, or when the value read back differs
        // from compoundKeyHash.
        if (composer.inserting || composer.u() != compoundKeyHash) {
            BoxLayoutHelper.applyCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
        }
        // Everything from here up to ColumnMeasurePolicy.endBox is emitted in this order:
        // HomeAdScreen, the refresh indicator, then HomeScreenTopBar.
        BoxLayoutHelper.invokeContent(0, content, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        val boxScopeInstance = BoxScopeInstance.a
        // bannerListLiveData is read with emptyList() beside it, and the value is later cast to
        // List<*>, so both must stay list-typed.
        val observeAsState: State<*> = LiveDataAdapterKt.a(
            HomeFragment.accessBannerViewModel(this.fragment).bannerListLiveData,
            emptyList<Any?>(),
            composer
        )
        // isLoggedInLiveData is paired with the fragment's mUserLiveMonitor.isLoggedIn().
        // observeAsState2 is passed whole to LoginAdapter and also feeds that adapter's rebuild
        // check.
        val observeAsState2: MutableState<*> =
            LiveDataAdapterKt.a(
                HomeFragment.accessUserViewModel(
                    this.fragment
                ).isLoggedInLiveData,
                this.fragment.mUserLiveMonitor.isLoggedIn(),
                composer
            )
        // The user-selected theme flow is collected with null beside it, so value3 may be null.
        // The same flow is collected again for the top bar.
        val collectAsStateWithLifecycle: State<*> =
            FlowExtKt.c(
                this.fragment.themeRepository.userSelectedThemeFlow,
                null,
                composer,
                0,
                7
            )
        composer.t(-431175960)
        val sizeListenerChanged = composer.v(this.fragment)
        var rememberedSizeListener = composer.u()
        // FragmentLambda(fragment, 3) is the size listener. It is attached to element, and the
        // result becomes HomeAdScreen's modifier.
        if (sizeListenerChanged || rememberedSizeListener == companion.empty) {
            rememberedSizeListener = FragmentLambda(
                this.fragment,
                3
            )
            composer.q(rememberedSizeListener)
        }
        val sizeListener = rememberedSizeListener as Function1<*, *>
        composer.z()
        val remeasuredModifier = OnRemeasuredModifierKt.a(
            element,
            sizeListener
        )
        val value3 = collectAsStateWithLifecycle.value as ThemeType?
        val lazyListState: LazyListState =
            HomeFragment.accessHomeViewModel(
                this.fragment
            ).scrollState
        val map: List<SlideAdModel> =
            HomeFragment.accessHomeViewModel(
                this.fragment
            ).adList
        // The three impression sets are passed through only when isDebugImpEnabled is true.
        // Otherwise HomeAdScreen receives empty sets and none of the view model's sets reach it.
        val set = if (this.fragment.isDebugImpEnabled) HomeFragment.accessHomeViewModel(
            this.fragment
        ).impressionSet else emptySet()
        val set2 = if (this.fragment.isDebugImpEnabled) HomeFragment.accessHomeViewModel(
            this.fragment
        ).impressionCache else emptySet()
        val set3 = if (this.fragment.isDebugImpEnabled) HomeFragment.accessHomeViewModel(
            this.fragment
        ).partialImpression else emptySet()
        val hasCouponPriceRange = this.fragment.hasCouponPriceRange
        val appPref: AppPref = this.fragment.mAppPref
        val adScreenFlag = HomeFragment.accessHomeViewModel(this.fragment).adScreenFlag.value as Boolean
        val bannerList = observeAsState.value as List<*>
        val isLoggedIn = observeAsState2.value as Boolean
        // Each bound reference below (adClicked, favoriteAd, getAdModel) is recreated when the
        // fragment check is true, so it targets the current fragment.
        composer.t(-431129437)
        val adClickedChanged = composer.v(this.fragment)
        var rememberedAdClicked = composer.u()
        if (adClickedChanged || rememberedAdClicked == companion.empty) {
            rememberedAdClicked = this.fragment::adClicked
            composer.q(rememberedAdClicked)
        }
        val adClicked = rememberedAdClicked as KFunction<*>
        composer.z()
        composer.t(-431127132)
        val favoriteAdChanged = composer.v(this.fragment)
        var rememberedFavoriteAd = composer.u()
        if (favoriteAdChanged || rememberedFavoriteAd == companion.empty) {
            rememberedFavoriteAd = this.fragment::favoriteAd
            composer.q(rememberedFavoriteAd)
        }
        val favoriteAd = rememberedFavoriteAd as KFunction<*>
        composer.z()
        composer.t(-431118940)
        val getAdModelChanged = composer.v(this.fragment)
        var rememberedGetAdModel = composer.u()
        if (getAdModelChanged || rememberedGetAdModel == companion.empty) {
            rememberedGetAdModel = this.fragment::getAdModel
            composer.q(rememberedGetAdModel)
        }
        val getAdModel = rememberedGetAdModel as KFunction<*>
        composer.z()
        val headerAdViewData = mutableState.value
        val homeViewModel = HomeFragment.accessHomeViewModel(this.fragment)
        composer.t(-431114589)
        // This group is keyed on homeViewModel rather than the fragment, because the useFailOverAd
        // reference is bound to the view model.
        val failOverChanged = composer.v(homeViewModel)
        var rememberedUseFailOverAd = composer.u()
        if (failOverChanged || rememberedUseFailOverAd == companion.empty) {
            rememberedUseFailOverAd = homeViewModel::useFailOverAd
            composer.q(rememberedUseFailOverAd)
        }
        val useFailOverAd = rememberedUseFailOverAd as KFunction<*>
        composer.z()
        val remoteConfig: RemoteParameters = this.fragment.appConfigHolder.remoteConfig
        composer.t(-431145045)
        val fragmentCallbackChanged = composer.v(this.fragment)
        var rememberedFragmentCallback = composer.u()
        if (fragmentCallbackChanged || rememberedFragmentCallback == companion.empty) {
            // Built like the size listener but with 4; the result is passed to HomeAdScreen as a
            // separate Function1 argument.
            rememberedFragmentCallback = FragmentLambda(this.fragment, 4)
            composer.q(rememberedFragmentCallback)
        }
        val fragmentCallback = rememberedFragmentCallback as Function1<*, *>
        composer.z()
        composer.t(-431140291)
        // Kotlin's or on Booleans does not short-circuit, so both checks run on every pass, even
        // when the fragment check is already true.
        val loginChanged = composer.v(this.fragment) or composer.k(observeAsState2)
        var rememberedLoginAdapter = composer.u()
        if (loginChanged || rememberedLoginAdapter == companion.empty) {
            rememberedLoginAdapter = LoginAdapter(
                this.fragment,
                observeAsState2
            )
            composer.q(rememberedLoginAdapter)
        }
        val loginAdapter = rememberedLoginAdapter as Function2<*, *, *>
        composer.z()
        // These casts check only the Function3 and Function1 interfaces. The Int, SlideAdModel and
        // Unit type arguments are unchecked, so a member with another signature fails only when
        // HomeAdScreen calls it.
        val adClickedFunction = adClicked as Function3<Int, SlideAdModel, Int, Unit>
        val favoriteAdFunction = favoriteAd as Function1<SlideAdModel, Unit>
        composer.t(-431124712)
        val fragmentHandlerChanged = composer.v(this.fragment)
        var rememberedFragmentHandler = composer.u()
        if (fragmentHandlerChanged || rememberedFragmentHandler == companion.empty) {
            rememberedFragmentHandler = FragmentFunction(this.fragment, 0)
            composer.q(rememberedFragmentHandler)
        }
        val fragmentHandler = rememberedFragmentHandler as Function2<*, *, *>
        composer.z()
        // getAdModel and useFailOverAd are cast here with the same unchecked type arguments.
        // headerAdViewData is the value of mutableState taken during this pass.
        HomeAdScreen(
            remeasuredModifier, 108f, lazyListState, value3,
            bannerList,
            map, set, set2, set3,
            hasCouponPriceRange,
            isLoggedIn, appPref,
            adScreenFlag,
            fragmentCallback,
            loginAdapter,
            adClickedFunction,
            favoriteAdFunction,
            fragmentHandler,
            getAdModel as Function1<Int, SlideAdModel>,
            headerAdViewData,
            useFailOverAd as Function1<SlideAdModel, Unit>,
            remoteConfig,
            composer, 48, 0, 0, 0
        )
        // isRefreshing is read again rather than reusing booleanValue; both come from the same
        // property.
        val isRefreshing = HomeFragment.accessHomeViewModel(
            this.fragment
        ).isRefreshing.value as Boolean
        val indicatorColor = ColorResources_androidKt.a(
            composer,
            R.color.themed_primary
        )
        // The indicator is aligned to the box's topCenter, pushed down by 108f of top padding and
        // drawn with the themed_primary color.
        PullRefreshIndicatorKt.a(
            isRefreshing,
            state, boxScopeInstance.a(
                PaddingKt.h(
                    element, 0f, 108f, 0f, 0f, 13
                ),
                alignmentCompanion.topCenter
            ),
            0L,
            indicatorColor,
            false, composer, 64,
            40
        )
        val fillElement: Modifier = SizeKt.c(element, 1f)
        val lazyListState2 = HomeFragment.accessHomeViewModel(fragment).scrollState
        // The theme flow is collected a second time with the same arguments for the top bar,
        // instead of reusing value3.
        val value4 = FlowExtKt.c(
            fragment.themeRepository.userSelectedThemeFlow,
            null,
            composer,
            0,
            7
        ).value
        val activity = this.activity
        // HomeClickListeners is constructed outside any group, so a new instance is made on every
        // pass through here.
        HomeScreenTopBar(
            fillElement, (value4 as ThemeType?), activity.mUserPref,
            HomeFragment.accessUserViewModel(
                fragment
            ),
            HomeClickListeners(activity, fragment), lazyListState2, composer, 6
        )
        // endBox closes the box group opened before BoxLayoutHelper; the effects below sit outside
        // it.
        ColumnMeasurePolicy.endBox(composer)
        val fragment1 = this.fragment
        composer.t(-213712738)
        val themeEffectChanged = composer.v(fragment1)
        var rememberedThemeEffect = composer.u()
        if (themeEffectChanged || rememberedThemeEffect == companion.empty) {
            // ThemeEffect receives mutableState itself rather than its value, so anything it
            // writes there is what HomeAdScreen gets as headerAdViewData.
            rememberedThemeEffect = ThemeEffect(fragment1, mutableState, null)
            composer.q(rememberedThemeEffect)
        }
        val themeEffect = rememberedThemeEffect as Function2<*, *, *>
        composer.z()
        // The theme effect is given Boolean.TRUE, a constant. The ad list and scroll effects are
        // given adList and the scroll state, which can differ between passes.
        EffectsKt.c(composer, java.lang.Boolean.TRUE, themeEffect)
        val adList = HomeFragment.accessHomeViewModel(fragment1).adList
        composer.t(-213702337)
        val adListEffectChanged = composer.v(fragment1)
        var rememberedAdListEffect = composer.u()
        if (adListEffectChanged || rememberedAdListEffect == companion.empty) {
            rememberedAdListEffect = AdListEffect(fragment1, null)
            composer.q(rememberedAdListEffect)
        }
        val adListEffect = rememberedAdListEffect as Function2<*, *, *>
        composer.z()
        EffectsKt.c(composer, adList, adListEffect)
        val lazyListState3 = HomeFragment.accessHomeViewModel(fragment1).scrollState
        composer.t(-213697380)
        // ScrollEffect is rebuilt when the fragment, value or value2 check is true; the
        // non-short-circuit or makes all three checks run.
        val scrollEffectChanged = composer.v(fragment1) or composer.n(value) or composer.n(value2)
        var rememberedScrollEffect = composer.u()
        if (scrollEffectChanged || rememberedScrollEffect == companion.empty) {
            rememberedScrollEffect = ScrollEffect(
                fragment1, value, value2,
                null
            )
            composer.q(rememberedScrollEffect)
        }
        val scrollEffect = rememberedScrollEffect as Function2<*, *, *>
        composer.z()
        EffectsKt.c(composer, lazyListState3, scrollEffect)
    }
}
