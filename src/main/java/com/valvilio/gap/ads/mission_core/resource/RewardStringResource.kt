/*
 * Chooses a resource name for a Locale from urlMap and loads its strings through ResourceManager.
 * If nothing is found, it falls back to Japanese. getStringResources first tries the bare language
 * key, then runs the handler list in order and stops at the first non-empty value. If the loaded
 * map is empty, it tries the cached, local-storage and asset copies of ja-JP.json in turn.
 * updateUrlMap must fill the map first, and init must set INSTANCE before any use.
 */
package com.valvilio.gap.ads.mission_core.resource

import androidx.annotation.VisibleForTesting
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_remote.storage.ResourceManager
import java.util.Locale

class RewardStringResource(
    private val resourceManager: ResourceManager
) {
    private val urlMap = mutableMapOf<String, String>()
    /**
     * The order matters. Script-based Chinese comes before the exact language-country match, and
     * the loose substring match comes before the Japanese default.
     */
    private val localeHandlerList: List<(Locale) -> String?> by lazy {
        listOf(
            ::handleChineseLocale, // Check chinese language is in map
            ::handleExactLocale, // Check if language + country is in map
            ::matchLanguage, // Check if the language code is in map
            ::returnDefault // None of the other files is in map, return default ja-JP
        )
    }

    /**
     * Only the script is checked. Locale("zh","TW") with no script returns null here, and
     * handleExactLocale then finds "zh-TW".
     */
    private fun handleChineseLocale(locale: Locale) : String? {
        if (locale.language == "zh") {
            return when (locale.script) {
                "Hans" -> urlMap[ChineseSimplified.code]
                "Hant" -> urlMap[ChineseTraditional.code]
                else -> null
            }
        }
        return null
    }

    /**
     * This is a substring test over insertion order. For language "en", the first key containing
     * "en" wins, whether that key is "en" or "en-US".
     */
    private fun matchLanguage(locale: Locale): String? {
        for (key in urlMap.keys) {
            if (key.contains(locale.language)) {
                return urlMap[key]
            }
        }
        return null
    }

    private fun returnDefault(@Suppress("unused") locale: Locale): String? {
        return urlMap[Japanese.code]
    }

    fun handleExactLocale(locale: Locale): String? {
        return urlMap["${locale.language}-${locale.country}"]
    }

    fun getStringResources(locale: Locale): HashMap<String, String> {
        // Example: for Locale("ja","JP") with no "ja" key, this is null. handleChineseLocale then
        // returns null, and handleExactLocale finds "ja-JP".
        var localeStr = urlMap[locale.language]
        var index = 0

        try {
            // If every handler yields nothing, index runs past the four entries. The thrown
            // exception ends the loop and leaves localeStr null or empty.
            while (localeStr.isNullOrEmpty()) {
                localeStr = localeHandlerList[index](locale)
                ++index
            }
        } catch (e: Exception) {
            RewardDebugLog.error(TAG, "getStringResources failed")
        }

        // A null result is passed as an empty name.
        var stringResources = resourceManager.getResource(localeStr ?: "")
        if (stringResources.isEmpty()) {
            // Fall back to the default Japanese resources: cache, then each data source
            var defaultResources: HashMap<String, String>? = resourceManager.cache[DEFAULT_RESOURCE_FILE]
            if (defaultResources.isNullOrEmpty()) {
                defaultResources = resourceManager.localStorageSource.read(
                    resourceManager.context,
                    DEFAULT_RESOURCE_FILE
                )
                if (defaultResources.isNullOrEmpty()) {
                    defaultResources = resourceManager.assetsSource.read(
                        resourceManager.context,
                        DEFAULT_RESOURCE_FILE
                    )
                }
                // The fallback is cached so the next call finds it in the first lookup.
                resourceManager.updateCache(DEFAULT_RESOURCE_FILE, defaultResources)
            }
            // An empty map is returned when every source yielded null.
            stringResources = defaultResources ?: HashMap()
        }
        return stringResources
    }

    fun updateUrlMap(map: Map<String, String>) {
        // The new map replaces the old entries rather than merging with them.
        urlMap.clear()
        urlMap.putAll(map)
    }

    companion object {
        private const val TAG = "ResourceManager"
        private const val DEFAULT_RESOURCE_FILE = "ja-JP.json"
        /**
         * Reading this before init or initForTest throws UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: RewardStringResource

        /**
         * This requires ResourceManager.INSTANCE to be set already.
         */
        internal fun init() {
            INSTANCE = RewardStringResource(resourceManager = ResourceManager.INSTANCE)
        }

        @VisibleForTesting
        internal fun initForTest(mockManager: ResourceManager) {
            INSTANCE = RewardStringResource(resourceManager = mockManager)
        }

        @VisibleForTesting
        internal fun initForTest(mockStringResource: RewardStringResource) {
            INSTANCE = mockStringResource
        }
    }
}
