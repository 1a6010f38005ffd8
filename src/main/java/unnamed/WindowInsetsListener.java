/*
 * Routes a view's window insets to one of two SDK handlers and returns whatever insets the handler
 * gives back. Type 0 treats target as the sdk.k class and calls e8.b, and any other type treats it
 * as the media.to class. A target of the wrong class for its type throws ClassCastException when
 * insets arrive.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    // Selects which SDK handles the insets
    public final int type;
    public final Object target;

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        switch (type) {
            case 0:
                return com.applovin.impl.e8.b((com.applovin.impl.sdk.k) target, view, windowInsets);
            default:
                return com.inmobi.media.to.a((com.inmobi.media.to) target, view, windowInsets);
        }
    }

    public WindowInsetsListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
