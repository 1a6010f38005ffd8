/*
 * Handler for a tooltip's "later" button that dismisses every tooltip the manager tracks, then
 * empties its map.
 */
package jp.co.valvilio.slide.common.util;

import android.view.View;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

class TooltipLaterClickListener implements View.OnClickListener {
    public final TooltipManager manager;

    public TooltipLaterClickListener(TooltipManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View v) {
        // Iterates over a copy because each dismiss can call back into TooltipDismissForwarder,
        // which removes entries from the live map.
        Iterator it = new ArrayList(manager.tooltips.entrySet()).iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            ((SimpleTooltip) pair.getValue()).dismiss();
        }
        manager.tooltips.clear();
    }
}
