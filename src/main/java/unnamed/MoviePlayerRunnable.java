/*
 * Defers a no-argument call on the captured movie player object: kind 0 runs b and any other value
 * runs a, on whichever thread executes this Runnable.
 */
package unnamed;

public final class MoviePlayerRunnable implements Runnable {

    public final int kind;
    public final com.elvovia.ad.internal.movie.a moviePlayer;

    public MoviePlayerRunnable(final com.elvovia.ad.internal.movie.a moviePlayer, final int kind) {
        this.kind = kind;
        this.moviePlayer = moviePlayer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.moviePlayer.b();
                return;
            default:
                this.moviePlayer.a();
        }
    }
}
