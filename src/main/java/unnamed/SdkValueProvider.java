/*
 * Supplies a value from one of twelve static InMobi-package accessors through Function0, chosen by
 * a kind fixed at construction. It holds no other state, so each invoke calls the accessor again.
 */
package unnamed;

import com.inmobi.media.v9;
import com.inmobi.media.vh;
import com.inmobi.media.w3;
import com.inmobi.media.x5;
import com.inmobi.media.yb;
import com.inmobi.media.za;
import com.inmobi.media.zc;

import kotlin.jvm.functions.Function0;

public final class SdkValueProvider implements Function0 {
    public final int kind;

    public SdkValueProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kinds 3 to 7 all read from x5, through A, b, B, c and a in that order.
        switch (this.kind) {
            case 0:
                return v9.b();
            case 1:
                return vh.a();
            case 2:
                return w3.b();
            case 3:
                return x5.A();
            case 4:
                return x5.b();
            case 5:
                return x5.B();
            case 6:
                return x5.c();
            case 7:
                return x5.a();
            case 8:
                return yb.a();
            case 9:
                return za.a();
            case 10:
                return zc.d();
            // Kind 11 and any value outside 0–10, negatives included, call zc.b.
            default:
                return zc.b();
        }
    }
}
