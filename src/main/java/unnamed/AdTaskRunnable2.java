/*
 * Defers one of five static a2 methods to whatever runs this Runnable, each given the same holder:
 * kind 0 calls f, 1 calls d, 2 calls a, 3 calls c, and any other value calls b.
 */
package unnamed;

public final class AdTaskRunnable2 implements Runnable {
    public final int kind;
    public final com.inmobi.media.a2 holder;

    public AdTaskRunnable2(com.inmobi.media.a2 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> com.inmobi.media.a2.f(holder);
            case 1 -> com.inmobi.media.a2.d(holder);
            case 2 -> com.inmobi.media.a2.a(holder);
            case 3 -> com.inmobi.media.a2.c(holder);
            default -> com.inmobi.media.a2.b(holder);
        }
    }
}
