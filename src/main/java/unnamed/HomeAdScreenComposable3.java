/*
 * Compose restart lambda that re-invokes one of two composables with the arguments captured at
 * first composition. The constructor overload decides the target. The (Modifier, View, ...) form
 * sets kind 0 and re-runs HomeAdScreenKt.AndroidViewAdView. The three-Function0 form sets kind 1
 * and re-runs LinkShareTopBarKt.LinkShareTopBar. Both paths set the low bit of the stored changed
 * mask before updateChangedFlags and ignore the int the runtime passes in.
 */
package unnamed;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.feature.home.ui.HomeAdScreenKt;
import jp.co.valvilio.slide.feature.linkshare.ui.LinkShareTopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeAdScreenComposable3 implements Function2 {
    public final int kind;
    public final boolean enabled;
    /**
     * Holds a Modifier for kind 0 and, for kind 1, the Function0 passed second; invoke casts it
     * back accordingly.
     */
    public final Object first;
    public final Function0 onClick;
    /**
     * Holds a View for kind 0 and, for kind 1, the Function0 passed fourth.
     */
    public final Object second;
    public final int changedFlags;
    public final int extraFlags;

    public HomeAdScreenComposable3(Modifier modifier, View view, boolean z, Function0 function0, int i, int i2) {
        this.kind = 0;
        this.first = modifier;
        this.second = view;
        this.enabled = z;
        this.onClick = function0;
        this.changedFlags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Function0 function0 = this.onClick;
                boolean z = this.enabled;
                View view = (View) this.second;
                Modifier modifier = (Modifier) this.first;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Example: a stored mask of 6 becomes 7 before normalization; extraFlags is passed
                // through unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                HomeAdScreenKt.AndroidViewAdView(modifier, view, z, function0, composer, updateChangedFlags, this.extraFlags);
                return Unit.INSTANCE;
            default:
                Function0 function02 = this.onClick;
                boolean z2 = this.enabled;
                Function0 function03 = (Function0) this.second;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Argument order follows the kind 1 constructor, not the field names: onClick goes
                // first and first goes second.
                LinkShareTopBarKt.LinkShareTopBar(function02, (Function0) this.first, z2, function03, composer2, updateChangedFlags2, this.extraFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Overload with three Function0 arguments; this is the only way to get kind 1.
     */
    public HomeAdScreenComposable3(Function0 function0, Function0 function02, boolean z, Function0 function03, int i, int i2) {
        this.kind = 1;
        this.onClick = function0;
        this.first = function02;
        this.enabled = z;
        this.second = function03;
        this.changedFlags = i;
        this.extraFlags = i2;
    }
}
