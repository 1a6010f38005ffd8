/*
 * Wraps an OmSessionManager behind OmClient. activate sets the manager's partner and activates the
 * Omid SDK, start asks the manager to create a session for a WebView, and loadedAd, occurredImp
 * and finish fire events on that session or close it. Every call except activate and isActive does
 * nothing unless Omid reports itself active. loadedAd, occurredImp and finish wrap any failure of
 * the SDK call in a model exception and drop it, and start drops CreateAdSessionException.
 */
package com.valvilio.android.ads.runa.om

import android.content.Context
import android.webkit.WebView
import com.iab.omid.library.rakuten.Omid
import com.iab.omid.library.rakuten.adsession.Partner
import quatevan.model.AdStateObserver
import quatevan.model.CreateAdSessionException
import quatevan.model.FinishException
import quatevan.model.LoadAdException
import quatevan.model.ImpException
import quatevan.model.OmSessionManager

/**
 * Implementation of Open Measurement.
 */
internal class OpenMeasurementClient(private val partnerName: String, private val version: String) :
    OmClient {

    companion object

    /**
     * Typed as AdStateObserver, but each method casts it to OmSessionManager to reach partner,
     * adSession, adEvents and createSession; the cast holds because it is constructed as one here.
     */
    private val iOmClient: AdStateObserver = OmSessionManager()

    override fun activate(context: Context) {
        with(iOmClient as OmSessionManager) {
            try {
                partner = Partner.createPartner(partnerName, version)
                Omid.activate(context)
                Omid.isActive()
            } catch (e: Exception) {
                // Activation failures are ignored.
            }
        }
    }

    override fun finish() {
        if (isActive()) {
            try {
                with(iOmClient as OmSessionManager) {
                    try {
                        adSession?.finish()
                    } catch (e: Exception) {
                        throw FinishException(e)
                    } finally {
                        // The finally block clears both references even when finish throws, so
                        // later loadedAd and occurredImp calls reach their null check and return
                        // quietly.
                        adSession = null
                        adEvents = null
                    }
                }
            } catch (e: FinishException) {
            }
        }
    }

    override fun isActive(): Boolean = Omid.isActive()

    override fun loadedAd() {
        if (isActive()) {
            try {
                with(iOmClient as OmSessionManager) {
                    // Returns from loadedAd without firing anything when there is no events
                    // object, for example after finish.
                    val events = adEvents ?: return
                    try {
                        events.loaded()
                    } catch (e: Exception) {
                        throw LoadAdException(e)
                    }
                }
            } catch (e: LoadAdException) {
            }
        }
    }

    override fun occurredImp() {
        if (isActive()) {
            try {
                with(iOmClient as OmSessionManager) {
                    val events = adEvents ?: return
                    try {
                        events.impressionOccurred()
                    } catch (e: Exception) {
                        throw ImpException(e)
                    }
                }
            } catch (e: ImpException) {
            }
        }
    }

    override fun start(webView: WebView) {
        if (isActive()) {
            try {
                with(iOmClient as OmSessionManager) {
                    createSession(webView)
                }
            } catch (e: CreateAdSessionException) {
            }
        }
    }
}
