package com.valvilio.tech.mobile.analytics

/**
 * This object declares no members, so there is nothing to call on it.
 */
internal object AppMetaDataUtil
