/*
 * Keeps one process-wide list of registered views, whose size count reports; duplicates are kept
 * and unregister removes one occurrence.
 */
package com.valvilio.android.ads.runa.om

import android.view.View

/**
 * Implementation of views observer.
 */
internal object OpenMeasurementNativeObserver {

    private val targets: MutableList<View> = mutableListOf()

    fun register(view: View) {
        targets.add(view)
    }

    fun unregister(view: View) {
        targets.remove(view)
    }

    fun count(): Int = targets.count()
}
