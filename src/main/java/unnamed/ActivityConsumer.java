/*
 * Adapts a FragmentActivity callback to the androidx Consumer interface. The kind fixed at
 * construction decides which static FragmentActivity method receives each accepted value.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

public final class ActivityConsumer implements Consumer {
    public final FragmentActivity activity;
    public final int kind;

    public ActivityConsumer(FragmentActivity fragmentActivity, int i) {
        this.kind = i;
        this.activity = fragmentActivity;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        // Kind 0 treats the value as a Configuration, and every other kind treats it as an Intent,
        // so a value of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                FragmentActivity.i(this.activity, (Configuration) obj);
                return;
            default:
                FragmentActivity.k(this.activity, (Intent) obj);
                return;
        }
    }
}
