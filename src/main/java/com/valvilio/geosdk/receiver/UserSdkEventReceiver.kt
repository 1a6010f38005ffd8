package com.valvilio.geosdk.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valvilio.geosdk.util.GeoUserCache
import com.valvilio.geosdk.util.uploadLocations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

/**
 * The [UserSdkEventReceiver] class is a [BroadcastReceiver] that handles the "easyid" and "logout" actions.
 * It uploads pending locations and saves the broadcasted userId using coroutines.
 *
 * @param cache The [GeoUserCache] instance to use for saving the userId.
 */
internal class UserSdkEventReceiver(
    private val cache: GeoUserCache
) : BroadcastReceiver() {

    /**
     * The [CoroutineContext] to use for coroutines.
     */
    internal var coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * Saves the broadcasted userId to the [GeoUserCache].
     *
     * @param userId The userId to save.
     */
    private fun saveBroadcastedUserId(userId: String?) {
        val editor = cache.geoPrefs.edit()
        GeoUserCache.Editor(editor)
        editor.putString(KEY_BROADCASTED_USER_ID, userId)
        editor.apply()
    }

    /**
     * Uploads pending locations and then saves the broadcasted userId.
     *
     * @param userId The userId to save.
     */
    private suspend fun uploadPendingEvents(context: Context, userId: String?) {
        try {
            uploadLocations(context, this.coroutineContext).await()
        } catch (e: CancellationException) {
            Timber.d(e.message)
            saveBroadcastedUserId(userId)
            return
        }
        try {
            Timber.i("Uploaded locations on ${if (userId == null) "logout." else "login"}")
            saveBroadcastedUserId(userId)
        } catch (e: CancellationException) {
            Timber.d(e.message)
            saveBroadcastedUserId(userId)
        }
    }

    /**
     * Handles the onReceive event of the broadcast receiver.
     * Determines the type of action (easyid or logout) and calls the necessary functions.
     *
     * @param context The context in which the receiver is running.
     * @param intent The Intent being received.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        intent.action?.let {
            CoroutineScope(this.coroutineContext).launch {
                when (it) {
                    EVENTS_USER_EASY_ID -> {
                        val easyId = intent.getStringExtra(EASY_ID)
                        context?.let {
                            uploadPendingEvents(it, easyId)
                        } ?: saveBroadcastedUserId(easyId)
                    }
                    EVENTS_USER_LOGOUT -> {
                        context?.let {
                            uploadPendingEvents(it, null)
                        } ?: saveBroadcastedUserId(null)
                    }
                }
            }

        }
    }

    companion object {
        private const val EVENTS_USER_EASY_ID = "com.valvilio.esd.sdk.events.user.easyid"
        private const val EVENTS_USER_LOGOUT = "com.valvilio.esd.sdk.events.user.logout"
        private const val EASY_ID = "easyid"
        private const val KEY_BROADCASTED_USER_ID = "broadcastedUserId"
    }
}
