/*
 * Builds the full-screen interstitial layout and moves interstitial data between activities
 * through intent extras. createInterstitialView stacks an AdView and a close button in a
 * RelativeLayout; the caller passes the result to setContentView. startRunaActivityWithExtras
 * writes the spot bundle and the serialized ad under prefixed keys, which the receiving activity
 * reads back with getSerializableExtraCompat. The close button finishes the activity and then
 * fires onAdClosed on the same listener the AdView reports to.
 */
package com.valvilio.android.ads.runa.internal.presentation.viewmodel

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.AdView
import com.valvilio.android.ads.runa.InterstitialAdSpotData
import com.valvilio.android.ads.runa.R
import com.valvilio.android.ads.runa.RunaActivity
import com.valvilio.android.ads.runa.internal.domain.model.AdType
import java.io.Serializable
import unnamed.prefixWithValue

/**
 * Public entry point that only forwards to the internal builder, so both give the same view.
 */
fun buildInterstitialView(
    activity: Activity, data: InterstitialAdSpotData, listener: AdStateListener, ad: Serializable
): View {
    return createInterstitialView(activity, data, listener, ad)
}

@Suppress("MagicNumber")
internal fun createInterstitialView(
    activity: Activity, data: InterstitialAdSpotData, listener: AdStateListener, ad: Serializable
): View {
    val baseLayout: RelativeLayout = RelativeLayout(activity)
    // The window background and the layout background share this default, so the screen area
    // around the ad is dimmed even where the layout does not cover it.
    val defaultBgColor = Color.parseColor("#7F000000")
    activity.window.setBackgroundDrawable(ColorDrawable(defaultBgColor))
    baseLayout.layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    // A backgroundColor of 0 counts as unset and falls back to the default.
    baseLayout.setBackgroundColor(if (data.backgroundColor != 0) data.backgroundColor else defaultBgColor)

    // Only AdSize.CUSTOM uses its own dimensions; every other size wraps the ad's content.
    val width = if (data.adSize == AdSize.CUSTOM) data.adSize.width else ViewGroup.LayoutParams.WRAP_CONTENT
    val height = if (data.adSize == AdSize.CUSTOM) data.adSize.height else ViewGroup.LayoutParams.WRAP_CONTENT
    val adView = AdView(activity)

    // Blank IDs or codes are skipped, so the AdView keeps whatever it had before.
    if (data.adSpotId.isNotBlank()) {
        adView.setAdSpotId(data.adSpotId)
    }
    if (data.adSpotCode.isNotBlank()) {
        adView.setAdSpotCode(data.adSpotCode)
    }

    adView.setAdViewSize(data.adSize)
    adView.setAdStateListener(listener)
    baseLayout.gravity = Gravity.CENTER
    adView.setAdType(AdType.INTERSTITIAL)
    adView.apply(ad)

    // MATCH_PARENT is -1, the same value as RelativeLayout.TRUE, so addRule turns the centering
    // rule on.
    RelativeLayout.LayoutParams(width, height).run {
        baseLayout.gravity = Gravity.CENTER
        this.addRule(RelativeLayout.CENTER_IN_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        baseLayout.addView(adView, this)
    }
    val closeButton: ImageView = ImageView(activity)
    // A closeButtonDrawable of 0 selects the bundled close_ad drawable; a nonzero ID that does not
    // resolve makes getDrawable throw.
    closeButton.setImageDrawable(
        if (data.closeButtonDrawable != 0) {
            closeButton.resources.getDrawableResource(data.closeButtonDrawable)
        } else {
            closeButton.resources.getDrawableResource(R.drawable.close_ad)
        }
    )
    // The click handler receives the same listener as the AdView, so closing reports through the
    // same callbacks.
    closeButton.setOnClickListener { onCloseClicked(activity, listener, it) }
    val closeButtonLayoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    // Each gravity assignment overwrites the previous one, and TOP is the value left on the
    // layout.
    baseLayout.gravity = Gravity.TOP
    closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, ViewGroup.LayoutParams.MATCH_PARENT)
    closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, ViewGroup.LayoutParams.MATCH_PARENT)
    // Margins are in pixels and keep the button off the top and end edges.
    closeButtonLayoutParams.setMargins(0, 30, 30, 0)
    baseLayout.addView(closeButton, closeButtonLayoutParams)
    return baseLayout
}

private fun Resources.getDrawableResource(id: Int): Drawable {
    return getDrawable(id, null)
}

private fun Activity.getSerializableExtra(extra: String): Serializable? {
    return getSerializableExtraCompat(extra)
}

/**
 * Both branches return null when the extra is missing; showInterstitial turns that null into an
 * IllegalStateException through checkNotNull.
 */
@Suppress("DEPRECATION")
internal fun Activity.getSerializableExtraCompat(extra: String): Serializable? {
    val sdkInt = Build.VERSION.SDK_INT
    val activityIntent = intent
    // The typed lookup only exists from API 33 on.
    return if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
        activityIntent.getSerializableExtra(extra, Serializable::class.java)
    } else {
        activityIntent.getSerializableExtra(extra)
    }
}

internal fun Activity.startRunaActivity(runaBundle: Pair<String, Bundle>, runaData: Pair<String, Serializable>) {
    this.startRunaActivityWithExtras(runaBundle, runaData)
}

private fun Activity.startRunaActivityWithExtras(runaBundle: Pair<String, Bundle>, runaData: Pair<String, Serializable>) {
    val runaIntent = Intent(this, RunaActivity::class.java).apply {
        // Both keys get the same prefix, and the reader has to look them up under the prefixed
        // names.
        val bundle = runaBundle.first.prefixWithValue("com.valvilio.android.ads.runa.RunaActivity")
        val data = runaData.first.prefixWithValue("com.valvilio.android.ads.runa.RunaActivity")
        putExtra(bundle, runaBundle.second)
        putExtra(data, runaData.second)
        // With SINGLE_TOP, a RunaActivity already at the top of the stack gets the intent again
        // instead of a new instance.
        addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
    startActivity(runaIntent)
}

/**
 * finish() does not destroy the activity right away, so onAdClosed still runs while the activity
 * exists.
 */
private fun onCloseClicked(activity: Activity, listener: AdStateListener, it: View?) {
    activity.finish()
    listener.onAdClosed()
}
