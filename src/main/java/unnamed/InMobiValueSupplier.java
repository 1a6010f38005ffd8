/*
 * Kotlin Function0 that returns the result of one static Lc method applied to the captured source,
 * chosen by kind.
 */
package unnamed;

public final class InMobiValueSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final com.inmobi.media.Lc source;

    public InMobiValueSupplier(com.inmobi.media.Lc source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 map to c, e, b and a in that order; every other kind uses d.
        switch (kind) {
            case 0:
                return com.inmobi.media.Lc.c(source);
            case 1:
                return com.inmobi.media.Lc.e(source);
            case 2:
                return com.inmobi.media.Lc.b(source);
            case 3:
                return com.inmobi.media.Lc.a(source);
            default:
                return com.inmobi.media.Lc.d(source);
        }
    }
}
