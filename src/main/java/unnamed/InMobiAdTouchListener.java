/*
 * Routes touch events from a view to one of four static handlers of InMobiAdActivity, chosen by
 * the mode given at construction. The handler's boolean result goes back to the view and tells it
 * whether the event was consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class InMobiAdTouchListener implements View.OnTouchListener {
    public final int mode;
    public final InMobiAdActivity activity;

    public InMobiAdTouchListener(InMobiAdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Modes 0, 1 and 2 map to a, b and c. Any other mode, negative ones included, goes to d.
        switch (this.mode) {
            case 0:
                return InMobiAdActivity.a(this.activity, view, motionEvent);
            case 1:
                return InMobiAdActivity.b(this.activity, view, motionEvent);
            case 2:
                return InMobiAdActivity.c(this.activity, view, motionEvent);
            default:
                return InMobiAdActivity.d(this.activity, view, motionEvent);
        }
    }
}
