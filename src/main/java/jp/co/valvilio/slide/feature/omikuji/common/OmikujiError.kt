/*
 * Sealed omikuji error types: each has a fixed category name and a caller-supplied tag, and prints
 * as name_tag.
 */
package jp.co.valvilio.slide.feature.omikuji.common

sealed class OmikujiError(
    val name: String,
    val tag: String,
) {
    class NetworkError(val value: String) : OmikujiError("network", value)
    class ServerError(val value: String) : OmikujiError("server", value)
    class MovieError(val value: String) : OmikujiError("movie", value)

    override fun toString(): String = "${this.name}_${this.tag}"
}
