/*
 * Singleton that exposes only its own simple class name, computed once when the object
 * initializes.
 */
package com.valvilio.tech.mobile.sdkutils

object PreferencesUtil {
    val simpleName: String = this::class.java.simpleName
}
