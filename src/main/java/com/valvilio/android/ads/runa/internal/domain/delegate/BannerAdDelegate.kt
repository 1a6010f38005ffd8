/*
 * Supplies a banner ad's collaborators, namely a size calculator, a viewability event source,
 * action senders and an OM session tracker, all derived from an AdViewGroupDelegate. The nested
 * Builder gathers configuration into a shared AdViewBuilderDelegate, mostly by delegating its
 * properties straight to it, and build wraps the holder's read-only provider in a new
 * BannerAdDelegate. Because that provider reads the holder lazily, later writes through the
 * builder stay visible to delegates already built.
 */
package com.valvilio.android.ads.runa.internal.domain.delegate

import com.valvilio.android.ads.runa.internal.domain.model.AdType
import android.os.Bundle
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import com.valvilio.android.ads.runa.AdSize
import com.valvilio.android.ads.runa.AdStateListener
import com.valvilio.android.ads.runa.internal.domain.model.AdSizeType
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.ClickActionUseCase
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.DefaultAdAction
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.EventChannel
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.NoopAdTrackingAction
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.ObserverUseCaseImpl
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.SendActionUseCase
import com.valvilio.android.ads.runa.internal.domain.usecase.adaction.ViewabilityUseCaseImpl
import com.valvilio.android.ads.runa.internal.domain.usecase.adprovider.AdProviderKind
import com.valvilio.android.ads.runa.internal.domain.usecase.adprovider.AdProviderType
import com.valvilio.android.ads.runa.internal.domain.usecase.om.OmSession
import com.valvilio.android.ads.runa.internal.domain.usecase.om.OmSessionWrapper
import com.valvilio.android.ads.runa.internal.infrastructure.datasource.OmTrackingRepositoryImpl
import com.valvilio.android.ads.runa.internal.presentation.view.BannerAdClient
import com.valvilio.android.ads.runa.internal.presentation.view.RunaAdViewGroup
import com.valvilio.android.ads.runa.internal.util.adsize.AdSizeCalculator
import com.valvilio.android.ads.runa.internal.util.adsize.AdSizeResolver
import com.valvilio.android.ads.runa.internal.util.adsize.TypedAdSize
import com.valvilio.android.ads.runa.key.Ad
import com.valvilio.android.ads.runa.key.AdSpotBranch
import java.io.Serializable
import org.json.JSONObject

internal class BannerAdDelegate private constructor(private val provider: AdViewGroupDelegate) : AdSizeDelegate {

    override fun calculateAdSize(client: BannerAdClient, size: Size, adSizeType: AdSizeType): AdSizeCalculator {
        // Chooses the calculator from the ad type: INTERSTITIAL gets an AdSizeResolver, and every
        // other type, including the holder's default BANNER, gets a TypedAdSize.
        return when (provider.listener) {
            AdType.INTERSTITIAL -> AdSizeResolver(client, size, adSizeType)
            else -> TypedAdSize(client, size, adSizeType)
        }
    }

    /**
     * Each read creates a new viewability use case bound to the provider's current view group, so
     * two reads return separate channels.
     */
    override val adActionSource: EventChannel<String>
        get() = ViewabilityUseCaseImpl(
            targetView = provider.viewGroup,
            mObserverUseCase = ObserverUseCaseImpl
        )

    override val viewDelegate: AdViewGroupDelegate
        get() = provider

    override val adProvider: AdProviderType
        get() = AdProviderKind.NORMAL

    override val adAction: SendActionUseCase
        get() = DefaultAdAction

    override val adActionLogger: ClickActionUseCase
        get() = NoopAdTrackingAction

    /**
     * A new session wrapper and a new repository are created on every read.
     */
    override val omidTracker: OmSession
        get() = OmSessionWrapper(OmTrackingRepositoryImpl())
    /**
     * The delegating builder with the chainable pattern
     */
    internal class Builder(private val holder: AdViewBuilderDelegate) :
        AdSpotDelegate<BannerAdDelegate> {

        constructor(viewGroup: RunaAdViewGroup) : this(AdSpotHolder.Factory.create(viewGroup = viewGroup))

        // Each property is delegated to the holder through a property reference, so reads and
        // writes go straight to the holder and the builder keeps no copy of its own.
        override var adSpotCode: String by holder::adSpotCode
        override var adSpotId: String by holder::adSpotId
        override var adSpotBranch: AdSpotBranch by holder::adSpotBranch
        override var adSize: AdSize by holder::adSize
        override var adSpotSize: Size by holder::adSpotSize
        override var adStateListener: AdStateListener? by holder::adStateListener
        override var listener: AdType by holder::listener
        override var motionInformer: ((MotionEvent) -> Unit)? by holder::motionInformer
        override var property: Bundle by holder::property
        override var attributes: AttributeSet? by holder::attributes
        override var clickUrl: String by holder::clickUrl

        override fun putProperty(key: String, value: Any): Builder {
            // Only String, Int, Double, Long, Bundle and Serializable values are stored as they
            // are; a JSONObject is stored as its string text, and any other type is silently
            // ignored. With an AdSpotHolder as the holder, a blank key is also dropped.
            when (value) {
                is String,
                is Int,
                is Double,
                is Long,
                is Bundle,
                is Serializable -> holder.putProperty(key, value)

                is JSONObject -> holder.putProperty(key, value.toString())
                else -> return this
            }

            return this
        }

        /**
         * set the size of the view.
         *
         */
        override fun withSize(width: Int, height: Int): AdSpotDelegate<BannerAdDelegate> {
            // Stores the dimensions on the holder, where the provider's width and height getters
            // read them.
            holder.withSize(width = width, height = height)
            return this
        }

        /**
         * alternative method to set the size
         */
        fun setSizeFluent(width: Int, height: Int): Builder {
            return this.apply {
                withSize(width, height)
            }
        }

        /**
         * Stores the caller's instance state under the ad session key.
         */
        override fun withProperties(instanceState: Bundle): Builder {
            // The bundle is stored under the ad session key, which is where adSessionProperty
            // later reads the session from.
            holder.putProperty(Ad.Ad_Session.key, instanceState)

            return this
        }

        override fun reset(): Builder {
            this.apply {
                // Replaces the stored session with a new empty Bundle; all other properties are
                // left as they were.
                holder.putProperty(Ad.Ad_Session.key, Bundle())
            }

            return this
        }

        /**
         * Build the delegating view.
         */
        override fun build(): BannerAdDelegate {
            // The cast holds when the holder is an AdSpotHolder, whose build returns an
            // AdSpotProvider; a holder whose build returns any other type would throw
            // ClassCastException here.
            return BannerAdDelegate(holder.build() as AdViewGroupDelegate)
        }
    }
}
