package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.valvilio.tech.mobile.push.PushClientBase

internal class FcmTokenCallback(private val pushClient: PushClientBase) :
    OnSuccessListener<String>,
    OnCompleteListener<String> {

    /**
     * The token is stored with setStringPref under the "fcm.current_token" key.
     */
    override fun onSuccess(fcmToken: String) {
        pushClient.setStringPref("fcm.current_token", fcmToken)
    }

    /**
     * Runs after both success and failure, so tokenFetchStarted is reset to false either way.
     */
    override fun onComplete(task: Task<String>) {
        pushClient.tokenFetchStarted = false
    }
}
