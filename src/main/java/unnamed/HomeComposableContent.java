/*
 * Stores the arguments of one of three composable calls and replays that call when invoked with a
 * composer and a changed int. Each constructor fixes a case number: 0 is the ad screen, 1 the home
 * screen and 2 the popup dialog. It writes that call's arguments into the same shared fields, and
 * invoke casts the fields back to their types in that case's order. The stored changed flags are
 * passed on with bit 0 set through updateChangedFlags, while the incoming int is unboxed and
 * discarded.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.common.ads.model.SlideAdModel;
import jp.co.valvilio.slide.common.remoteconfig.model.RemoteParameters;
import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.common.ui.view.PopupDialogViewKt;
import jp.co.valvilio.slide.common.user.UserViewModel;
import jp.co.valvilio.slide.feature.home.ui.HomeAdScreenKt;
import jp.co.valvilio.slide.feature.home.ui.HomeScreenKt;
import jp.co.valvilio.slide.feature.omikuji.OmikujiViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeComposableContent implements Function2 {
    public final int caseId;
    /**
     * Holds the Modifier in case 0, the UserViewModel in case 1 and the title in case 2. A field's
     * meaning depends on caseId, so any reader outside invoke must check the case first.
     */
    public final Object firstArg;
    public final Object secondArg;
    /**
     * Holds the click callback in case 0, the RemoteParameters in case 1 and the confirm callback
     * in case 2.
     */
    public final Object callbackOrParams;
    public final int changedFlags;
    public final boolean enabled;
    /**
     * Holds the close callback in case 0, the navigation function in case 1 and the dismiss
     * callback in case 2. Its static type is the general Function, so each case casts it to its
     * own arity.
     */
    public final Function onAction;
    /**
     * Holds the ThemeType in cases 0 and 1 but the button text String in case 2.
     */
    public final Object themeArg;

    public HomeComposableContent(Modifier modifier, SlideAdModel slideAdModel, boolean enabled, Function0<Unit> onClick, Function0<Unit> onClose, ThemeType themeType, int changedFlags) {
        this.caseId = 0;
        this.firstArg = modifier;
        this.secondArg = slideAdModel;
        this.enabled = enabled;
        this.callbackOrParams = onClick;
        this.onAction = onClose;
        this.themeArg = themeType;
        this.changedFlags = changedFlags;
    }

    public HomeComposableContent(ThemeType themeType, UserViewModel userViewModel, boolean enabled, OmikujiViewModel omikujiViewModel, RemoteParameters remoteParameters, Function1 onNavigate, int changedFlags) {
        this.caseId = 1;
        this.themeArg = themeType;
        this.firstArg = userViewModel;
        this.enabled = enabled;
        this.secondArg = omikujiViewModel;
        this.callbackOrParams = remoteParameters;
        this.onAction = onNavigate;
        this.changedFlags = changedFlags;
    }

    public HomeComposableContent(String title, String message, String buttonText, boolean enabled, Function0<Unit> onConfirm, Function0<Unit> onDismiss, int changedFlags) {
        this.caseId = 2;
        this.firstArg = title;
        this.secondArg = message;
        this.themeArg = buttonText;
        this.enabled = enabled;
        this.callbackOrParams = onConfirm;
        this.onAction = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.caseId) {
            case 0:
                Modifier modifier = (Modifier) this.firstArg;
                SlideAdModel slideAdModel = (SlideAdModel) this.secondArg;
                Function0 onClick = (Function0) this.callbackOrParams;
                Function0 onClose = (Function0) this.onAction;
                ThemeType themeType = (ThemeType) this.themeArg;
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // OR-ing 1 sets the low bit of the stored flags before updateChangedFlags; for
                // example, stored flags of 6 go in as 7. The other two cases do the same.
                int adScreenFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeAdScreenKt.HomeAdScreen(modifier, slideAdModel, this.enabled, onClick, onClose, themeType, composer, adScreenFlags);
                return unit;
            case 1:
                ThemeType screenTheme = (ThemeType) this.themeArg;
                UserViewModel userViewModel = (UserViewModel) this.firstArg;
                OmikujiViewModel omikujiViewModel = (OmikujiViewModel) this.secondArg;
                RemoteParameters remoteParameters = (RemoteParameters) this.callbackOrParams;
                Function1 onNavigate = (Function1) this.onAction;
                Composer screenComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int screenFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeScreenKt.HomeScreen(screenTheme, userViewModel, this.enabled, omikujiViewModel, remoteParameters, onNavigate, screenComposer, screenFlags);
                return unit;
            // Reached only by case 2, because the constructor for that case is the only one that
            // stores Strings in firstArg, secondArg and themeArg.
            default:
                String title = (String) this.firstArg;
                String message = (String) this.secondArg;
                String buttonText = (String) this.themeArg;
                Function0 onConfirm = (Function0) this.callbackOrParams;
                Function0 onDismiss = (Function0) this.onAction;
                Composer dialogComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int dialogFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PopupDialogViewKt.PopupDialogView(title, message, buttonText, this.enabled, onConfirm, onDismiss, dialogComposer, dialogFlags);
                return unit;
        }
    }
}
