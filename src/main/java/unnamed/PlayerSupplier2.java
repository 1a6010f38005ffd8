/*
 * Supplier that, on each get, calls one of four static ExoPlayer.Builder methods with the stored
 * renderers factory and returns the result. Nothing is cached, so every get call invokes the
 * method again.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.common.base.Supplier;

public final class PlayerSupplier2 implements Supplier {
    // Selects which builder factory get uses
    public final int type;
    public final RenderersFactory renderersFactory;

    public PlayerSupplier2(RenderersFactory renderersFactory, int type) {
        this.type = type;
        this.renderersFactory = renderersFactory;
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        switch (type) {
            case 0:
                return ExoPlayer.Builder.h(renderersFactory);
            case 1:
                return ExoPlayer.Builder.f(renderersFactory);
            case 2:
                return ExoPlayer.Builder.v(renderersFactory);
            default:
                // Every type above 2, and any negative type, falls through to q.
                return ExoPlayer.Builder.q(renderersFactory);
        }
    }
}
