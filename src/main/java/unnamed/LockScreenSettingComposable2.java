/*
 * Recomposition lambda for two lock-screen composables, switchComponent and iconImage. Each
 * constructor fixes kind and fills the shared setting and payload slots, so the constructor used
 * decides the types invoke casts to. The boolean-first form yields kind 0; the launcher-app form
 * yields kind 1.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingLauncherApp;
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingScreenKt;
import jp.co.valvilio.slide.feature.setting.lockscreen.LockScreenSettingType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LockScreenSettingComposable2 implements Function2 {
    // selects which composable invoke() calls
    public final int kind;
    public final boolean flag;
    /**
     * Holds a LockScreenSettingType for kind 0 or a LockScreenSettingLauncherApp for kind 1; both
     * must be enums to fit this field.
     */
    public final Enum setting;
    /**
     * A Function1 callback for kind 0 and a String for kind 1; the branch casts it accordingly.
     */
    public final Object payload;
    public final int changedFlags;

    public LockScreenSettingComposable2(LockScreenSettingLauncherApp lockScreenSettingLauncherApp, boolean flag, String text, int changedFlags) {
        this.kind = 1;
        this.setting = lockScreenSettingLauncherApp;
        this.flag = flag;
        this.payload = text;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                // The runtime's Integer is only null-checked. The captured flags get the low force
                // bit instead, so 4 becomes 5 before updateChangedFlags adjusts them.
                LockScreenSettingScreenKt.switchComponent(this.flag, (LockScreenSettingType) this.setting, (Function1) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
            // Kind 1 and any value other than 0 take this branch, which casts setting to a
            // launcher app and payload to a String.
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).getClass();
                LockScreenSettingScreenKt.iconImage((LockScreenSettingLauncherApp) this.setting, this.flag, (String) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return unit;
            }
        }
    }

    public LockScreenSettingComposable2(boolean flag, LockScreenSettingType lockScreenSettingType, Function1 function1, int changedFlags) {
        this.kind = 0;
        this.flag = flag;
        this.setting = lockScreenSettingType;
        this.payload = function1;
        this.changedFlags = changedFlags;
    }
}
