/*
 * Subscribes the device to the "sps" messaging topic and ignores the result, then registers the
 * given token with the push manager. The two callbacks only log the outcome.
 */
package jp.co.valvilio.slide.debug

import com.google.firebase.messaging.FirebaseMessaging
import com.valvilio.tech.mobile.push.PushManager

internal suspend fun TrendDemoActivity.pnpRegister(token: String) {
    FirebaseMessaging.getInstance().subscribeToTopic("sps")
        .addOnCompleteListener { }
    PushManager.getInstance().registerToken(token, PnpRegisterSuccessCallback, PnpRegisterFailureCallback)
}
