/*
 * Guava supplier that hands the stored track selector to one of two static ExoPlayer.Builder
 * factories, chosen by kind, each time get() is called.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.common.base.Supplier;

public final class ExoPlayerBuilderSupplier implements Supplier {

    public final int kind;

    public final TrackSelector trackSelector;

    public ExoPlayerBuilderSupplier(TrackSelector trackSelector, int kind) {
        this.kind = kind;
        this.trackSelector = trackSelector;
    }

    @Override
    public final Object get() {
        Object result;
        // Kind 0 uses Builder.d; any other value uses Builder.n, both with the same selector.
        switch(this.kind) {
            case 0:
                result = ExoPlayer.Builder.d(this.trackSelector);
                break;
            default:
                result = ExoPlayer.Builder.n(this.trackSelector);
        }

        return result;
    }
}
