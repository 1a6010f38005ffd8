/*
 * Supplier function that returns the context's remote resource map of string keys to strings each
 * time it is invoked.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.content.Context
import com.valvilio.gap.ads.mission_core.helpers.getRemoteResources
import org.json.JSONObject

internal class RemoteResourcesSupplier(private val context: Context) : () -> HashMap<String, String> {
    override fun invoke(): HashMap<String, String> {
        return context.getRemoteResources()
    }
}
