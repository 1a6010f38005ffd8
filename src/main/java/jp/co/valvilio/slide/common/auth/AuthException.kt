/*
 * An exception holding only a message; BaseAuthNetwork turns it into a Volley AuthFailureError.
 */
package jp.co.valvilio.slide.common.auth

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class AuthException(s: String) : Exception(s)
