/*
 * A mutable holder for a type and a value; reading either before it is assigned throws.
 */
package r10.one.auth

public class ClientAssertionBuilder {
    public lateinit var type: String
    public lateinit var value: String
}
