/*
 * Forwards each MediaPlayer buffering update, with the player and percent, to the static Mm.a
 * along with the stored owner.
 */
package unnamed;

import android.media.MediaPlayer;

import com.inmobi.media.Mm;

public final class MediaBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public final com.inmobi.media.m9 owner;

    /**
     * Accepts an n9 yet stores it as m9, which compiles only because n9 is assignable to m9.
     */
    public MediaBufferingListener(com.inmobi.media.n9 owner) {
        this.owner = owner;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        Mm.a(this.owner, mediaPlayer, i);
    }
}
