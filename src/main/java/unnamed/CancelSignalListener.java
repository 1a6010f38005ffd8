/*
 * Adapts a CancellationSignal cancel callback to one of three Compose cleanup helpers, picked by
 * kind. The stored target is cast to the type that helper takes.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.compose.foundation.text.input.internal.HandwritingGestureApi34;
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.scrollcapture.ComposeScrollCaptureCallback_androidKt;

import kotlinx.coroutines.Job;

public final class CancelSignalListener implements CancellationSignal.OnCancelListener {
    public final Object target;

    public final int kind;

    /**
     * target must match kind: a Job for 0, a TextFieldSelectionManager for 1, and a
     * TransformedTextFieldState otherwise. A mismatch throws ClassCastException only when cancel
     * fires.
     */
    public CancelSignalListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void onCancel() {
        switch (this.kind) {
            case 0:
                ComposeScrollCaptureCallback_androidKt.a((Job) this.target);
                return;
            case 1:
                HandwritingGestureApi34.a((TextFieldSelectionManager) this.target);
                return;
            // Kind 2 and every other unlisted value land here.
            default:
                HandwritingGestureApi34.b((TransformedTextFieldState) this.target);
                return;
        }
    }
}
