/*
 * Creates and starts an OMSDK session for an HTML display ad in a WebView, keeping the session and
 * its AdEvents for later use. partner must be assigned before createSession runs, since it is a
 * lateinit property read there.
 */
package quatevan.model

import android.webkit.WebView

import com.iab.omid.library.rakuten.adsession.AdEvents
import com.iab.omid.library.rakuten.adsession.AdSession
import com.iab.omid.library.rakuten.adsession.AdSessionConfiguration
import com.iab.omid.library.rakuten.adsession.AdSessionContext
import com.iab.omid.library.rakuten.adsession.CreativeType
import com.iab.omid.library.rakuten.adsession.ImpressionType
import com.iab.omid.library.rakuten.adsession.Owner
import com.iab.omid.library.rakuten.adsession.Partner

internal class OmSessionManager : AdStateObserver {
    lateinit var partner: Partner
    var adSession: AdSession? = null
    var adEvents: AdEvents? = null

    fun createSession(webView: WebView): AdSession {
        try {
            val adSessionContext = AdSessionContext
                .createHtmlAdSessionContext(partner, webView, null, null)
            // Impressions count from begin-to-render, with native code owning impression events
            // and no owner for media events.
            val adSessionConfiguration = AdSessionConfiguration.createAdSessionConfiguration(
                CreativeType.HTML_DISPLAY, ImpressionType.BEGIN_TO_RENDER,
                Owner.NATIVE, Owner.NONE, false
            )

            val session =
                AdSession.createAdSession(adSessionConfiguration, adSessionContext).apply {
                    registerAdView(webView)
                }
            adSession = session

            adEvents = AdEvents.createAdEvents(session)
            session.start()

            return session
        } catch (e: Exception) {
            throw CreateAdSessionException(e)
        }
    }

}
