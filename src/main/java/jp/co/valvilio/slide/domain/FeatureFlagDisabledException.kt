/*
 * Thrown when a disabled feature is used; the message has a default.
 */
package jp.co.valvilio.slide.domain

class FeatureFlagDisabledException(
    override val message: String = "The feature you are attempting to use has been disabled."
) : Exception()
