/*
 * Captures every argument of one SettingsItemWithExpansionIcon call so Compose can run it again as
 * a Function2 taking the Composer and an Int; each invoke repeats the call with the same values
 * and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import jp.co.valvilio.slide.feature.setting.SettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenContent implements Function2 {
    public final long color;
    /**
     * Compose change-flag bits from the first call, reused on every replay.
     */
    public final int changed;
    public final boolean selected;
    public final ImageVector selectedIcon;
    public final Function0 onClick;
    public final String label;
    public final ImageVector unselectedIcon;
    public final Modifier modifier;

    public SettingsScreenContent(Modifier modifier, ImageVector selectedIcon, ImageVector unselectedIcon, String label, boolean selected, long color, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        this.label = label;
        this.selected = selected;
        this.color = color;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing 1 into the captured mask sets its lowest bit before
        // RecomposeScopeImplKt.updateChangedFlags adjusts it; e.g. a stored 6 becomes 7 and a
        // stored 7 stays 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SettingsScreenKt.SettingsItemWithExpansionIcon(this.modifier, this.selectedIcon, this.unselectedIcon, this.label, this.selected, this.color, this.onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
