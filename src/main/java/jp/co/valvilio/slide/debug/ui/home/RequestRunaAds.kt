/*
 * Returns a callback that loads RUNA ads for the activity and orientation, but only if the flag
 * captured at creation is true.
 */
package jp.co.valvilio.slide.debug.ui.home

internal fun requestRunaAds(
    fragment: HomeFragment,
    needToRequestRunaAds: Boolean,
    isLandscape: Boolean,
): () -> Unit {
    return {
        if (needToRequestRunaAds) {
            fragment.mLocalAdService.loadRunaAds(
                fragment.requireActivity(),
                isLandscape
            )
        }
    }
}
