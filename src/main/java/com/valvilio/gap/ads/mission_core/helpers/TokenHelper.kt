/*
 * Persists the access token, refresh token and rz cookie through an injected preference store,
 * encrypting the two tokens with SecurityHelper first. Each encrypted token occupies two keys, one
 * for the Base64 ciphertext and one for its IV, and a read succeeds only when both are present and
 * decrypt. setPreferenceHelper must run before any other method, because the store is lateinit.
 */
package com.valvilio.gap.ads.mission_core.helpers

import com.valvilio.gap.ads.mission_core.helpers.preference.IPreference
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule

object TokenHelper {

    /**
     * Accessing this before setPreferenceHelper throws UninitializedPropertyAccessException.
     */
    private lateinit var preferenceHelper: IPreference

    private const val kAdPrefAccessToken = "rakuten.rewardsdk.auth.apictoken"
    private const val kAdPrefAccesTokenCipherIV = "rakuten.rewardsdk.auth.apictoken.cipheriv"

    private const val kAdPrefRefreshToken = "rakuten.rewardsdk.auth.refreshtoken"
    private const val kAdPrefRefreshTokenCipherIV = "rakuten.rewardsdk.auth.refreshtoken.cipheriv"

    private const val kAdPrefRz = "rakuten.rewardsdk.auth.rz"


    internal fun setPreferenceHelper(iPreference: IPreference) {
        preferenceHelper = iPreference
    }

    fun storeApicAccessToken(apicAccessToken: String) {
        /* Encrypt before storing */
        val encryptedText = SecurityHelper.encryptTextCompat(apicAccessToken)
        // If encryption fails nothing is written, so any previously stored token and IV remain.
        encryptedText?.let {
            preferenceHelper.setStringValue(kAdPrefAccesTokenCipherIV, it.cipherIv )
            preferenceHelper.setStringValue(kAdPrefAccessToken, it.encryptedText )
        }
    }

    fun storeRefreshToken(refreshToken: String) {
        /* Encrypt before storing */
        val encryptedText = SecurityHelper.encryptTextCompat(refreshToken)
        encryptedText?.let {
            preferenceHelper.setStringValue(kAdPrefRefreshTokenCipherIV, it.cipherIv )
            preferenceHelper.setStringValue(kAdPrefRefreshToken, it.encryptedText )
        }
    }

    fun storeRzCookie(rz: String) {
        // The rz value is stored unencrypted and is also cached on the module for in-memory
        // access.
        preferenceHelper.setStringValue(kAdPrefRz, rz)


        // Store the rz token to the module
        RewardSDKAdModule.cachedRz = rz

    }

    @JvmStatic
    fun getApicAccessToken(): String? {
        val encryptedText = preferenceHelper.getStringValue(kAdPrefAccessToken)
        val cipherIv = preferenceHelper.getStringValue(kAdPrefAccesTokenCipherIV)

        return if (encryptedText != null && cipherIv != null) {
            // Returns null when decryption fails, for example when the IV no longer matches the
            // stored ciphertext.
            SecurityHelper.decryptTextCompat(encryptedText, cipherIv)
        } else {
            null
        }
    }

    fun getRefreshToken(): String? {
        val encryptedText = preferenceHelper.getStringValue(kAdPrefRefreshToken)
        val cipherIv = preferenceHelper.getStringValue(kAdPrefRefreshTokenCipherIV)

        return if (encryptedText != null && cipherIv != null) {
            SecurityHelper.decryptTextCompat(encryptedText, cipherIv)
        } else null

    }

    @JvmStatic
    fun getRzCookie(): String? {
        return preferenceHelper.getStringValue(kAdPrefRz)
    }

    fun cleanUp() {
        val entriesToClear = arrayOf(
            kAdPrefAccesTokenCipherIV,
            kAdPrefAccessToken,
            kAdPrefRefreshToken,
            kAdPrefRefreshTokenCipherIV,
            kAdPrefRz
        )
        // Removes all five keys, covering both halves of each encrypted pair.
        preferenceHelper.removeEntries(entriesToClear)
    }
}
