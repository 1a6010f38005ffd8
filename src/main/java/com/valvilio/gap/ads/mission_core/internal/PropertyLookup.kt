/*
 * Maps short lookup keys to fixed string values, such as preference keys, a cookie name, a package
 * name, and a database name and version. The table is built once, on the first non-empty lookup,
 * and all callers share it.
 */
package com.valvilio.gap.ads.mission_core.internal

import java.util.Properties

sealed class PropertyLookup {
    companion object {
        /**
         * lazy() uses synchronized initialization by default, so the table is built only once even
         * when several threads look up values at the same time.
         */
        private val lazyProperties: Lazy<Properties> = lazy {
            Properties().apply {
                put("rewarddialogtitle", "rewarddialogtitle")
                put("rewarddialogmessage", "rewarddialogmessage")
                put("rgcookie", "cookies.example")
                put("rewardui", "rakuten.rewardsdk.rewardui")
                put("rewardfeature", "rakuten.rewardsdk.rewardfeature")
                put("rewardfirstuser", "rakuten.rewardsdk.rewardfirstuser")
                put("rewardlastsessiontime", "rakuten.rewardsdk.rewardlastsessiontime")
                put("rewardichibaapp", "jp.co.valvilio.ichiba")
                put("rewardtable", "rakutenrewardsdknative.db")
                put("rewardtableversion", "2")
                put("rewardactionaeskey", "rakuten.rewardsdk.rewardactionkey")
            }
        }

        fun lookupProperty(paramString: String): String? {
            // An empty key returns null without building the table. A key that is not in the table
            // also gives null.
            if (paramString.isEmpty()) return null
            return lazyProperties.value.getProperty(paramString)
        }
    }
}
