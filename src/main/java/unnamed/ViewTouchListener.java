/*
 * Forwards touch events on a view to one of four static handlers on the held handler's class,
 * chosen by selector. It passes the handler, view and event, and returns the handler's boolean as
 * onTouch's consumed flag.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Q5;

public final class ViewTouchListener implements View.OnTouchListener {
    public final Q5 touchHandler;
    public final int selector;

    public ViewTouchListener(Q5 handler, int selector) {
        this.selector = selector;
        this.touchHandler = handler;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Values 0 to 2 map to fixed handlers; any other value uses the fourth one.
        switch (this.selector) {
            case 0:
                return Q5.d(this.touchHandler, view, motionEvent);
            case 1:
                return Q5.a(this.touchHandler, view, motionEvent);
            case 2:
                return Q5.b(this.touchHandler, view, motionEvent);
            default:
                return Q5.c(this.touchHandler, view, motionEvent);
        }
    }
}
