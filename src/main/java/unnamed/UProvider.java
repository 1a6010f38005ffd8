package unnamed;

import com.inmobi.media.U;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that returns the result of the static U.c for kind 0, or of U.b for any other kind,
 * each given the stored owner.
 */
public final class UProvider implements Function0 {
    public final int kind;

    public final U owner;

    public UProvider(U inMobiAdUnit, int kind) {
        this.kind = kind;
        this.owner = inMobiAdUnit;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                U inMobiAdUnit = this.owner;
                return U.c(inMobiAdUnit);
            default:
                U inMobiAdUnit2 = this.owner;
                return U.b(inMobiAdUnit2);
        }
    }
}
