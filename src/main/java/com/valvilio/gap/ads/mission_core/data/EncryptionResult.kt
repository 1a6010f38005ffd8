/*
 * Pairs encrypted text with the cipher IV that goes with it.
 */
package com.valvilio.gap.ads.mission_core.data

data class EncryptionResult(
    val encryptedText: String,
    val cipherIv: String
)
