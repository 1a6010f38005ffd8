/*
 * Looks up Google Play Services' advertising-id client class and its static
 * getAdvertisingIdInfo(Context) method by reflection once, at construction. getAdId then calls
 * that method and reads getId and isLimitAdTrackingEnabled from the result, also by reflection. If
 * the lookup fails, the failure is logged and getAdId returns null without throwing. Failures
 * during a call are logged and swallowed as well, so callers see either an AdId or null.
 */
package com.valvilio.android.ads.core.ads

import android.content.Context

import com.valvilio.android.ads.core.logging.Logger

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * It will take advertising-id by using "com.google.android.gms" library reflectively.
 */
class AdvertisingIdClient
{
    private var advertisingIdClientClass: Class<*>? = null
    // Stays null if either lookup in init fails. getAdId calls it through ?., so it then returns
    // null at once.
    private var getAdvertisingIdInfoMethod: Method? = null

    init {
        // e records which lookup failed, so one log call below covers all four catch branches.
        var e: Exception? = null
        var errorMessage = "Unknown error by Google Play Services."
        try {
            advertisingIdClientClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
            getAdvertisingIdInfoMethod = advertisingIdClientClass!!.getMethod("getAdvertisingIdInfo", Context::class.java)
        } catch (cnfe: ClassNotFoundException) {
            e = cnfe
            errorMessage = "Not found Google Play Services in this application.(1)"
        } catch (nsme: NoSuchMethodException) {
            e = nsme
            errorMessage = "Not found Google Play Services in this application.(2)"
        } catch (se: SecurityException) {
            e = se
            errorMessage = "Does not work Google Play Services in this application."
        } catch (ex: Exception) {
            e = ex
        }

        if (e != null) {
            Logger.error(errorMessage, e)
        }
    }

    fun getAdId(context: Context): AdId? {
        var errorMessage: String? = "Unknown error"
        var throwable: Throwable?
        try {
            // The method is static, so the receiver passed to invoke is ignored. A missing method
            // or a null info object returns null.
            val adInfo = getAdvertisingIdInfoMethod?.invoke(advertisingIdClientClass, context) ?: return null
            val id = adInfo.javaClass.getMethod("getId").invoke(adInfo) as String
            return if (id.isNullOrEmpty()) {
                null
            } else AdId(
                id,
                adInfo.javaClass.getMethod("isLimitAdTrackingEnabled").invoke(adInfo) as Boolean
            )
        } catch (e: InvocationTargetException) {
            // InvocationTargetException wraps whatever getAdvertisingIdInfo threw. The wrapped
            // exception's simple class name picks the message, so no Play Services exception class
            // has to be present at compile time.
            throwable = e
            val cause = e.cause
            val name = cause!!.javaClass.simpleName
            if ("GooglePlayServicesRepairableException" == name || "GooglePlayServicesNotAvailableException" == name) {
                errorMessage = e.cause!!.message
                // For these two names, the logged throwable is the wrapped exception itself rather
                // than the wrapper.
                throwable = e.targetException
            } else if ("IOException" == name) {
                errorMessage = "Unrecoverable error connecting to Google Play services"
            } else if ("GooglePlayServicesAvailabilityException" == name) {
                errorMessage = "Encountered a recoverable error connecting to Google Play services"
                // This branch logs without a throwable and returns early, skipping the shared log
                // below.
                Logger.error(errorMessage)
                return null
            } else {
                errorMessage = "Not found Google Play Services"
            }
        } catch (e: Exception) {
            throwable = e
        }

        Logger.error(errorMessage, throwable)
        return null
    }

    data class AdId(val id: String = "", val isLimitAdTrackingEnabled: Boolean = true) {

        override fun hashCode(): Int {
            // Combines the same two fields that equals compares. For example, id "a" (hash 97)
            // with true (hash 1231) gives 97*31+1231 = 4238.
            return id.hashCode() * 31 + isLimitAdTrackingEnabled.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is AdId) {
                return false
            }

            if (id != other.id) {
                return false
            }

            return if (isLimitAdTrackingEnabled != other.isLimitAdTrackingEnabled) {
                false
            } else true

        }

        override fun toString(): String {
            // Only the id is shown, so the tracking flag never appears in string output.
            return id
        }
    }
}
