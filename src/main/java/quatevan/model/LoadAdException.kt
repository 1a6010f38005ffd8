/*
 * Signals an OMSDK ad load failure and keeps its cause. equals and hashCode combine the fixed
 * message with the cause, whose hash counts as 0 when it is null, and toString shows both.
 */
package quatevan.model

internal class LoadAdException(
    cause: Exception?
) : AdException() {

    private val resultMessage = "OMSDK failed to load ad."
    private val t: Throwable? = cause

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadAdException) return false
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
        return "LoadAdException(resultMessage=$resultMessage, t=$t)"
    }
}
