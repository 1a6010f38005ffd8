/*
 * Treats each key of a MediationConfig bundle as a class name, creates an adapter from it by
 * reflection and reads its Bundle, casting it for banner ad types.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.mediation

import com.valvilio.android.ads.runa.internal.domain.model.AdType

internal class MediationLoader(mediator: MediationConfig, private val mAdType: AdType) {

    private val bundle = mediator.bundle

    fun loadAdapters() {
        // An empty config does no reflection.
        if (bundle.keySet().size == 0) return

        for (className in bundle.keySet()) {
            val adapter = instantiateAdapter(className)
            bundle.getBundle(className)

            when (mAdType) {
                AdType.BANNER -> {
                    // This is null when the adapter is not a banner adapter or could not be
                    // created.
                    val bannerAdapter = adapter as? RpsMediationBannerAdapter
                }
                else -> {}
            }
        }
    }

    /**
     * Returns null if the class is missing, has no usable no-argument constructor, or throws while
     * it is built, or if the instance is not a MediationMarker.
     */
    fun instantiateAdapter(className: String): MediationMarker? {
        try {
            val instance: Any = Class.forName(className).newInstance()
            if (instance is MediationMarker) return instance
        } catch (e: Exception) {
            // The adapter could not be instantiated.
        }
        return null
    }
}
