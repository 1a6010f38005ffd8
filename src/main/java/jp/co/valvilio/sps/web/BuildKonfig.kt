/*
 * Holds the build's version code and version name as constants.
 */
package jp.co.valvilio.sps.web

internal object BuildKonfig {
  val VERSION_CODE: Int = 13
  val VERSION_NAME: String = "0.5.4.1"
}
