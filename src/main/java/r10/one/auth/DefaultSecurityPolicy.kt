/*
 * Holds the three SecurityPolicy settings in a data class that overrides its hash and string form,
 * while equality and copy stay the generated ones.
 */
package r10.one.auth

/**
 * Default implementation of [SecurityPolicy]
 */
internal data class DefaultSecurityPolicy(
    override val userPresenceGracePeriod: Int,
    override val persistenceDisabledForTesting: Boolean,
    override val userPresenceDisabled: Boolean
) : SecurityPolicy {
    // Hash and string form list persistenceDisabledForTesting first
    override fun hashCode(): Int {
        // Booleans count as 1 or 0, and each step multiplies the running value by 31; for example,
        // true, 5, false gives (1*31+5)*31+0 = 1116.
        var result = if (persistenceDisabledForTesting) 1 else 0
        result = 31 * result + userPresenceGracePeriod
        result = 31 * result + (if (userPresenceDisabled) 1 else 0)
        return result
    }

    override fun toString(): String =
        "DefaultSecurityPolicy(persistenceDisabledForTesting=$persistenceDisabledForTesting" +
            ", userPresenceGracePeriod=$userPresenceGracePeriod" +
            ", userPresenceDisabled=$userPresenceDisabled)"
}
