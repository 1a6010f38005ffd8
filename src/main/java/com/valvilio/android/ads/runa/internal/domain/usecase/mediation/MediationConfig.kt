/*
 * Builds a Bundle of per-adapter Bundles, one for each adapter, keyed by the adapter's class name.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.mediation

import android.os.Bundle

class MediationConfig(builder: Builder) {

    val bundle: Bundle = builder.bundle

    class Builder {
        val bundle = Bundle()

        fun addAdapter(adapter: Class<out MediationMarker>, bundle: Bundle) = apply {
            // Adding the same adapter class again replaces its earlier Bundle.
            val name = adapter.name
            this.bundle.putBundle(name, bundle)
        }

        /**
         * The config keeps the builder's own Bundle, not a copy.
         */
        fun build() = MediationConfig(builder = this)
    }
}
