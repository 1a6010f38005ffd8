/*
 * A closed set of two singleton authentication kinds, so a when over AuthType needs no else
 * branch.
 */
package com.valvilio.geosdk.auth

sealed class AuthType {
    object USERSDK : AuthType()

    object OTHER : AuthType()
}
