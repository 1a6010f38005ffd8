/*
 * Dismiss listener that TooltipManager attaches to each tooltip it builds. It drops the anchor's
 * entry from the manager's map, then passes the dismissal on to the caller's listener.
 */
package jp.co.valvilio.slide.common.util;

import android.view.View;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

class TooltipDismissForwarder implements SimpleTooltip.OnDismissListener {
    public final TooltipManager manager;
    public final View anchor;
    public final SimpleTooltip.OnDismissListener listener;

    public TooltipDismissForwarder(TooltipManager manager, View view, SimpleTooltip.OnDismissListener l) {
        this.manager = manager;
        this.anchor = view;
        this.listener = l;
    }

    // Forgets the anchor's tooltip, then forwards the dismissal
    @Override
    public final void onDismiss(SimpleTooltip tooltip) {
        // The entry is looked up by anchor view, the same key TooltipManager.showTooltip stores
        // under.
        this.manager.tooltips.remove(this.anchor);
        SimpleTooltip.OnDismissListener onDismissListener = this.listener;
        // Callers of show may pass null when they need no callback.
        if (onDismissListener != null) {
            onDismissListener.onDismiss(tooltip);
        }
    }
}
