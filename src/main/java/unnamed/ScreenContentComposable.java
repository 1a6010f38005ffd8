/*
 * Captures the arguments of one composable call so Compose can re-invoke it with a fresh Composer
 * when that scope restarts. Each of the three constructors fixes a mode and stores its arguments
 * in the same shared fields, so a field's type depends on the mode. The matching branch of invoke
 * casts the fields back before making the call. Every branch forces recomposition of the call it
 * replays and returns Unit.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import java.util.List;
import java.util.Map;

import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.common.user.UserViewModel;
import jp.co.valvilio.slide.common.user.data.UserPref;
import jp.co.valvilio.slide.feature.home.HomeFragment$setupComposeUI$1$1$1$9;
import jp.co.valvilio.slide.feature.home.ui.HomeScreenKt;
import jp.co.valvilio.slide.feature.mission.RewardViewModel;
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiNavHostKt;
import jp.co.valvilio.slide.feature.search.uiComponent.home.SearchAdFeedKt;
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponentBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

// Restart lambda for the home screen (mode 0), omikuji nav host (mode 1) and search ad feed (mode 2).
public final class ScreenContentComposable implements Function2 {
    /**
     * Set by the constructor. invoke sends any value other than 0 or 1 to the search ad feed
     * branch.
     */
    public final int mode;
    public final Modifier modifier;
    public final int changedFlags;
    public final boolean isEnabled;
    /**
     * Holds a LazyListState in modes 0 and 2, and the Flow of events in mode 1.
     */
    public final Object listState;
    /**
     * Holds the RewardViewModel in mode 0, the ad network builder in mode 1 and the header content
     * Function2 in mode 2.
     */
    public final Object rewardViewModel;
    /**
     * Holds the home screen callback in mode 0, the NavHostController in mode 1 and the
     * PaddingValues in mode 2.
     */
    public final Object screenCallback;
    /**
     * Holds the ThemeType in mode 0, the event Function1 in mode 1 and the item content Function2
     * in mode 2.
     */
    public final Object theme;
    /**
     * Holds the UserPref in mode 0, the back Function0 in mode 1 and the item List in mode 2.
     */
    public final Object userPref;
    /**
     * Holds the UserViewModel in mode 0, the result Function1 in mode 1 and the item state Map in
     * mode 2.
     */
    public final Object userViewModel;

    /**
     * Mode 0 constructor; its parameters follow the order that HomeScreenTopBarWithState takes in
     * invoke.
     */
    public ScreenContentComposable(Modifier modifier, ThemeType theme, UserPref userPref, UserViewModel userViewModel, boolean isEnabled, RewardViewModel rewardViewModel, HomeFragment$setupComposeUI$1$1$1$9 screenCallback, LazyListState listState, int changedFlags) {
        this.mode = 0;
        this.modifier = modifier;
        this.theme = theme;
        this.userPref = userPref;
        this.userViewModel = userViewModel;
        this.isEnabled = isEnabled;
        this.rewardViewModel = rewardViewModel;
        this.screenCallback = screenCallback;
        this.listState = listState;
        this.changedFlags = changedFlags;
    }

    /**
     * Mode 1 constructor. As in the OmikujiNavHost call, isEnabled and the events come after the
     * controller.
     */
    public ScreenContentComposable(Modifier modifier, Function1 onEvent, Function0 onBack, Function1 onResult, RewardedAdNetworkComponentBuilder adBuilder, NavHostController navController, boolean isEnabled, Flow events, int changedFlags) {
        this.mode = 1;
        this.modifier = modifier;
        this.theme = onEvent;
        this.userPref = onBack;
        this.userViewModel = onResult;
        this.rewardViewModel = adBuilder;
        this.screenCallback = navController;
        this.isEnabled = isEnabled;
        this.listState = events;
        this.changedFlags = changedFlags;
    }

    /**
     * Mode 2 constructor. Here isEnabled and the list state come right after the modifier,
     * matching SearchAdFeed's parameter order.
     */
    public ScreenContentComposable(Modifier modifier, boolean isEnabled, LazyListState listState, Function2 itemContent, List items, Map itemStates, Function2 headerContent, PaddingValues contentPadding, int changedFlags) {
        this.mode = 2;
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.listState = listState;
        this.theme = itemContent;
        this.userPref = items;
        this.userViewModel = itemStates;
        this.rewardViewModel = headerContent;
        this.screenCallback = contentPadding;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerObject;
                ((Number) changed).intValue();
                // ORing in 1 sets the lowest bit, which Compose reads as a forced recomposition.
                // For example, a stored mask of 4 reaches updateChangedFlags as 5.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeScreenKt.HomeScreenTopBarWithState(this.modifier, (ThemeType) this.theme, (UserPref) this.userPref, (UserViewModel) this.userViewModel, this.isEnabled, (RewardViewModel) this.rewardViewModel, (HomeFragment$setupComposeUI$1$1$1$9) this.screenCallback, (LazyListState) this.listState, composer, flags);
                return Unit.INSTANCE;
            case 1:
                Composer omikujiComposer = (Composer) composerObject;
                ((Number) changed).intValue();
                int omikujiFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OmikujiNavHostKt.OmikujiNavHost(this.modifier, (Function1) this.theme, (Function0) this.userPref, (Function1) this.userViewModel, (RewardedAdNetworkComponentBuilder) this.rewardViewModel, (NavHostController) this.screenCallback, this.isEnabled, (Flow) this.listState, omikujiComposer, omikujiFlags);
                return Unit.INSTANCE;
            default:
                Composer feedComposer = (Composer) composerObject;
                ((Number) changed).intValue();
                int feedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SearchAdFeedKt.SearchAdFeed(this.modifier, this.isEnabled, (LazyListState) this.listState, (Function2) this.theme, (List) this.userPref, (Map) this.userViewModel, (Function2) this.rewardViewModel, (PaddingValues) this.screenCallback, feedComposer, feedFlags);
                return Unit.INSTANCE;
        }
    }
}
