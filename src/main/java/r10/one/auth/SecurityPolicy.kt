package r10.one.auth

/** The security preferences a client applies to its sessions (built by [SecurityPolicyBuilder]). */
interface SecurityPolicy {
    /** Seconds a user-presence check stays valid. */
    val userPresenceGracePeriod: Int

    /** Sessions live in memory only. */
    val persistenceDisabledForTesting: Boolean

    /** No user-presence check guards the keys. */
    val userPresenceDisabled: Boolean
}
