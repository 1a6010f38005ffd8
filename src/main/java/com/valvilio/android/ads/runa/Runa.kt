package com.valvilio.android.ads.runa

import android.content.Context
import com.valvilio.android.ads.runa.internal.application.InitState

/**
 * The SDK's entry point: [init] is called once from Application.onCreate, before any [AdView] or
 * [InterstitialAd] is made.
 */
object Runa {
    @JvmStatic
    fun init(context: Context) {
        InitState.init(context.applicationContext)
    }
}
