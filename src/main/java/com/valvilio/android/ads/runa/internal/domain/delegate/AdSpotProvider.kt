package com.valvilio.android.ads.runa.internal.domain.delegate

import com.valvilio.android.ads.runa.internal.domain.model.AdType
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.internal.domain.model.getAdSession
import com.valvilio.android.ads.runa.internal.domain.model.isHardwareAccelerationEnable
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.VideoObserverUseCaseImpl
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.VideoViewabilityUseCaseImpl
import com.valvilio.android.ads.runa.internal.presentation.view.AdWebView
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup
import com.valvilio.android.ads.runa.internal.presentation.viewmodel.RunaBannerWebClient
import com.valvilio.android.ads.runa.key.AdSpotBranch

/**
 * The read-only view of an [AdSpotHolder] configuration.
 *
 */
internal class AdSpotProvider
/**
 * Instantiates a new Ad context.
 *
 * @param holder the holder
 */
constructor(private val holder: AdSpotHolder) : AdViewGroupDelegate {
    override fun getAppContext(): Context {
        // Uses the view group's context. The application context below is derived from it.
        return holder.viewGroup.context
    }

    override fun getApplicationContext(): Context {
        return getAppContext().applicationContext
    }

    // Like every getter here, this reads the holder at call time, so it never returns a snapshot
    // taken at build.
    override fun getListener(): AdType {
        return holder.listener
    }

    override fun getAdSize(): AdSize {
        return holder.adSize
    }

    override fun getAttributes(): AttributeSet? {
        return this.holder.attributes
    }

    override fun getViewGroup(): RunaAdViewGroup {
        return holder.viewGroup
    }

    override fun getAdSpotBranchId(): AdSpotBranch {
        return holder.adSpotBranch
    }

    override fun getAdSpotCode(): String {
        return holder.adSpotCode
    }

    override fun getAdSpotId(): String {
        return holder.adSpotId
    }

    override fun getAdStateListener(): AdStateListener? {
        return holder.adStateListener
    }

    // Returns the holder's own Bundle, so a change made by the caller changes the configuration.
    override fun getProperty(): Bundle {
        return holder.property
    }

    override fun getAdSessionProperty(): Bundle? {
        return holder.property.getAdSession()
    }

    override fun getMotionInformer(): ((MotionEvent) -> Unit)? {
        return holder.motionInformer
    }

    // Each call creates a new AdWebView. The hardware-acceleration flag, motion informer and state
    // listener are read from the holder at this moment.
    override fun getViewLayout(): AdWebView {
        val context = holder.viewGroup.context
        val supportsHardwareAcceleration =
            isHardwareAccelerationEnable(holder.property)
        return AdWebView(
            context, supportsHardwareAcceleration, holder.motionInformer, holder.adStateListener
        ).apply {
            // The client gets the ad spot id as it stands when this runs, together with a video
            // viewability use case over the same view group.
            this.initViewModel {
                RunaBannerWebClient(
                    holder.adSpotId,
                    VideoViewabilityUseCaseImpl(
                        viewGroup = holder.viewGroup,
                        viewabilityUseCase = VideoObserverUseCaseImpl
                    )
                )
            }
        }
    }

    // Returns 0 unless withSize was called on the holder.
    override fun getWidth(): Int {
        return holder.width
    }

    override fun getHeight(): Int {
        return holder.height
    }

    /**
     * Instantiates a new Ad context from a builder that must be an [AdSpotHolder].
     *
     * @param iProviderBuilder the provider builder
     */
    constructor(iProviderBuilder: AdViewDelegate) : this(
        iProviderBuilder as AdSpotHolder
    )
}
