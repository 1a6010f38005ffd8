/*
 * A failed-condition error for operations that require user presence, optionally wrapping the
 * keystore's not-authenticated exception.
 */
package r10.one.auth

import android.security.keystore.UserNotAuthenticatedException

class UserPresenceRequiredError(
  cause: UserNotAuthenticatedException?
) : FailedConditionError(
  "User presence is required to proceed with the operation",
  cause
) {
  constructor() : this(
    cause = null
  )
}
