/*
 * A FailedConditionError whose single-string constructor passes no inner exception.
 */
package r10.one.auth

class MediationRequiredError : FailedConditionError {
    constructor(error: String) : super(error, null)

    constructor(reason: String?, innerException: Throwable?) : super(reason, innerException)
}
