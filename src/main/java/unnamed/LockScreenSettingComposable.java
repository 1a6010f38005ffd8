/*
 * Compose restart lambda for the lock-screen settings screen: it stores all seventeen screen
 * arguments plus two changed-flag words and, when the runtime restarts the scope, calls the screen
 * composable again with them.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LockScreenSettingComposable implements Function2 {

    public final ThemeType themeType;

    public final boolean firstFlag;

    public final Function1 onFirstChange;

    public final int intValue;

    public final Function1 onSecondChange;

    public final boolean secondFlag;

    public final Function1 onThirdChange;

    public final boolean thirdFlag;

    public final Function1 onFourthChange;

    public final boolean fourthFlag;

    public final Function1 onFifthChange;

    public final String firstText;

    public final String secondText;

    public final String thirdText;

    public final String fourthText;

    public final Function2 content;

    public final Function0 action;

    /**
     * First changed-flags word; it carries bit 0, the force bit, and the flags for the earlier
     * parameters.
     */
    public final int changed;

    /**
     * Second changed-flags word, needed because the screen has too many parameters for one word to
     * hold all their flags.
     */
    public final int changed1;

    public LockScreenSettingComposable(ThemeType themeType, boolean firstFlag, Function1 onFirstChange, int intValue, Function1 onSecondChange, boolean secondFlag, Function1 onThirdChange, boolean thirdFlag, Function1 onFourthChange, boolean fourthFlag, Function1 onFifthChange, String firstText, String secondText, String thirdText, String fourthText, Function2 content, Function0 action, int changed, int changed1) {
        this.themeType = themeType;
        this.firstFlag = firstFlag;
        this.onFirstChange = onFirstChange;
        this.intValue = intValue;
        this.onSecondChange = onSecondChange;
        this.secondFlag = secondFlag;
        this.onThirdChange = onThirdChange;
        this.thirdFlag = thirdFlag;
        this.onFourthChange = onFourthChange;
        this.fourthFlag = fourthFlag;
        this.onFifthChange = onFifthChange;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.content = content;
        this.action = action;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        ((Integer)changedObject).getClass();
        // Only the first word gets bit 0 OR-ed in, since the force bit lives in that word alone.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second word is normalised without the force bit, so its parameter bits carry over as
        // recorded.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // Arguments keep the screen's declared order, followed by the composer and then both flag
        // words in order; swapping the flag words would give flags to the wrong parameters.
        LockScreenSettingScreenKt.lockScreenSettingScreen(this.themeType, this.firstFlag, this.onFirstChange, this.intValue, this.onSecondChange, this.secondFlag, this.onThirdChange, this.thirdFlag, this.onFourthChange, this.fourthFlag, this.onFifthChange, this.firstText, this.secondText, this.thirdText, this.fourthText, this.content, this.action, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
