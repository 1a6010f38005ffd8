/*
 * Stores one boolean login flag per entityId with a timestamp, defaulting to false and Date(0).
 */
package jp.co.valvilio.slide.database.entity

import androidx.annotation.NonNull
import java.util.Date

class UserRakutenLoggedInEntity {
    @NonNull
    var entityId: Int = 0
    @NonNull
    var onlyRakutenLoggedIn: Boolean = false
    @NonNull
    var timestamp = Date(0)

    companion object
}
