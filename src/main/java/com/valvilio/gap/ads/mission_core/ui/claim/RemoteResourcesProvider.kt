/*
 * On each call, returns the string map from the context's getRemoteResources extension, which may
 * be null.
 */
package com.valvilio.gap.ads.mission_core.ui.claim

import android.content.Context
import com.valvilio.gap.ads.mission_core.helpers.getRemoteResources

internal class RemoteResourcesProvider(private val context: Context) : () -> HashMap<String, String>? {
  override fun invoke(): HashMap<String, String>? {
    return context.getRemoteResources()
  }
}
