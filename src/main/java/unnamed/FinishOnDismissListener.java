/*
 * Finishes the stored activity when a dialog it is attached to is dismissed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    public final int variant;
    public final Activity activity;

    public FinishOnDismissListener(Activity activity, int i) {
        this.variant = i;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // All three branches call finish, so the variant, including any out-of-range value, never
        // changes the result. The dismissed dialog argument is never read.
        switch (this.variant) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
