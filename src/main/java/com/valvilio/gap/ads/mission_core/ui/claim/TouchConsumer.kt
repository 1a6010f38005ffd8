package com.valvilio.gap.ads.mission_core.ui.claim

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Swallows every touch on the view while [consume] is set (the claim is still running). */
internal class TouchConsumer(private val consume: Boolean) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = consume
}
