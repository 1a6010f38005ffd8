/*
 * Signals that no SdkTokenProvider was set before the SDK needed one.
 */
package jp.co.valvilio.sps.web.di

class SdkTokenProviderNotProvidedException(
    override val message: String = "Please ensure that an instance of SdkTokenProvider is provided to the SDK!",
) : Exception(message)
