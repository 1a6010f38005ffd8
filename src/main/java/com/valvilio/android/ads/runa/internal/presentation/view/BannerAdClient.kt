/*
 * Banner-specific client contract layered on RunaAdClient. It redeclares the inherited ad spot
 * properties, adds read-only status (availability, loading, session id, custom size) and show() to
 * start loading, and offers putProperty, which returns the client so calls can be chained.
 */
package com.valvilio.android.ads.runa.internal.presentation.view

import android.os.Bundle
import android.util.Size
import android.view.MotionEvent
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.key.AdSpotBranch

interface BannerAdClient : RunaAdClient {
    val isAvailable: Boolean

    val isLoading: Boolean

    val sessionId: String

    val customSize: Size

    fun show()

    override var property: Bundle

    override var adSpotBranchId: AdSpotBranch

    override var adSpotId: String

    override var adSpotCode: String

    override var motionInformer: ((MotionEvent) -> Unit)?

    override var adViewSize: AdSize

    override var adSpotSize: Size

    override var clickUrl: String

    override var adStateListener: AdStateListener?

    fun putProperty(key: String, value: Any): BannerAdClient
}
