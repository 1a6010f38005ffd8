package com.valvilio.gap.ads.mission_core.ui.consent

/** The consent text (HTML) the server sent with its USER_NOT_CONSENT answer, for the consent dialog. */
internal object ConsentHtmlHolder {
    var html: String? = null
}
