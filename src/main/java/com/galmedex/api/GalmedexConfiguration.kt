package com.galmedex.api

import com.galmedex.JsEscaper

/**
 * Core configuration container.
 */
class GalmedexConfiguration {

    /**
     * Client identifier.
     */
    val clientId: String = JsEscaper.escape("your-client-id")

    /**
     * Ad Network which served monitored ads (Google Ad Manager, AdMob, Applovin).
     */
    val adNetwork: AdNetwork = AdNetwork.GAM
}
