/*
 * Captures the full argument set of the home screen top-bar composable so the call can be replayed
 * when Compose restarts that scope. invoke adds only the Composer and a refreshed changed mask.
 * The captured values never change, so a replay draws with the state seen when the instance was
 * made.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser;

import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.common.user.data.UserPref;
import jp.co.valvilio.slide.common.user.model.UserModel;
import jp.co.valvilio.slide.feature.home.HomeFragment$setupComposeUI$1$1$1$9;
import jp.co.valvilio.slide.feature.home.ui.HomeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeScreenLambda implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final HomeFragment$setupComposeUI$1$1$1$9 $stepTutorial;
    public final ThemeType $themeType;
    public final boolean val$darkTheme;
    public final boolean val$isReward;
    public final RakutenRewardUser val$rakutenRewardUser;
    public final float val$scaleFactor;
    public final boolean val$shouldTutorial;
    public final UserModel val$userModel;
    public final UserPref val$userPref;

    /**
     * Arguments are stored in the order the target composable takes them, and invoke passes them
     * back in that same order. Adding a parameter to the composable means adding it here, as a
     * field, and in the invoke call.
     */
    public HomeScreenLambda(Modifier modifier, ThemeType themeType, boolean darkTheme, UserPref userPref, UserModel userModel, boolean isReward, boolean shouldTutorial, RakutenRewardUser rakutenRewardUser, HomeFragment$setupComposeUI$1$1$1$9 stepTutorial, float scaleFactor, int changed) {
        this.$modifier = modifier;
        this.$themeType = themeType;
        this.val$darkTheme = darkTheme;
        this.val$userPref = userPref;
        this.val$userModel = userModel;
        this.val$isReward = isReward;
        this.val$shouldTutorial = shouldTutorial;
        this.val$rakutenRewardUser = rakutenRewardUser;
        this.$stepTutorial = stepTutorial;
        this.val$scaleFactor = scaleFactor;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets the lowest bit of the captured mask before updateChangedFlags adjusts it, so the
        // replay sees the mask recorded at capture time plus that bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        HomeScreenKt.HomeScreenTopBarContent(this.$modifier, this.$themeType, this.val$darkTheme, this.val$userPref, this.val$userModel, this.val$isReward, this.val$shouldTutorial, this.val$rakutenRewardUser, this.$stepTutorial, this.val$scaleFactor, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
