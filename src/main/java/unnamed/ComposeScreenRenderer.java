/*
 * Holds one argument and a changed bitmask so that a screen composable can be called again later.
 * invoke receives a Composer and an Integer, casts the stored receiver to the type one screen
 * expects, and calls that screen with the composer and adjusted flags. Kinds 0 through 6 each pick
 * one screen, and every other kind picks PointClubHistory. No branch uses the Integer's value.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import java.util.List;

import jp.co.valvilio.slide.common.ads.presentation.AdViewModel;
import jp.co.valvilio.slide.debug.userprefs.EditUserPrefsScreenKt;
import jp.co.valvilio.slide.debug.userprefs.EditUserPrefsViewModel;
import jp.co.valvilio.slide.feature.home.ui.HomeAdScreenKt;
import jp.co.valvilio.slide.feature.lockscreen.LockScreenHeaderKt;
import jp.co.valvilio.slide.feature.omikuji.screen.game.OmikujiGameScreenKt;
import jp.co.valvilio.slide.feature.omikuji.screen.game.OmikujiGameViewModel;
import jp.co.valvilio.slide.feature.omikuji.screen.history.OmikujiHistoryScreenKt;
import jp.co.valvilio.slide.feature.omikuji.screen.result.OmikujiResultScreenKt;
import jp.co.valvilio.slide.feature.omikuji.screen.result.OmikujiResultViewModel;
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryEventHandler;
import jp.co.valvilio.slide.feature.pointhistory.ui.component.PointClubHistoryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeScreenRenderer implements Function2 {
    /**
     * Changed bits saved from the first call. Every branch sets the lowest bit with | 1 and passes
     * the result through updateChangedFlags before calling its screen.
     */
    public final int $$changed;
    public final int kind;
    /**
     * Held as Object so one class can serve every kind. A receiver whose type does not match its
     * kind fails with ClassCastException inside invoke.
     */
    public final Object receiver;

    public ComposeScreenRenderer(Object receiver, int changed, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.$$changed = changed;
    }

    /**
     * Each branch unboxes the second argument only through its cast. A non-Integer argument
     * therefore throws ClassCastException before any screen runs, while its value plays no part.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Kind 0 expects a DialogNavigator as the receiver.
                DialogHostKt.DialogHost((DialogNavigator) this.receiver, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                EditUserPrefsScreenKt.EditUserPrefsScreen((EditUserPrefsViewModel) this.receiver, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                HomeAdScreenKt.HomeHeaderAd((AdViewModel.HeaderAdViewData) this.receiver, composer3, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                LockScreenHeaderKt.LockScreenHeader((Function3) this.receiver, composer4, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                OmikujiGameViewModel omikujiGameViewModel = (OmikujiGameViewModel) this.receiver;
                // Same flag arithmetic as the other branches, only held in a local: a changed
                // value of 4 becomes 5 before updateChangedFlags.
                int gameFlags = this.$$changed | 1;
                OmikujiGameScreenKt.OmikujiGameScreen(omikujiGameViewModel, composer5, RecomposeScopeImplKt.updateChangedFlags(gameFlags));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                OmikujiHistoryScreenKt.OmikujiHistoryContent((List) this.receiver, composer6, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                OmikujiResultViewModel omikujiResultViewModel = (OmikujiResultViewModel) this.receiver;
                int resultFlags = this.$$changed | 1;
                OmikujiResultScreenKt.OmikujiResultScreen(omikujiResultViewModel, composer7, RecomposeScopeImplKt.updateChangedFlags(resultFlags));
                return Unit.INSTANCE;
            // Any kind above 6, or any negative kind, lands here and needs a
            // PointHistoryEventHandler.
            default:
                Composer composer8 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                PointClubHistoryKt.PointClubHistory((PointHistoryEventHandler) this.receiver, composer8, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
