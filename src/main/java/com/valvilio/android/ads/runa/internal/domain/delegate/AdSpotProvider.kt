/*
 * Exposes an AdSpotHolder's configuration as a read-only AdViewGroupDelegate by forwarding every
 * getter to the holder at the moment it is read, so values set on the holder after construction
 * are still seen. AdSpotHolder.build creates one through the secondary constructor, which narrows
 * the builder back to the holder. Besides plain forwarding, it derives contexts from the holder's
 * view group, reads the ad session out of the shared property bundle, and assembles a fresh
 * AdWebView wired to the holder's listeners on each viewLayout access.
 */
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
    override val appContext: Context get() {
        return holder.viewGroup.context
    }

    // Takes the application context of the view group's context, so it is a different object from
    // appContext whenever the view group was inflated with an Activity context.
    override val viewContext: Context get() {
        return appContext.applicationContext
    }

    override val listener: AdType get() {
        return holder.listener
    }

    override val adSize: AdSize get() {
        return holder.adSize
    }

    override val attributes: AttributeSet? get() {
        return this.holder.attributes
    }

    override val viewGroup: RunaAdViewGroup get() {
        return holder.viewGroup
    }

    override val adSpotBranchId: AdSpotBranch get() {
        return holder.adSpotBranch
    }

    override val adSpotCode: String get() {
        return holder.adSpotCode
    }

    override val adSpotId: String get() {
        return holder.adSpotId
    }

    override val adStateListener: AdStateListener? get() {
        return holder.adStateListener
    }

    // Returns the holder's Bundle itself, so writes through this reference change the holder's
    // configuration too.
    override val property: Bundle get() {
        return holder.property
    }

    override val adSessionProperty: Bundle? get() {
        return holder.property.getAdSession()
    }

    override val motionInformer: ((MotionEvent) -> Unit)? get() {
        return holder.motionInformer
    }

    // Builds a new AdWebView on every read; hardware acceleration comes from the property bundle,
    // and the view model factory binds a banner web client to the current ad spot id and to a
    // video viewability tracker on the holder's view group.
    override val viewLayout: AdWebView get() {
        val context = holder.viewGroup.context
        val supportsHardwareAcceleration =
            holder.property.isHardwareAccelerationEnable()
        return AdWebView(
            context, supportsHardwareAcceleration, holder.motionInformer, holder.adStateListener
        ).apply {
            this.initViewModel {
                RunaBannerWebClient(
                    holder.adSpotId,
                    VideoViewabilityUseCaseImpl(
                        targetView = holder.viewGroup,
                        mObserverUseCase = VideoObserverUseCaseImpl
                    )
                )
            }
        }
    }

    override val width: Int get() {
        return holder.width
    }

    override val height: Int get() {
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
