/*
 * Prepares an Open Measurement native display session when constructed: one verification script
 * resource from the parameters, a native session context built with the SDK script text read from
 * params.scriptUrl, and a fixed configuration, then activates Omid. The session and events are
 * lateinit, so createAdSession and then createAdEvents must run before start, register, loadedAd,
 * impressionOccurred or finish, or Kotlin throws UninitializedPropertyAccessException. register
 * also records the view in the shared OpenMeasurementNativeObserver.
 */
package com.valvilio.android.ads.runa.om

import android.content.Context
import android.view.View
import com.iab.omid.library.rakuten.Omid
import com.iab.omid.library.rakuten.adsession.AdEvents
import com.iab.omid.library.rakuten.adsession.AdSession
import com.iab.omid.library.rakuten.adsession.AdSessionConfiguration
import com.iab.omid.library.rakuten.adsession.AdSessionContext
import com.iab.omid.library.rakuten.adsession.CreativeType
import com.iab.omid.library.rakuten.adsession.ImpressionType
import com.iab.omid.library.rakuten.adsession.Owner
import com.iab.omid.library.rakuten.adsession.Partner
import com.iab.omid.library.rakuten.adsession.VerificationScriptResource
import com.valvilio.android.ads.runa.om.infrastructure.IOmNativeClient
import com.valvilio.android.ads.runa.om.model.OmNativeParameter
import kotlinx.coroutines.runBlocking

/**
 * Implementation of Open Measurement native.
 */
internal class OpenMeasurementNativeClient(
    context: Context,
    params: OmNativeParameter,
) :
    IOmNativeClient {

    private lateinit var _adEvents: AdEvents
    private lateinit var _adSession: AdSession

    private val _adSessionConfiguration: AdSessionConfiguration
    private val _adSessionContext: AdSessionContext
    private val _partner: Partner = Partner.createPartner("ExamplePartner", "1.4.2")
    private val _verificationScriptResources: MutableList<VerificationScriptResource> =
        mutableListOf()

    init {
        _verificationScriptResources.add(
            VerificationScriptResource.createVerificationScriptResourceWithParameters(
                params.vendorKey,
                params.vendorUrl,
                params.vendorParameter
            )
        )
        // The script is read synchronously inside runBlocking, blocking the constructing thread
        // until the whole text arrives; a read failure throws out of the constructor.
        _adSessionContext = AdSessionContext.createNativeAdSessionContext(
            _partner,
            runBlocking { params.scriptUrl.readText() },
            _verificationScriptResources,
            null,
            ""
        )
        // Impressions count from begin-to-render and are owned by the native layer, while media
        // events have no owner, matching a display creative.
        _adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(
            CreativeType.NATIVE_DISPLAY,
            ImpressionType.BEGIN_TO_RENDER,
            Owner.NATIVE,
            Owner.NONE,
            false
        )

        Omid.activate(context)
    }

    override fun createAdEvents() {
        // Reads _adSession, so createAdSession has to have run first.
        _adEvents = AdEvents.createAdEvents(_adSession)
    }

    override fun createAdSession() {
        _adSession = AdSession.createAdSession(_adSessionConfiguration, _adSessionContext)
    }

    override fun finish() {
        _adSession.finish()
    }

    override fun impressionOccurred() {
        _adEvents.impressionOccurred()
    }

    override fun loadedAd() {
        _adEvents.loaded()
    }

    override fun register(view: View) {
        _adSession.registerAdView(view)

        // The view stays in the observer's list; this class never unregisters it.
        OpenMeasurementNativeObserver.register(view)
    }

    override fun start() {
        _adSession.start()
    }
}
