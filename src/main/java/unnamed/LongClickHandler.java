/*
 * Handles a long click in one of two ways chosen by type. Type 0 starts
 * SlideAdEntityTestActivity's full ad sequence and always consumes the event. Any other type
 * defers to applovin's b.b with the clicked view and returns its result.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import jp.co.valvilio.slide.debug.SlideAdEntityTestActivity;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int type;
    public final KeyEvent.Callback callback;

    public LongClickHandler(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.callback = callback;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                SlideAdEntityTestActivity.runFullAdSequence((SlideAdEntityTestActivity) this.callback);
                return true;
            default:
                return com.applovin.impl.adview.b.b((com.applovin.impl.adview.b) this.callback, view);
        }
    }
}
