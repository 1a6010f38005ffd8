/*
 * Compose restart lambda that re-runs SpsWebViewScaffoldKt.SpsWebViewScaffold with a captured
 * modifier, SpsWebView, three Function2 slots, a long and a boolean. Each invoke recomputes the
 * changed mask from the stored one with its low bit set and passes the stored extra mask
 * unchanged. The int the runtime supplies is unboxed but not used.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.core.ui.webview.SpsWebView;
import jp.co.valvilio.slide.core.ui.webview.component.SpsWebViewScaffoldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpsWebViewComposable implements Function2 {
    public final int changedFlags;
    public final boolean enabled;
    public final Function2 topBar;
    public final Function2 content;
    public final long color;
    public final SpsWebView webView;
    public final int extraFlags;
    public final Modifier modifier;
    public final Function2 bottomBar;

    /**
     * The last two ints arrive as changed mask and then extra mask, matching the scaffold's
     * trailing parameters; note the names i2 then i.
     */
    public SpsWebViewComposable(Modifier modifier, SpsWebView spsWebView, Function2 function2, Function2 function22, long j, boolean z, Function2 function23, int i2, int i) {
        this.modifier = modifier;
        this.webView = spsWebView;
        this.topBar = function2;
        this.bottomBar = function22;
        this.color = j;
        this.enabled = z;
        this.content = function23;
        this.changedFlags = i2;
        this.extraFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier = this.modifier;
        SpsWebView spsWebView = this.webView;
        Function2 function2 = this.topBar;
        Function2 function22 = this.bottomBar;
        long j = this.color;
        boolean z = this.enabled;
        Function2 function23 = this.content;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Example: a stored mask of 4 becomes 5 before updateChangedFlags normalizes it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SpsWebViewScaffoldKt.SpsWebViewScaffold(modifier, spsWebView, function2, function22, j, z, function23, composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
