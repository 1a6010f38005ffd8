/*
 * Function2 that takes a Composer and calls a loading composable with the stored Modifier:
 * OmikujiVideoScreenKt.loadingComponent for kind 0, SharedWebViewComponentsKt.engageLoadingView
 * for any other kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.feature.omikuji.screen.video.OmikujiVideoScreenKt;
import jp.co.valvilio.slide.webview.components.SharedWebViewComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableScreenInvoker implements Function2 {
    public final Modifier modifier;
    public final int flags;
    public final int kind;

    public ComposableScreenInvoker(Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        switch(this.kind) {
            case 0:
                // Bit value 1 is ORed in before updateChangedFlags, so stored flags 6 become 7 and
                // flags 7 stay 7; the result is the composable's changed-flags argument.
                int changedFlags = this.flags | 1;
                OmikujiVideoScreenKt.loadingComponent(
                        this.modifier,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
            default:
                changedFlags = this.flags | 1;
                SharedWebViewComponentsKt.engageLoadingView(
                        this.modifier,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags));
                return Unit.INSTANCE;
        }
    }
}
