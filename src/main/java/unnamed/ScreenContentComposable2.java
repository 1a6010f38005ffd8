/*
 * Restartable Compose lambda that re-invokes one of three screen composables with arguments
 * captured at construction, selected by type. The constructor fixes the type: the
 * NavHostController overload sets 0 for PointHistoryNavHost, the Modifier overload sets 1 for
 * searchBarPillComponent, and the debug search state overload sets 2 for SearchDebugScreen. invoke
 * takes the Composer and an int, ignores the int, and recomputes flags from the stored ones.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import java.util.List;

import jp.co.valvilio.slide.common.ads.presentation.AdViewModel;
import jp.co.valvilio.slide.common.config.AppConfigHolder;
import jp.co.valvilio.slide.common.user.UserViewModel;
import jp.co.valvilio.slide.debug.debugapp.search.SearchDebugScreenKt;
import jp.co.valvilio.slide.debug.debugapp.search.SearchDebugViewModel;
import jp.co.valvilio.slide.feature.mission.RewardManager;
import jp.co.valvilio.slide.feature.pointhistory.navigation.PointHistoryNavHostKt;
import jp.co.valvilio.slide.feature.search.domain.model.SearchEngine;
import jp.co.valvilio.slide.feature.search.uiComponent.shared.SearchBarPillComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentComposable2 implements Function2 {
    /**
     * Only the constructors set this. Any value other than 0 or 1 reaches the debug screen branch.
     */
    public final int type;
    /**
     * The six Object slots hold different types in each variant. The casts in invoke must match
     * the slot assignments of the matching constructor; changing one without the other causes
     * ClassCastException at recomposition.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function1 callback;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Flags from the original call. invoke ORs in 1, setting the low bit that marks the restarted
     * call as forced, before updateChangedFlags converts them.
     */
    public final int changed;

    public ScreenContentComposable2(NavHostController navHostController, UserViewModel userViewModel, AdViewModel adViewModel, AppConfigHolder appConfigHolder, RewardManager rewardManager, Function1 function1, Function1 function12, int i) {
        this.type = 0;
        this.first = navHostController;
        this.second = userViewModel;
        this.third = adViewModel;
        this.fourth = appConfigHolder;
        this.fifth = rewardManager;
        this.callback = function1;
        this.sixth = function12;
        this.changed = i;
    }

    /**
     * function04 goes into fifth and function12 into sixth, the reverse of field order. The
     * default branch reads them back in that swapped pairing: sixth as the Function1, fifth as the
     * last Function0.
     */
    public ScreenContentComposable2(SearchDebugViewModel.DebugSearchState debugSearchState, Function0 function0, Function0 function02, Function1 function1, Function0 function03, Function1 function12, Function0 function04, int i) {
        this.type = 2;
        this.first = debugSearchState;
        this.second = function0;
        this.third = function02;
        this.callback = function1;
        this.fourth = function03;
        this.sixth = function12;
        this.fifth = function04;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming int is discarded; only the stored flags, with bit 0 forced on, are
                // passed on.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PointHistoryNavHostKt.PointHistoryNavHost((NavHostController) this.first, (UserViewModel) this.second, (AdViewModel) this.third, (AppConfigHolder) this.fourth, (RewardManager) this.fifth, this.callback, (Function1) this.sixth, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Slots map in order here: fifth is the String and sixth the BorderStroke, as
                // stored by the Modifier constructor below.
                SearchBarPillComponentKt.searchBarPillComponent((Modifier) this.first, (SearchEngine) this.second, (List) this.third, this.callback, (Function0) this.fourth, (String) this.fifth, (BorderStroke) this.sixth, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // As in case 0, the restarted call reuses the captured arguments exactly, so any
                // state change must arrive through the objects themselves, not new arguments.
                SearchDebugScreenKt.SearchDebugScreen((SearchDebugViewModel.DebugSearchState) this.first, (Function0) this.second, (Function0) this.third, this.callback, (Function0) this.fourth, (Function1) this.sixth, (Function0) this.fifth, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Declared after invoke but still sets type 1; its field layout matches the casts in case 1.
     */
    public ScreenContentComposable2(Modifier modifier, SearchEngine searchEngine, List list, Function1 function1, Function0 function0, String str, BorderStroke borderStroke, int i) {
        this.type = 1;
        this.first = modifier;
        this.second = searchEngine;
        this.third = list;
        this.callback = function1;
        this.fourth = function0;
        this.fifth = str;
        this.sixth = borderStroke;
        this.changed = i;
    }
}
