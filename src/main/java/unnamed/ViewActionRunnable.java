/*
 * Runs one view-related action as a Runnable, so it can be posted to run later. Kinds 0, 1 and the
 * default pass the stored view to a static method of a library class. Kind 2 asks the input method
 * manager to show the soft keyboard for the view.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.datepicker.DateSelector;
import com.ironsource.W2$a;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewActionRunnable(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                BottomAppBar.a(this.view);
                return;
            case 1:
                DateSelector.Z(this.view);
                return;
            case 2:
                View view = this.view;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            // Every kind other than 0, 1 and 2 calls W2$a.b.
            default:
                W2$a.b(this.view);
                return;
        }
    }
}
