/*
 * Wraps an exception raised while creating an OMSDK ad session. Equality and hashCode use the
 * fixed message and the wrapped cause, so two instances are equal when they wrap equal causes,
 * including when both causes are null.
 */
package quatevan.model

internal class CreateAdSessionException(
    cause: Exception?
) : AdException() {

    private val resultMessage = "OMSDK failed to create ad session."
    private val t: Throwable? = cause

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateAdSessionException) return false
        if (resultMessage != other.resultMessage) return false
        if (t != other.t) return false
        return true
    }

    override fun hashCode(): Int {
        var result = resultMessage.hashCode()
        result = 31 * result + (t?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CreateAdSessionException(resultMessage=$resultMessage, t=$t)"
    }
}
