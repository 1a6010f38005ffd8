/*
 * Holds the arguments for one call of the Omikuji video screen composable. invoke(composer,
 * changed) re-calls OmikujiVideoScreenKt.videoScreen with the stored prize, booleans, callbacks
 * and flags. This lets the same call be repeated with the inputs captured at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valvilio.api.sps.slide.omikuji.model.type.OmikujiPrize;
import jp.co.valvilio.slide.feature.omikuji.screen.video.OmikujiVideoScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OmikujiVideoScreenContent implements Function2 {
    public final boolean autoPlay;
    /**
     * Compose changed-bit mask from the original call; invoke() sets bit 1 on it before passing it
     * on.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final boolean muted;
    public final Function1 onEvent;
    public final Function0 onDismiss;
    public final OmikujiPrize prize;
    public final boolean showControls;

    public OmikujiVideoScreenContent(OmikujiPrize omikujiPrize, boolean showControls, boolean autoPlay, boolean muted, Function1 onEvent, Function0 onDismiss, int changedFlags, int defaultFlags) {
        this.prize = omikujiPrize;
        this.showControls = showControls;
        this.autoPlay = autoPlay;
        this.muted = muted;
        this.onEvent = onEvent;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming changed argument is unboxed but not used. The stored changedFlags | 1 goes
        // through updateChangedFlags instead; for example, stored flags 6 become 7 before that
        // call.
        OmikujiVideoScreenKt.videoScreen(this.prize, this.showControls, this.autoPlay, this.muted, this.onEvent, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
