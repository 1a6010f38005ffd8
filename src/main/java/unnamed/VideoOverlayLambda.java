/*
 * Restart lambda for the shorts video overlay. When Compose recomposes it, it calls VideoOverlay
 * again with every argument captured at creation plus the composer. The ten stored values are
 * passed in the order they were stored, and the changed bits are passed on with the lowest bit
 * set.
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

public final class VideoOverlayLambda implements Function2 {
    /**
     * Each field matches one VideoOverlay parameter. The three Function1 listeners share a type,
     * so reordering them compiles but sends callbacks to the wrong parameters.
     */
    public final Modifier modifier;
    public final ShortsContent.Video video;
    public final long position;
    public final long duration;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Function0 callback;
    public final Function1 firstListener;
    public final Function1 secondListener;
    public final Function1 thirdListener;
    public final int changed;

    public VideoOverlayLambda(Modifier modifier, ShortsContent.Video video, long position, long duration, boolean firstFlag, boolean secondFlag, Function0 callback, Function1 firstListener, Function1 secondListener, Function1 thirdListener, int changed) {
        this.modifier = modifier;
        this.video = video;
        this.position = position;
        this.duration = duration;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.callback = callback;
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        this.thirdListener = thirdListener;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ShortsContent.Video preview = VideoOverlayKt.previewVideo;
        // For example, changed = 0x30 reaches VideoOverlay as updateChangedFlags(0x31).
        VideoOverlayKt.VideoOverlay(this.modifier, this.video, this.position, this.duration, this.firstFlag, this.secondFlag, this.callback, this.firstListener, this.secondListener, this.thirdListener, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
