/*
 * Restart lambda that re-invokes VideoPlayer with ten captured arguments, in the order received,
 * plus the changed flags. invoke takes the Composer from its first argument and checks the second
 * only with getClass, so a null there throws NullPointerException; its value is otherwise not
 * used. The stored flags get bit 0 set before conversion, which marks the restarted call as
 * forced.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import jp.co.valvilio.slide.feature.shorts.domain.model.ShortsContent;
import jp.co.valvilio.slide.feature.shorts.ui.component.VideoPlayerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoPlayerComposable implements Function2 {
    public final Modifier modifier;
    public final ExoPlayer player;
    public final ShortsContent.Video video;
    /**
     * The three flags and the three Function1 callbacks are positional and share types. Reordering
     * them on either side still compiles but silently swaps their meanings in VideoPlayer.
     */
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function0 action;
    public final Function1 thirdCallback;
    public final int changed;

    public VideoPlayerComposable(Modifier modifier, ExoPlayer exoPlayer, ShortsContent.Video video, boolean z, boolean z2, boolean z3, Function1 function1, Function1 function12, Function0 function0, Function1 function13, int i) {
        this.modifier = modifier;
        this.player = exoPlayer;
        this.video = video;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.thirdFlag = z3;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.action = function0;
        this.thirdCallback = function13;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        VideoPlayerKt.VideoPlayer(this.modifier, this.player, this.video, this.firstFlag, this.secondFlag, this.thirdFlag, this.firstCallback, this.secondCallback, this.action, this.thirdCallback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
