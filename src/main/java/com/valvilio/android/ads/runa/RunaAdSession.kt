package com.valvilio.android.ads.runa

import android.os.Bundle
import com.valvilio.android.ads.runa.key.Ad

/**
 * Groups ad views into one session: every bound view sends the same session bundle, in which
 * the advertisers already shown are collected, so the ad server can avoid repeating them.
 */
class RunaAdSession {
    private val session = Bundle()

    fun bind(adView: AdView) {
        adView.putProperty(Ad.Ad_Session.key, session)
    }
}
