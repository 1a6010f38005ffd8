/*
 * Touch listener that forwards each touch to a static helper chosen by kind and returns that
 * helper's result as the consumed flag: AndroidWebViewContainer for 0, MRAIDAdWidget for 1,
 * RunaBaseWebView for 2, SearchView for 3, and claim.d.a for any other kind.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;
import com.valvilio.android.ads.runa.internal.presentation.view.RunaBaseWebView;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;
import com.vungle.ads.internal.ui.view.MRAIDAdWidget;

import kotlin.jvm.functions.Function1;

public final class TouchListenerAdapter implements View.OnTouchListener {
    /**
     * Its runtime type must match kind: a Function1 for kind 2 and the class named in that branch
     * otherwise, or the cast in onTouch throws ClassCastException.
     */
    public final Object target;
    public final int kind;

    public TouchListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch(this.kind) {
            case 0:
                return AndroidWebViewContainer.a((AndroidWebViewContainer)this.target, view, event);
            case 1:
                return MRAIDAdWidget.a((MRAIDAdWidget)this.target, view, event);
            case 2:
                return RunaBaseWebView.a((Function1)this.target, view, event);
            case 3:
                return SearchView.c((SearchView)this.target, view, event);
            default:
                com.valvilio.gap.ads.mission_core.ui.claim.d claimView = (com.valvilio.gap.ads.mission_core.ui.claim.d)this.target;
                return com.valvilio.gap.ads.mission_core.ui.claim.d.a(claimView, view, event);
        }
    }
}
