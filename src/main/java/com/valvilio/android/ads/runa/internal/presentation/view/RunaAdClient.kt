package com.valvilio.android.ads.runa.internal.presentation.view

import android.os.Bundle
import android.util.Size
import android.view.MotionEvent
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.key.AdSpotBranch

/**
 * The ad spot settings that every Runa ad view holds: which spot to load (id or code, branch),
 * how to size it, what to send with the request, and who hears its state.
 */
interface RunaAdClient {
    var property: Bundle
    var adSpotBranchId: AdSpotBranch
    var adSpotId: String
    var adSpotCode: String
    var motionInformer: ((MotionEvent) -> Unit)?
    var adViewSize: AdSize
    var adSpotSize: Size
    var clickUrl: String
    var adStateListener: AdStateListener?
}
