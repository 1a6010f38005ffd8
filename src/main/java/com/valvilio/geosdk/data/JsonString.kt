package com.valvilio.geosdk.data

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * This annotation indicates that the value of the field should not be parsed.
 * If this annotation is present on a [String] property, the raw JSON string will automatically be returned for the property
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonString
