/*
 * Picks a language code for the SDK. It tries the configured app locale first, then the first
 * locale of the current activity, then the device language, and it recomputes the code every time
 * language is read.
 */
package com.valvilio.gap.ads.mission_core.helpers

import com.valvilio.gap.ads.client.util.DeviceUtil
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule

object LanguageSupportWrapper {

    private fun findLanguage(): String {
        var lang = ""

        val appLocale = RakutenRewardConfig.getAppLocale()
        if (appLocale != null) {
            lang = appLocale.code

        } else {
            val context = RewardSDKActivityModule.getActivityRef()
            if (context != null) {
                lang =
                    context.resources.configuration.locales.get(0).language
            }
        }

        if (lang.isEmpty()) {
            lang = DeviceUtil.getLanguage()
        }

        return lang
    }

    @JvmStatic
    val language: String
        get() {
            var lang = findLanguage()
            // Only a bare "zh" gets "-" and the device country appended. Every other code is
            // returned unchanged.
            if (lang == "zh") { // edge case
                lang += "-" + DeviceUtil.getCountry()
            }
            return lang
        }

}
