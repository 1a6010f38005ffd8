package r10.one.auth

/** Base of every error the SDK raises. */
abstract class Error(message: String?, cause: Throwable? = null) : Exception(message, cause)

/** The request could not be completed over the network or by the server. */
open class NetworkError(message: String?, cause: Throwable? = null) : Error(message, cause)

/** The request itself was refused: bad parameters, session or artifact types. */
open class RequestError(message: String?, cause: Throwable? = null) : Error(message, cause)

/** A condition for the operation is not met (mediation, user presence, user info). */
open class FailedConditionError(message: String?, cause: Throwable? = null) : Error(message, cause)

/** No browser is installed that can show the authorization page. */
class BrowserNotFoundError : FailedConditionError("No browser found to start the authorization")

/** The server answered 429. */
class TooManyAttemptsError(cause: Throwable? = null) : NetworkError("Too many attempts, try again later", cause)

/** The user closed the authorization page. */
class UserCancelledError(message: String?) : FailedConditionError(message)

/** The user or the server denied the authorization. */
class RequestDeniedError(message: String?) : RequestError(message)

/** The server does not accept this client. */
class InvalidClientError(message: String?) : RequestError(message)
