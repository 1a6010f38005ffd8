/*
 * Runnable that passes a captured target and two strings to one of six static methods of the
 * target's class, with kind selecting the method.
 */
package unnamed;

public final class InMobiRunnable implements Runnable {
    public final int kind;
    public final com.inmobi.media.va target;
    public final String first;
    public final String second;

    public InMobiRunnable(com.inmobi.media.va target, String first, String second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Kind 0 falls through its empty case to b after the switch, kinds 1 to 4 call d, f, e and
        // a in that order, and any other value, such as 5 or a negative, calls c.
        switch (kind) {
            default: {
                com.inmobi.media.va.c(this.target, this.first, this.second);
                return;
            }
            case 4: {
                com.inmobi.media.va.a(this.target, this.first, this.second);
                return;
            }
            case 3: {
                com.inmobi.media.va.e(this.target, this.first, this.second);
                return;
            }
            case 2: {
                com.inmobi.media.va.f(this.target, this.first, this.second);
                return;
            }
            case 1: {
                com.inmobi.media.va.d(this.target, this.first, this.second);
                return;
            }
            case 0: 
        }
        com.inmobi.media.va.b(this.target, this.first, this.second);
    }
}
