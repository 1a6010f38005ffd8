/*
 * Sealed outcome type: Success carries data, and Error carries an optional error and partial data.
 */
package jp.co.valvilio.slide.domain

sealed class Result<T, M>(open val error: M?) {
    open val message: String?
        get() = null

    class Success<T, M>(val data: T) : Result<T, M>(null)
    class Error<T, M>(override val error: M? = null, val data: T? = null) : Result<T, M>(error)
}
