/*
 * Calls the function stored in an ExtraFunctionHolder with the clicked URL, but only when its key
 * is "CLICK_CALLBACK"; any other key does nothing. A value of the wrong type is caught, logged as
 * a warning and reported through Track.error.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.io

import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.track.Track

internal fun ExtraFunctionHolder.performClickCallback(url: String) {
    val (key, value) = extraFunction
    if (key == "CLICK_CALLBACK") {
        try {
            // The JVM checks only that the value is a one-argument function, so a wrong parameter
            // type can still fail when it is called.
            @Suppress("UNCHECKED_CAST")
            (value as (String) -> Unit)(url)
        } catch (e: ClassCastException) {
            Logger.warn("Rambda type is illegal.")
            Track.error("", "", "CustomAction|performClickCallback|ClassCastException", e)
        } catch (e: Exception) {
            Logger.warn("Rambda type is illegal.")
            Track.error("", "", "CustomAction|performClickCallback|Exception", e)
        }
    }
}
