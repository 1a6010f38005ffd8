/*
 * Collects policy settings and turns them into a DefaultSecurityPolicy.
 */
package r10.one.auth

public class SecurityPolicyBuilder internal constructor() {

    /**
     * @see SecurityPolicy.persistenceDisabledForTesting.
     */
    public var persistenceDisabledForTesting: Boolean = false

    /**
     * @see SecurityPolicy.requireReauth.
     */
    private var requireReauth: Boolean = false

    /**
     * @see SecurityPolicy.userPresenceGracePeriod.
     */
    public var userPresenceGracePeriod: Int = 5 * 60

    private val maxGracePeriod = 24 * 60 * 60

    internal fun build(): SecurityPolicy {
        // Re-authentication is forced only when the grace period exceeds 24*60*60: 86401 sets it,
        // 86400 does not, and nothing else can set it.
        if (userPresenceGracePeriod > maxGracePeriod) requireReauth = true
        return DefaultSecurityPolicy(userPresenceGracePeriod, persistenceDisabledForTesting, requireReauth)
    }
}
