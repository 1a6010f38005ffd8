/*
 * Global layout listener used in two ways, where kind decides how the three stored objects are
 * cast and which static handler receives them.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.inmobi.ads.WatermarkData;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;
    public final Object container;
    public final Object payload;

    /**
     * The parameter order differs from the fields: payload comes before kind and container after
     * it.
     */
    public LayoutListener(Object target, Object payload, int kind, Object container) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.container = container;
    }

    @Override
    public final void onGlobalLayout() {
        // Kind 0 treats the objects as a target, a byte array and watermark data, and every other
        // kind treats them as a target, a View and a FrameLayout.
        switch(this.kind) {
            case 0:
                com.inmobi.media.ci.a((com.inmobi.media.ci) this.target, (byte[]) this.payload, (WatermarkData) this.container);
                return;
            default:
                com.applovin.impl.e1.e((com.applovin.impl.e1) this.target, (View) this.payload, (FrameLayout) this.container);
                return;
        }
    }
}
