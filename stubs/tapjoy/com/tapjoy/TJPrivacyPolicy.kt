// Stand-in for the Tapjoy SDK's privacy settings (GDPR subject and consent); kept, not sent.
package com.tapjoy

class TJPrivacyPolicy {
    private var subject: Boolean? = null
    private var consent: String? = null

    fun setSubjectToGDPR(subject: Boolean) {
        this.subject = subject
    }

    fun setUserConsent(consent: String) {
        this.consent = consent
    }
}
