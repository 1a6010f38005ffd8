package com.valvilio.android.ads.runa.internal.infrastructure.datasource

import android.content.Context
import android.webkit.WebView
import com.valvilio.android.ads.runa.BuildConfig
import com.valvilio.android.ads.runa.internal.di.DependencyContainer
import com.valvilio.android.ads.runa.internal.domain.repository.OmTrackingRepository
import com.valvilio.android.ads.runa.om.OmClient

/**
 * Implementation of [OmTrackingRepository], which provide methods for OMSDK tracking functions
 */
class OmTrackingRepositoryImpl : OmTrackingRepository {

    /**
     * One OM client per repository, created from the container's factory.
     */
    private val omClient: OmClient = DependencyContainer.OmClientHolder.factory()

    /**
     * Starts enabled. It gates only forwarding, not the client's own state.
     */
    private var enabled: Boolean = true

    /**
     * The session id
     */
    override var sessionId: String = ""

    /**
     * Whether tracking calls are forwarded to the OM client.
     */
    private fun isTrackingEnabled() : Boolean = enabled && BuildConfig.ENABLE_LOGGING

    /**
     * Set a boolean value for activated
     */
    override fun setActive(active: Boolean) {
        // Passing false does not finish an already active OM session; later calls are simply not
        // forwarded.
        this.enabled = active
    }

    /**
     * Activate AdSession if it is enabled.
     */
    override fun activate(context: Context) {
        if (isTrackingEnabled()) {
            omClient.activate(context)
        }
    }

    /**
     * Finish the delegated AdSession if it is enabled.
     */
    override fun finish() {
        if (isTrackingEnabled()) {
            omClient.finish()
        }
    }

    /**
     * Get a boolean value whether the delegated AdSession is activated or not
     */
    override fun isActive(): Boolean {
        // Not gated by enabled, so this reflects the OM client even while forwarding is off.
        return omClient.isActive()
    }

    /**
     * Record an event of loaded ad if it is enabled.
     */
    override fun loadedAd() {
        if (isTrackingEnabled()) {
            omClient.loadedAd()
        }
    }

    /**
     * Record an occurred impression event if it is enabled.
     */
    override fun occurredImp() {
        if (isTrackingEnabled()) {
            omClient.occurredImp()
        }
    }

    /**
     * Like the other events, start is dropped silently when enabled is false or
     * BuildConfig.ENABLE_LOGGING is off.
     */
    override fun start(webView: WebView) {
        if (isTrackingEnabled()) {
            omClient.start(webView)
        }
    }

}
