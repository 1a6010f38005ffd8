/*
 * MediaPlayer size-change listener that passes the player and the new width and height to a static
 * method on its target. Mode 0 expects a Ud target and any other value expects an hc target. A
 * target of the wrong type throws ClassCastException.
 */
package unnamed;

import android.media.MediaPlayer;

import com.inmobi.media.Ud;

public final class VideoSizeChangeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final Object target;
    public final int mode;

    public VideoSizeChangeListener(Object object, int i) {
        this.mode = i;
        this.target = object;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i2) {
        switch (this.mode) {
            case 0:
                Ud.a((Ud) this.target, mediaPlayer, i, i2);
                return;
            default:
                com.inmobi.media.hc.a((com.inmobi.media.hc) this.target, mediaPlayer, i, i2);
                return;
        }
    }
}
