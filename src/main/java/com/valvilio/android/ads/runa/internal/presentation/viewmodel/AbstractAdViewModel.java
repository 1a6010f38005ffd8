package com.valvilio.android.ads.runa.internal.presentation.viewmodel;

import android.util.Size;

import androidx.recyclerview.widget.RecyclerView;

import com.valvilio.android.ads.runa.internal.presentation.view.IndicatorView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base view model with default values for optional APIs.
 */
public abstract class AbstractAdViewModel implements LoadableSource {

    /**
     * Returns the size of rendered ad. Defaults to an empty Size.
     * @param width
     * @param height
     * @return Size object which holds width and height of the rendered ad.
     */
    @NotNull
    public Size getSize(int width, int height) {
        // Ignores width and height and returns a new 0 by 0 Size on each call unless a subclass
        // overrides it.
        return new Size(0, 0);
    }

    /**
     * Return content view
     * @return content view
     */
    @Nullable
    public IndicatorView getContentView() {
        // Returns null unless overridden, so callers must handle an absent view.
        return null;
    }

    /**
     * Return recyclerview
     * @return recyclerview
     */
    @Nullable
    public RecyclerView getRecyclerView() {
        return null;
    }

    /**
     * Return position to show page indicator
     * @return position
     */
    public int getPosition() {
        // Position, item count and page index all default to 0 unless overridden.
        return 0;
    }

    /**
     * Returns the item count to show page indicator
     * @return item count
     */
    public int getItemCount() {
        return 0;
    }

    /**
     * Returns the page index
     * @return page index
     */
    public int getPageIndex() {
        return 0;
    }

}
