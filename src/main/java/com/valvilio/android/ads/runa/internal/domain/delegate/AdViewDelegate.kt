package com.valvilio.android.ads.runa.internal.domain.delegate

import com.valvilio.android.ads.runa.internal.domain.model.AdType
import android.os.Bundle
import android.util.Size
import android.view.MotionEvent
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.key.AdSpotBranch





/**
 * Adds read-write spot settings on top of a non-null AdContextDelegate. Only the state listener
 * and motion informer may be null.
 */
internal interface AdViewDelegate {

    val adContext: AdContextDelegate
    var listener: AdType
    var adSpotBranch: AdSpotBranch
    var adSpotCode: String
    var adSpotId: String
    var adSpotSize: Size
    var adStateListener: AdStateListener?
    var clickUrl: String
    var motionInformer: ((MotionEvent) -> Unit)?
    var property: Bundle

    /**
     * Takes a wider function type than getMotionInformer returns.
     */

    /** Builds the read-only context over this configuration. */
    fun build(): AdContextDelegate
}
