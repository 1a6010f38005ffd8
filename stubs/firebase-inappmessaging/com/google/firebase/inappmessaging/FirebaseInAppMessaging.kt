// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessaging (firebase-inappmessaging, not
// served by Maven Central): a plain stand-in with no campaign server, so no message is ever shown; it keeps
// the click listeners the app registers.
package com.google.firebase.inappmessaging

class FirebaseInAppMessaging private constructor() {
    private val clickListeners = LinkedHashSet<FirebaseInAppMessagingClickListener>()

    fun addClickListener(listener: FirebaseInAppMessagingClickListener) {
        synchronized(clickListeners) { clickListeners.add(listener) }
    }

    fun removeClickListener(listener: FirebaseInAppMessagingClickListener) {
        synchronized(clickListeners) { clickListeners.remove(listener) }
    }

    companion object {
        private val shared by lazy { FirebaseInAppMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = shared
    }
}
