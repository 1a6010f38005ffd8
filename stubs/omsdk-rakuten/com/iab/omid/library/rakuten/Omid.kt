// Stand-in for the IAB Open Measurement SDK (partner build bundled with the Runa ad SDK; no public
// artifact). It keeps the session state its callers drive (activate, start, loaded, impression,
// finish) and measures nothing.
package com.iab.omid.library.rakuten

import android.content.Context

object Omid {
    private var active = false

    @JvmStatic
    fun activate(context: Context) {
        active = true
    }

    @JvmStatic
    fun isActive(): Boolean = active
}
