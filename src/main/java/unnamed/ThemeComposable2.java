/*
 * Function2 that calls one of eight theme composables with the stored ThemeType and content
 * lambda. Kinds 0 and 1 call the point-history and privacy-management themes. Kinds 2 to 6 call
 * ThemeKt themes for the web-view top bar, home bottom bar, lock-screen setting, theme settings
 * and settings screens, and any other kind calls the error popup dialog theme. Every branch passes
 * updateChangedFlags(changedFlags | 1) in place of the changed argument and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.slide.common.type.ThemeType;
import jp.co.valvilio.slide.feature.pointhistory.ui.component.PointHistoryThemeData;
import jp.co.valvilio.slide.feature.pointhistory.ui.component.PointHistoryThemeKt;
import jp.co.valvilio.slide.feature.setting.privacymanagement.theme.PrivacyManagementThemeData;
import jp.co.valvilio.slide.feature.setting.privacymanagement.theme.PrivacyManagementThemeKt;
import jp.co.valvilio.slide.feature.setting.theme.ui.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeComposable2 implements Function2 {
    public final Function2 content;
    public final ThemeType themeType;
    public final int kind;
    /**
     * Changed-bit mask from the original call; every branch sets bit 1 on it, so a stored 4 is
     * passed on as 5 through updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Only stores the theme, content and flags; nothing is composed until invoke runs.
     */
    public ThemeComposable2(ThemeType themeType, Function2 function2, int changedFlags, int kind) {
        this.kind = kind;
        this.themeType = themeType;
        this.content = function2;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int flags = this.changedFlags;
        Function2 function2 = this.content;
        ThemeType themeType = this.themeType;
        Composer composer = (Composer) composerArg;
        // A changed argument that is not an Integer throws ClassCastException here, before any
        // theme is composed.
        Integer num = (Integer) changedArg;
        // An unknown kind never fails; it falls through to the error popup dialog theme.
        switch (kind) {
            case 0:
                num.intValue();
                int pointHistoryFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ProvidableCompositionLocal<PointHistoryThemeData> pointHistoryThemeLocal = PointHistoryThemeKt.localPointHistoryTheme;
                PointHistoryThemeKt.PointHistoryTheme(themeType, function2, composer, pointHistoryFlags);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int privacyManagementFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ProvidableCompositionLocal<PrivacyManagementThemeData> privacyManagementThemeLocal = PrivacyManagementThemeKt.LocalPrivacyManagementTheme;
                PrivacyManagementThemeKt.PrivacyManagementTheme(themeType, function2, composer, privacyManagementFlags);
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                ThemeKt.pointGetWebViewTopBarTheme(themeType, function2, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                ThemeKt.homeScreenBottomBarTheme(themeType, function2, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                ThemeKt.lockScreenSettingTheme(themeType, function2, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                ThemeKt.themeSettingsTheme(themeType, function2, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                ThemeKt.settingsTheme(themeType, function2, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                ThemeKt.errorPopupDialogTheme(themeType, function2, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
