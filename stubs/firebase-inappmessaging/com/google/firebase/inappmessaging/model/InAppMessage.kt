// Stand-in for com.google.firebase.inappmessaging.model.InAppMessage, Action and MessageType
// (firebase-inappmessaging, not served by Maven Central): the message and button a click listener receives.
package com.google.firebase.inappmessaging.model

open class InAppMessage(val messageType: MessageType, val action: Action?)
