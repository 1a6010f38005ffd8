/*
 * Snapshot of an ad's layout: a visible extent, the full extent, what remains of it and their
 * ratio, plus visibility, fullscreen and orientation flags. The of factory derives the extent
 * fields from a position and a full width. equals and hashCode compare only the two integer sizes
 * and the three flags, and LayoutManager relies on that comparison to skip unchanged updates.
 */
package com.elvovia.ad.internal.layouter;

import unnamed.UtilityDispatcher;

public final class LayoutState {

    public final int width;
    public final int height;
    public final int remaining; // height - width
    public final float ratio; // width / height
    public final boolean isVisible;
    public final boolean isFull;
    public final boolean isLandscape;

    public LayoutState(
            int width,
            int height,
            int remaining,
            float ratio,
            boolean isVisible,
            boolean isFull,
            boolean isLandscape
            ) {
        this.width = width;
        this.height = height;
        this.remaining = remaining;
        this.ratio = ratio;
        this.isVisible = isVisible;
        this.isFull = isFull;
        this.isLandscape = isLandscape;
    }

    /**
     * When visible, the whole width counts and ratio is 1; otherwise position is clamped to width.
     * Example: position 300 and width 1000, not visible, give width 300, height 1000, remaining
     * 700 and ratio 0.3. The same input with isVisible true gives 1000, 1000, 0 and 1.0.
     */
    public static LayoutState of(
            int position,
            int width,
            boolean isVisible,
            boolean isFull,
            boolean isLandscape
            ) {
        final int effectiveWidth;
        final float ratio;
        if (isVisible) {
            effectiveWidth = width;
            ratio = 1.0f;
        } else {
            // A zero or negative width yields a zero extent and ratio 0, so the division below is
            // never by zero.
            if (width <= 0) {
                effectiveWidth = 0;
                ratio = 0;
            } else {
                effectiveWidth = Math.min(position, width);
                ratio = (float) effectiveWidth / (float)width;
            }
        }
        return new LayoutState(
                effectiveWidth,
                width,
                width-effectiveWidth,
                ratio,
                isVisible,
                isFull,
                isLandscape
        );
    }

    // width、height、isVisible、isFull、isLandscapeがすべて一致していれば、trueを返す。
    @Override
    public boolean equals(Object other) {
        return other instanceof LayoutState &&
                this.width == ((LayoutState)other).width &&
                this.height == ((LayoutState)other).height &&
                this.isVisible == ((LayoutState)other).isVisible &&
                this.isFull == ((LayoutState)other).isFull &&
                this.isLandscape == ((LayoutState)other).isLandscape;
    }

    // width、height、isVisible、isFull、isLandscapeのハッシュ値を計算。
    @Override
    public int hashCode() {
        // Folds width, height, isVisible and isFull in that order, then adds the isLandscape hash,
        // matching the fields that equals compares.
        final int hash = UtilityDispatcher.combineHash(
                UtilityDispatcher.combineHash(
                        (width * 13 + height) * 13,
                        13,
                        isVisible
                ),
                13,
                isFull
        );
        return Boolean.hashCode(isLandscape) + hash;
    }
}
