package com.valvilio.tech.mobile.analytics

/**
 * [AnalyticsException] is used to report exceptions around the SDK. When used together with
 * [AnalyticsManager.errorCallback], the client is able to handle these exceptions.
 * */
class AnalyticsException(message: String, cause: Throwable) : RuntimeException(message, cause)
