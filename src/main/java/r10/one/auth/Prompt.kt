/*
 * Prompt values whose toString returns the lowercase string value, so SELECT_ACCOUNT prints
 * select_account.
 */
package r10.one.auth

@Suppress("EnumEntryName")
public enum class Prompt(public val value: String) {
    LOGIN("login"),
    CONSENT("consent"),
    SELECT_ACCOUNT("select_account"),
    NONE("none");

    override fun toString(): String {
        return value
    }
}
