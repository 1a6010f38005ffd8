/*
 * Compose restart lambda that re-calls one of five parameterless composables, chosen by
 * composableId, passing the recorded changed flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.feature.home.ui.HomeAdScreenKt;
import jp.co.valvilio.slide.feature.omikuji.screen.OmikujiUiComponentsKt;
import jp.co.valvilio.slide.feature.onboarding.verification.PinVerificationScreenKt;
import jp.co.valvilio.slide.feature.setting.privacymanagement.PrivacyManagementScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenComposable implements Function2 {

    public final int composableId;

    public final int changed;

    /**
     * The constructor takes the flags first and the id second, the reverse of the field order.
     */
    public ScreenComposable(int changed, int composableId) {
        this.composableId = composableId;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int composableId = this.composableId;
        Composer composer = (Composer)composerObject;
        ((Integer)changedObject).intValue();
        // Ids 0 to 3 each pick one composable; any other id draws the settings separator.
        switch(composableId) {
            case 0:
                // Every branch ORs in bit 0, the force bit, before normalising the flags for the
                // restarted call.
                HomeAdScreenKt.FlyerCardTopBanner(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                OmikujiUiComponentsKt.loadingView(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 2:
                PinVerificationScreenKt.phoneHeaderComponent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 3:
                PinVerificationScreenKt.expirationComponent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                PrivacyManagementScreenKt.SettingsSeparator(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        }

        return Unit.INSTANCE;
    }
}
