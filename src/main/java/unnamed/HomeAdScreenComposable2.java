/*
 * Holds every argument of one card ad call so the same call can be replayed with a new Composer.
 * Two flag words are kept and passed back separately.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.feature.home.ui.HomeAdScreenKt;
import jp.co.valvilio.slide.service.ad.runa.RunaWebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recompose callback for HomeAdScreenKt.FlexibleCardAdView
public final class HomeAdScreenComposable2 implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean visible;
    public final boolean expanded;
    public final int width;
    public final int height;
    public final boolean clickable;
    public final RunaWebView webView;
    public final String url;
    public final Function0 onClick;
    public final boolean loaded;
    /**
     * changedFlags covers the first group of parameters and changedFlagsNext the rest. Only the
     * first word gets the forced-run bit.
     */
    public final int changedFlags;
    public final int changedFlagsNext;

    public HomeAdScreenComposable2(Modifier modifier, boolean enabled, boolean visible, boolean expanded, int width, int height, boolean clickable, RunaWebView webView, String url, Function0 function0, boolean loaded, int i, int i2) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.expanded = expanded;
        this.width = width;
        this.height = height;
        this.clickable = clickable;
        this.webView = webView;
        this.url = url;
        this.onClick = function0;
        this.loaded = loaded;
        this.changedFlags = i;
        this.changedFlagsNext = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Number) changed).intValue();
        // Example: saved flags 0x30 become 0x31 before updateChangedFlags, so the restart is
        // forced. changedFlagsNext goes through updateChangedFlags without the extra bit.
        int change = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int change2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsNext);
        HomeAdScreenKt.FlexibleCardAdView(this.modifier, this.enabled, this.visible, this.expanded, this.width, this.height, this.clickable, this.webView, this.url, this.onClick, this.loaded, c, change, change2);
        return Unit.INSTANCE;
    }
}
