/*
 * On each get call, passes the held BandwidthMeter to ExoPlayer.Builder.s when kind is 0, or to
 * ExoPlayer.Builder.o for any other kind, and returns the result.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.common.base.Supplier;

public final class PlayerSupplier implements Supplier {
    public final int kind;
    public final BandwidthMeter bandwidthMeter;

    public PlayerSupplier(BandwidthMeter bandwidthMeter, int kind) {
        this.kind = kind;
        this.bandwidthMeter = bandwidthMeter;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ExoPlayer.Builder.s(this.bandwidthMeter);
            default:
                return ExoPlayer.Builder.o(this.bandwidthMeter);
        }
    }
}
