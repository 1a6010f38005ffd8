/*
 * Restart lambda for the shorts seekbar controller. On recomposition it calls
 * VideoSeekbarController again with the captured modifier, position, duration, flag, callback and
 * listener plus the composer. The changed bits are passed on with the lowest bit set.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent;
import jp.co.valvilio.slide.feature.shorts.ui.component.VideoOverlayKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoOverlayLambda2 implements Function2 {
    public final Modifier modifier;
    public final long position;
    public final long duration;
    public final boolean flag;
    public final Function0 callback;
    public final Function1 listener;
    public final int changed;

    public VideoOverlayLambda2(Modifier modifier, long position, long duration, boolean flag, Function0 callback, Function1 listener, int changed) {
        this.modifier = modifier;
        this.position = position;
        this.duration = duration;
        this.flag = flag;
        this.callback = callback;
        this.listener = listener;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        ShortsContent.Video preview = VideoOverlayKt.previewVideo;
        // The argument order must match VideoSeekbarController's parameters. Position and duration
        // are both long, so swapping them would still compile.
        VideoOverlayKt.VideoSeekbarController(this.modifier, this.position, this.duration, this.flag, this.callback, this.listener, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
