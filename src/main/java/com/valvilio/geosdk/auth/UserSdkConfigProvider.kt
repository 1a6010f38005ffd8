/*
 * Implemented by the host to supply a token, a scope and a boolean logout flag to the SDK.
 */
package com.valvilio.geosdk.auth

interface UserSdkConfigProvider {
    fun getToken(): String
    fun getScope(): String
    fun getHandleLogout(): Boolean
}
