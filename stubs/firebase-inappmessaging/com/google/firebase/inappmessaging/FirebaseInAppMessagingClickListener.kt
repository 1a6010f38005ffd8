// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener (firebase-inappmessaging, not served by Maven Central).
package com.google.firebase.inappmessaging

fun interface FirebaseInAppMessagingClickListener {
    fun messageClicked(inAppMessage: com.google.firebase.inappmessaging.model.InAppMessage, action: com.google.firebase.inappmessaging.model.Action)
}
