/*
 * An Exception subclass built from a message, optionally with an integer code.
 */
package com.valvilio.geosdk.exception

class GeoSdkException : Exception {
  constructor(message: String): super(message)
  constructor(message: String, code: Int): super(message)
}
