/*
 * Touch listener with no state of its own that passes each event to one of five static handlers
 * chosen by kind and returns their result; true tells Android the touch was consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;
import com.inmobi.media.Nh;

public final class TouchDelegateListener implements View.OnTouchListener {
    public final int kind;

    public TouchDelegateListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Kinds 0 to 3 map to fixed targets; any other value uses wc.a.
        switch (this.kind) {
            case 0:
                return Nh.a(view, motionEvent);
            case 1:
                return SearchView.i(view, motionEvent);
            case 2:
                return com.applovin.impl.a2.K(view, motionEvent);
            case 3:
                return com.applovin.impl.adview.b.c(view, motionEvent);
            default:
                return com.inmobi.media.wc.a(view, motionEvent);
        }
    }

}
