/*
 * Holds the arguments of a shared web view text composable and calls it again with a supplied
 * composer, returning Unit. The two long values are passed through unchanged as the background and
 * text colors.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.webview.components.SharedWebViewComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SharedWebViewContent implements Function2 {
    public final String url;
    public final long backgroundColor;
    public final long textColor;
    public final Modifier modifier;
    public final int changedFlags;

    public SharedWebViewContent(String url, long backgroundColor, long textColor, Modifier modifier, int changedFlags) {
        this.url = url;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        ((Number) changed).intValue();
        // The incoming changed int is unboxed and ignored. The stored flags with bit 0 set go
        // through updateChangedFlags instead, so stored flags of 8 go in as 9.
        SharedWebViewComponentsKt.SharedWebViewText(this.url, this.backgroundColor, this.textColor, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
