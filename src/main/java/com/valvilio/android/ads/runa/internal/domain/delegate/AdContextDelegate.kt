package com.valvilio.android.ads.runa.internal.domain.delegate

import com.valvilio.android.ads.runa.internal.domain.model.AdType
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.key.AdSpotBranch





/**
 * Exposes both an application context and a context, each non-null. The branch getter here is
 * getAdSpotBranchId, not getAdSpotBranch.
 */
internal interface AdContextDelegate {

    val appContext: Context
    val listener: AdType
    val viewContext: Context
    val adSpotBranchId: AdSpotBranch
    val adSpotCode: String
    val adSpotId: String
    /**
     * The state listener and motion informer are the only nullable values.
     */
    val adStateListener: AdStateListener?
    val property: Bundle
    val motionInformer: ((MotionEvent) -> Unit)?
}
