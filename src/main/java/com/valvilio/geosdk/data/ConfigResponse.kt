/*
 * Response envelope for the config endpoint, pairing a status string with a ConfigWrapper payload.
 */
package com.valvilio.geosdk.data

data class ConfigResponse(
        val status: String,
        val data: ConfigWrapper)
