/*
 * Posts state changes for a playback controller as Runnables. Each run reads the controller's
 * field a, calls one of eight no-argument methods on it, and stores the returned value back into
 * the same field. The transition therefore acts on whatever a holds at run time, not at
 * construction.
 */
package unnamed;

public final class ExoPlayerStateUpdater implements Runnable {
    public final int kind;
    public final com.elvovia.ad.internal.movie.exoplayer.a player;

    public ExoPlayerStateUpdater(com.elvovia.ad.internal.movie.exoplayer.a playbackController, int i) {
        this.kind = i;
        this.player = playbackController;
    }

    @Override
    public final void run() {
        // Kinds 0 to 6 pick k, j, e, h, b, i and g in that order. Any other value, negatives
        // included, falls to f.
        switch (this.kind) {
            case 0:
                com.elvovia.ad.internal.movie.exoplayer.a playbackController = this.player;
                // The new value replaces the old one in the field instead of being discarded, so a
                // method that returns a different object takes effect only through this
                // assignment.
                playbackController.a = playbackController.a.k();
                return;
            case 1:
                com.elvovia.ad.internal.movie.exoplayer.a playbackController2 = this.player;
                playbackController2.a = playbackController2.a.j();
                return;
            case 2:
                com.elvovia.ad.internal.movie.exoplayer.a playbackController3 = this.player;
                playbackController3.a = playbackController3.a.e();
                return;
            case 3:
                com.elvovia.ad.internal.movie.exoplayer.a playbackController4 = this.player;
                playbackController4.a = playbackController4.a.h();
                return;
            case 4:
                com.elvovia.ad.internal.movie.exoplayer.a playbackController5 = this.player;
                playbackController5.a = playbackController5.a.b();
                return;
            case 5:
                com.elvovia.ad.internal.movie.exoplayer.a playbackController6 = this.player;
                playbackController6.a = playbackController6.a.i();
                return;
            case 6:
                com.elvovia.ad.internal.movie.exoplayer.a playbackController7 = this.player;
                playbackController7.a = playbackController7.a.g();
                return;
            // An instance holds nothing but kind and controller, so posting it twice applies the
            // same transition twice, each time to the value current at that moment.
            default:
                com.elvovia.ad.internal.movie.exoplayer.a playbackController8 = this.player;
                playbackController8.a = playbackController8.a.f();
                return;
        }
    }
}
