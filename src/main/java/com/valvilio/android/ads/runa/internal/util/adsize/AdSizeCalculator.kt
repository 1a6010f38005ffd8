/*
 * Base for the ad size strategies. Subclasses override measure, measureChildren and layout, whose
 * defaults return a zero size, no children and nothing. densitySize and the small-size checks are
 * shared by all of them.
 */
package com.valvilio.android.ads.runa.internal.util.adsize

import android.util.Size
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.core.util.isRelativeSize
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.internal.domain.model.Fsize

internal abstract class AdSizeCalculator(internal val originalAdSize: Size) {

    internal open fun measure(specWidth: Int, specHeight: Int): Fsize {
        return Fsize(0f, 0f)
    }

    internal open fun measureChildren(
        width: Int,
        height: Int,
        internalViews: List<AdView>?
    ): List<Pair<AdView, Fsize>> {
        return emptyList()
    }

    internal open fun layout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
    }

    /**
     * This is computed once in the constructor from originalAdSize through calcSizeByDensity, so a
     * subclass that passes Size(0, 0) gets it from a zero size.
     */
    internal val densitySize: Fsize =
        Env.displayUtil.calcSizeByDensity(originalAdSize.width, originalAdSize.height).run {
            Fsize(width, height)
        }

    companion object {
        internal val widthThreshold: Float = Env.data.density * 30

        internal val heightThreshold: Float = Env.data.density * 10

        /**
         * A size flagged by isRelativeSize is never small. Otherwise a width is small below 30
         * times the display density (under 90 at density 3), and a height is small below 10 times
         * the density.
         */
        internal fun isSmallWidth(size: Size): Boolean =
            !size.width.isRelativeSize && size.width < widthThreshold

        internal fun isSmallHeight(size: Size): Boolean =
            !size.height.isRelativeSize && size.height < heightThreshold
    }
}
