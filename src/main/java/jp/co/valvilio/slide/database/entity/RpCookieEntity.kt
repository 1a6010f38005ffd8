package jp.co.valvilio.slide.database.entity

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import java.util.Date

/**
 * Entity class that represents a cookie object in the database.
 * It contains the cookie value and timestamp.
 */
class RpCookieEntity {
    /**
     * Starts as an empty string rather than null, though null is still accepted.
     */
    @Nullable
    var rpCookie : String? = ""
    @NonNull
    var rpCookieTimestamp = Date(0)
}
