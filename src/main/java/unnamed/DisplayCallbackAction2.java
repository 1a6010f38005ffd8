/*
 * Reactive Action that runs one of three static, argument-free callbacks picked by an int code
 * fixed at construction.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.DisplayCallbacksImpl;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;

import io.reactivex.functions.Action;

public final class DisplayCallbackAction2 implements Action {

    public final int action;

    public DisplayCallbackAction2(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        // Code 0 and code 1 each call a different DisplayCallbacksImpl method; any other code
        // calls the stream manager's method.
        switch(this.action) {
            case 0:
                DisplayCallbacksImpl.a();
                return;
            case 1:
                DisplayCallbacksImpl.k();
                return;
            default:
                InAppMessageStreamManager.k();
                return;
        }
    }
}
