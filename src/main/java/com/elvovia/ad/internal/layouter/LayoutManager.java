/*
 * Holds the current LayoutState and the layouters that depend on it. setLayout pushes a changed
 * state into each layouter, notifies that layouter's observer views, then lays it out again at its
 * root view's current width and height.
 */
package com.elvovia.ad.internal.layouter;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Map;

public final class LayoutManager {

    public final ArrayList<AdLayouter> views = new ArrayList<>();
    @NonNull public LayoutState layout;

    public LayoutManager(@NonNull final LayoutState initialLayout) {
        this.layout = initialLayout;
    }

    public final void setLayout(@NonNull final LayoutState newLayout) {
        // LayoutStateの変更時のみ、各AdLayouterを更新する。
        if (!this.layout.equals(newLayout)) {

            // Equality ignores remaining and ratio, so a new state that differs only in those two
            // fields triggers no relayout.
            this.layout = newLayout;
            for (final AdLayouter adLayouter: views) {
                // Every entry in views must be a ViewLayouter, because this cast throws
                // ClassCastException for any other AdLayouter.
                final ViewLayouter layouter = (ViewLayouter) adLayouter;
                layouter.layoutState = newLayout;
                final View rootView = layouter.rootView;
                for (final Map.Entry<?, ?> entry : layouter.viewMap.entrySet()) {
                    // Only map values that implement LayoutStateObserver are notified, and the
                    // keys are never inspected; the notification happens before the layout call
                    // below.
                    if (entry.getValue() instanceof LayoutStateObserver) {
                        ((LayoutStateObserver) entry.getValue()).update(layouter.layoutState);
                    }
                }
                layouter.layout(rootView.getWidth(), rootView.getHeight());
            }
        }
    }

}
