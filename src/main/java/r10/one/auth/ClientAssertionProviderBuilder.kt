/*
 * A mutable set of settings that mirrors ClientAssertionProvider's fields, with reqAction and
 * resAction in place of reqKey and resKey.
 */
package r10.one.auth

public class ClientAssertionProviderBuilder {
    /**
     * Every property is lateinit, so reading one before it is assigned throws.
     */
    public lateinit var pkg: String
    public lateinit var cls: String
    public lateinit var config: Map<String, String>
    public lateinit var reqAction: String
    public lateinit var resAction: String
    public lateinit var configExtraKey: String
    public lateinit var clientAssertionExtraKey: String
}
