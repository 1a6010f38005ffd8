// Stand-in for the AdColony SDK's AdColonyAppOptions: holds the privacy and test settings the app hands over.
package com.adcolony.sdk

class AdColonyAppOptions {
    private val privacy = mutableMapOf<String, Any>()
    var testMode = false
        private set

    fun setPrivacyFrameworkRequired(framework: String, required: Boolean) = apply { privacy["$framework.required"] = required }

    fun setPrivacyConsentString(framework: String, consent: String) = apply { privacy["$framework.consent"] = consent }

    fun setTestModeEnabled(enabled: Boolean) = apply { testMode = enabled }
}
