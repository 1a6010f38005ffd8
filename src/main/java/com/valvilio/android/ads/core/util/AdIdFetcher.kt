/*
 * Stores the advertising ID from AdvertisingIdClient into Env.data.adid each time this function
 * object is invoked.
 */
package com.valvilio.android.ads.core.util

import android.content.Context
import com.valvilio.android.ads.core.ads.AdvertisingIdClient

internal class AdIdFetcher(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        Env.data.adid = AdvertisingIdClient().getAdId(context)
    }
}
