/*
 * Calls one of three composables again when its recompose scope invokes this lambda with a
 * Composer and an Integer. Kind 0 calls NavIconComponent with value as a Painter, 1 calls
 * IdSdkTest on value as an IdSdkTestActivity, and any other kind calls LockScreenHeader with value
 * as a Function1. flagA and flagB pass through unchanged in every branch.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.painter.Painter;

import jp.co.valvilio.slide.debug.debugapp.idsdk.IdSdkTestActivity;
import jp.co.valvilio.slide.feature.home.ui.HomeScreenKt;
import jp.co.valvilio.slide.feature.lockscreen.LockScreenHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeScreenLambda3 implements Function2 {
    public final int kind;
    public final Object value;
    public final boolean flagA;
    public final boolean flagB;
    public final int changedFlags;

    public HomeScreenLambda3(Object value, boolean flagA, boolean flagB, int changedFlags, int kind) {
        this.kind = kind;
        this.value = value;
        this.flagA = flagA;
        this.flagB = flagB;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kindValue = kind;
        int changedFlagsValue = changedFlags;
        Object valueObj = value;
        boolean flagBLocal = flagB;
        boolean flagALocal = flagA;
        // Each branch follows the same pattern: cast the captured value, touch the Integer
        // argument only so a null throws, and rebuild the change flags from the captured word.
        switch (kindValue) {
            case 0 -> {
                Painter painterObject = (Painter) valueObj;
                Composer composerObject = (Composer) o;
                ((Integer) o1).intValue();
                // OR-ing 1 sets the low bit that Compose uses to force the restarted call to run;
                // for example, captured flags of 6 become 7 before updateChangedFlags.
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlagsValue | 1);
                HomeScreenKt.NavIconComponent(painterObject, flagALocal, flagBLocal, composerObject, changedFlags2);
                return Unit.INSTANCE;
            }
            case 1 -> {
                IdSdkTestActivity idSdkTestActivity = (IdSdkTestActivity) valueObj;
                Composer composerObject = (Composer) o;
                ((Integer) o1).getClass();
                int tag = IdSdkTestActivity.stable;
                idSdkTestActivity.IdSdkTest(flagALocal, flagBLocal, composerObject, RecomposeScopeImplKt.updateChangedFlags(changedFlagsValue | 1));
                return Unit.INSTANCE;
            }
            default -> {
                Function1 lockScreenAction = (Function1) valueObj;
                Composer composerObject = (Composer) o;
                ((Integer) o1).getClass();
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlagsValue | 1);
                LockScreenHeaderKt.LockScreenHeader(flagALocal, flagBLocal, lockScreenAction, composerObject, changedFlags2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Shortcut constructor for kind 2, the LockScreenHeader branch. The flags come first and the
     * function last, in the order LockScreenHeader takes them.
     */
    public HomeScreenLambda3(boolean flagA, boolean flagB, Function1 value, int changedFlags) {
        this.kind = 2;
        this.flagA = flagA;
        this.flagB = flagB;
        this.value = value;
        this.changedFlags = changedFlags;
    }
}
