package com.valvilio.tech.mobile.push.analytics

import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore

/**
 * A [CookieManager] backed by the given cookie store and policy.
 */
class RpCookieManager(store: CookieStore, policy: CookiePolicy) : CookieManager(store, policy)
