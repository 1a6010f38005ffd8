/*
 * Mutable holder for session, user, device and launch state used across the SDK; no field is
 * volatile or locked.
 */
package com.valvilio.tech.mobile.analytics

import android.app.Activity
import android.location.Location
import java.lang.ref.WeakReference
import java.util.Date

/**
 *
 * Internal object for storing data that will be used across the SDK.
 */
class MetaData {

    enum class LoginMethod{
        password, one_tap_login;

        companion object {
            /**
             * Case-sensitive match on the constant name, so "Password" or null yields null instead
             * of throwing as valueOf would.
             */
            fun fromString(value: String?) = values().firstOrNull { it.name == value }
        }
    }

    enum class LogoutMethod{
        single, all;

        companion object {
            /**
             * Same lookup, so unknown names yield null.
             */
            fun fromString(value: String?) = values().firstOrNull { it.name == value }
        }
    }

    var loginMethod: LoginMethod? = null
    var logoutMethod: LogoutMethod? = null

    var userId: String? = null
    var loggedIn: Boolean = false
    var advertisingId: String? = null
    var sessionId: String = ""
    /**
     * These Date fields default to the time the instance is constructed.
     */
    var sessionStart: Date = Date()

    var deviceId: String? = null
    var lastKnownLocation: Location? = null
    var currentVersion: String = ""
    var lastVersion: String? = null
    var lastVersionLaunches: Int = 0
    var initialLaunch: Date = Date()
    var lastLaunch: Date = Date()
    var lastUpdate: Date = Date()
    /**
     * Weak, so the Activity can still be collected; get() then returns null.
     */
    var currentActivity: WeakReference<Activity>? = null
    var origin: String = ""
    var easyId: String? = null
    var appSetId: String? = null
}
