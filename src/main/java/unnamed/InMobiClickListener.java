/*
 * View.OnClickListener that forwards the clicked view and a captured Function1 to one of eight
 * static Ug methods chosen by kind. Kinds 0 through 6 map to a through g in order, and any other
 * value goes to h.
 */
package unnamed;

import android.view.View;

import com.inmobi.media.Ug;

import kotlin.jvm.functions.Function1;

public final class InMobiClickListener implements View.OnClickListener {
    /**
     * Not range-checked; an out-of-range value such as -1 or 12 lands on Ug.h.
     */
    public final int kind;
    public final Function1 function;

    public InMobiClickListener(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Ug.a(this.function, view);
                return;
            case 1:
                Ug.b(this.function, view);
                return;
            case 2:
                Ug.c(this.function, view);
                return;
            case 3:
                Ug.d(this.function, view);
                return;
            case 4:
                Ug.e(this.function, view);
                return;
            case 5:
                Ug.f(this.function, view);
                return;
            case 6:
                Ug.g(this.function, view);
                return;
            default:
                Ug.h(this.function, view);
                return;
        }
    }
}
