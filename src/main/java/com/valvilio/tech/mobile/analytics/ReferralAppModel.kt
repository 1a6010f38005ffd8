/*
 * Holds referral values as read-only properties plus optional custom parameters.
 */
package com.valvilio.tech.mobile.analytics

class ReferralAppModel(
    val packageName: String,
    val acc: Int,
    val aid: Int,
    val link: String,
    val comp: String,
    val customParams: Map<String, Any>?
)
