/*
 * Extends the reward headers with an encrypted payload header for requests tied to an action code.
 * setHeader reads an optional test flag and formats a timestamp with DateHelper. It then encrypts
 * the app name and timestamp with AES, Base64-encodes the result and appends it to
 * super.setHeader(). When encryption fails or yields nothing, only the standard headers are sent.
 */
package com.valvilio.gap.ads.mission_core.api.request.base

import android.util.Base64

import com.valvilio.gap.ads.client.http.Header
import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.mission_core.api.model.RewardRequestInfo
import com.valvilio.gap.ads.mission_core.helpers.DateHelper
import com.valvilio.gap.ads.mission_core.helpers.preference.IPreference
import com.valvilio.gap.ads.mission_core.security.AesKeyFactory
import com.valvilio.gap.ads.mission_core.security.PreferenceLazyHolder

import java.util.Calendar
import java.util.Date

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec

abstract class RewardValidateRequest<T, N>(
    private val requestInfo: RewardRequestInfo,
    private val actionCode: String
) : BaseRewardRequest<T, N>(requestInfo) {

    override fun setHeader(): Header {
        val appname = requestInfo.appname
        val appCode = requestInfo.appCode

        var enforceFraud = false
        // The flag read is wrapped so that a missing or failing preference store leaves the flag
        // false instead of breaking header creation.
        try {
            val preference: IPreference = PreferenceLazyHolder.preferenceLazy.value
            enforceFraud = preference.getBooleanValue("rewardsdk.testconfig.enforcefraud", false)
        } catch (e: Exception) {
        }

        val timestamp = if (enforceFraud) {
            val calendar = Calendar.getInstance()
            // With the flag set, the timestamp is three hours old, for example 12:30 becomes
            // 09:30, so the payload carries an outdated time.
            calendar.add(Calendar.HOUR, -3)
            DateHelper.createYYYYMMDDHHMMDashInUTC(calendar.time)
        } else {
            DateHelper.createYYYYMMDDHHMMDashInUTC(Date())
        }

        // Payload "appname,timestamp" is AES/CFB encrypted with key "actionCode/appCode" and actionCode as IV
        val textToEncrypt = "$appname,$timestamp"
        val secretKey = "$actionCode/$appCode"
        RewardDebugLog.debug("CipherHelper", "Encrypting payload: $textToEncrypt")
        val encrypted: String? = try {
            val cipher = Cipher.getInstance("AES/CFB/PKCS5Padding")
            val keySpec = AesKeyFactory.createKeySpec(secretKey)
            // IV is the UTF-8 actionCode, truncated or zero-padded to 16 bytes
            val ivBytes = ByteArray(16)
            val actionCodeBytes = actionCode.toByteArray(Charsets.UTF_8)
            // Example: actionCode "ab" yields 0x61, 0x62 and fourteen zero bytes; a 20-byte code
            // keeps only its first 16 bytes.
            for (i in 0 until 16) {
                if (i < actionCodeBytes.size) {
                    ivBytes[i] = actionCodeBytes[i]
                } else {
                    ivBytes[i] = 0
                }
            }
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(ivBytes))
            // NO_WRAP keeps the Base64 text on one line, since a line break is not allowed inside
            // a header value.
            Base64.encodeToString(cipher.doFinal(textToEncrypt.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            RewardDebugLog.error("CipherHelper", "Encrypt string failed")
            null
        }

        // An empty result is treated like a failure, so the header is never added without a value.
        return if (encrypted == null || encrypted.isEmpty()) {
            super.setHeader()
        } else {
            RewardDebugLog.debug("RewardRequest", "X-RakutenRewardPayload: $encrypted")
            super.setHeader().newBuilder()
                .add("X-RakutenRewardPayload", encrypted)
                .build()
        }
    }
}
