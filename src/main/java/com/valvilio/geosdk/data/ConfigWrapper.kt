package com.valvilio.geosdk.data

/** The "data" object of the config API answer. */
data class ConfigWrapper(val config: Config)
