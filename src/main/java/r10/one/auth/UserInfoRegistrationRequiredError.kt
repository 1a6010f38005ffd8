/*
 * A failed-condition error naming the user info still to be registered. The message joins the
 * names with ", " in insertion order.
 */
package r10.one.auth

import java.util.LinkedHashSet

class UserInfoRegistrationRequiredError(
  requiredUserInfo: LinkedHashSet<String>
) : FailedConditionError(
  "The requested resource requires the end user registers additional information: ${
    requiredUserInfo.joinToString(", ")
  }."
) {
  val requiredUserInfo: Set<String> = requiredUserInfo
}
