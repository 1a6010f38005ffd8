/*
 * Acts as a Guava Supplier for an ExoPlayer.Builder component, built from a stored
 * MediaSource.Factory. get calls one of four static builder methods chosen by kind and returns
 * whatever that method returns, so each get call repeats the call.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.common.base.Supplier;

public final class MediaSourceFactorySupplier implements Supplier {
    public final int kind;
    public final MediaSource.Factory factory;

    public MediaSourceFactorySupplier(MediaSource.Factory factory, int i) {
        this.kind = i;
        this.factory = factory;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        // Kinds outside 0 to 2 all call l.
        switch (kind) {
            case 0:
                return ExoPlayer.Builder.r(this.factory);
            case 1:
                return ExoPlayer.Builder.c(this.factory);
            case 2:
                return ExoPlayer.Builder.e(this.factory);
            default:
                return ExoPlayer.Builder.l(this.factory);
        }
    }
}
