package r10.one.auth.internal.openid.util

object Preconditions {
    /** Throws IllegalArgumentException with [message] when [value] is empty (null passes). */
    @JvmStatic
    fun checkNullOrNotEmpty(value: String?, message: String): String? {
        require(value == null || value.isNotEmpty()) { message }
        return value
    }
}

object AsciiStringListUtil {
    /** Joins the strings with single spaces; null or empty gives null. */
    @JvmStatic
    fun iterableToString(strings: Iterable<String>?): String? =
        strings?.joinToString(" ")?.takeIf { it.isNotEmpty() }
}

object AdditionalParamsProcessor {
    /** Copies the parameters, refusing any that a built-in parameter of the request already sets. */
    @JvmStatic
    fun checkAdditionalParams(params: Map<String, String>?, builtInParams: Set<String>): Map<String, String> {
        params ?: return emptyMap()
        params.keys.forEach { require(it !in builtInParams) { "Parameter $it is directly supported via the authorization request builder" } }
        return LinkedHashMap(params)
    }
}
