/*
 * Resumes a short video's player only when three conditions hold at call time. Its page must be
 * the pager's settled page, the shared action state must say Play, and auto play must be on.
 * Otherwise it does nothing.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import jp.co.valvilio.slide.feature.shorts.ui.component.VideoAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoAutoPlayAction implements Function0 {
    public final boolean autoPlay;
    public final MutableState<VideoAction> muteActionState;
    public final PagerState pagerState;
    public final ExoPlayer player;
    public final int page;

    public VideoAutoPlayAction(int page, PagerState pagerState, boolean autoPlay, ExoPlayer player, MutableState<VideoAction> muteActionState) {
        this.page = page;
        this.pagerState = pagerState;
        this.autoPlay = autoPlay;
        this.player = player;
        this.muteActionState = muteActionState;
    }

    @Override
    public final Object invoke() {
        // The settled page changes only once scrolling stops, so a page that is swiped past but
        // not landed on stays paused; for example, page 3 with settled page 2 does not play.
        if (this.page == this.pagerState.getSettledPage() && this.muteActionState.getValue() == VideoAction.Play && this.autoPlay) {
            this.player.play();
        }
        return Unit.INSTANCE;
    }
}
