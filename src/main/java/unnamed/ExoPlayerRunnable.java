/*
 * Runnable that carries a controller and an error object, with kind fixed by the constructor used
 * to build it. Kind 0 reaches the controller's view, sets its field j, and passes the current
 * position and the error to d.c; any failure there is logged to each listener in the view's
 * context. Kind 1 replaces the controller's field a with the result of a.a(error).
 */
package unnamed;

import android.util.Log;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

// Reports a playback error to the ad view, or applies it to the player state
public final class ExoPlayerRunnable implements Runnable {
    public final int kind;

    public final com.elvovia.ad.internal.movie.exoplayer.a exoPlayer;
    public final com.elvovia.ad.internal.l adLoad;

    /**
     * This constructor fixes kind to 0, and the two-argument one below fixes it to 1.
     */
    public ExoPlayerRunnable(com.elvovia.ad.internal.movie.exoplayer.a playbackController, int i, com.elvovia.ad.internal.l error) {
        this.kind = 0;
        this.exoPlayer = playbackController;
        this.adLoad = error;
    }

    public ExoPlayerRunnable(com.elvovia.ad.internal.movie.exoplayer.a playbackController, com.elvovia.ad.internal.l error) {
        this.kind = 1;
        this.exoPlayer = playbackController;
        this.adLoad = error;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.elvovia.ad.internal.l adError = this.adLoad;
                com.elvovia.ad.internal.view.v movieAdView = this.exoPlayer.c;
                movieAdView.getClass();
                // Any Throwable from this block is caught, so a failure never escapes run. The
                // view's field j is set to 1 before the d.c call.
                try {
                    adError.getClass();
                    movieAdView.j = 1;
                    movieAdView.d.c(movieAdView.getCurrentPositionMs(), adError);
                    return;
                } catch (Throwable th) {
                    com.elvovia.ad.internal.hub.ad_instance.e adInstanceContext = movieAdView.e;
                    String stackTraceString = Log.getStackTraceString(th);
                    // The stack trace goes to each listener in the context's k list. Iterating a
                    // CopyOnWriteArrayList walks a snapshot, so listeners added meanwhile are not
                    // visited.
                    Iterator it = ((CopyOnWriteArrayList) adInstanceContext.k).iterator();
                    while (it.hasNext()) {
                        com.elvovia.ad.internal.a listener = (com.elvovia.ad.internal.a) it.next();
                        com.elvovia.ad.a.a(6, listener.c, stackTraceString, listener.b);
                    }
                    return;
                }
            default:
                com.elvovia.ad.internal.l adError2 = this.adLoad;
                com.elvovia.ad.internal.movie.exoplayer.a playbackController = this.exoPlayer;
                playbackController.a = playbackController.a.a(adError2);
                return;
        }
    }
}
