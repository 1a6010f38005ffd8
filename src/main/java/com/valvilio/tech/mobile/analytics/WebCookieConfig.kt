package com.valvilio.tech.mobile.analytics

/**
 * Where the web tracking uid cookie is set.
 */
interface WebCookieConfig {
    fun getDomain(): String? = ".valvilio.co.jp"
}
