/*
 * Mutable holder for a service name; reading it before it is assigned throws.
 */
package r10.one.auth

class RaCookieConfigurationBuilder {

    lateinit var service: String
}
