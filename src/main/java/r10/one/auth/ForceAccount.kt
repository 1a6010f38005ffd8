/*
 * Defines two force-account settings, each printing as its lowercase label.
 */
package r10.one.auth

enum class ForceAccount(private val label: String) {
    ALWAYS("always"),

    NEVER("never");

    /**
     * Replaces the default enum name, so ALWAYS prints as "always".
     */
    override fun toString(): String = label
}
