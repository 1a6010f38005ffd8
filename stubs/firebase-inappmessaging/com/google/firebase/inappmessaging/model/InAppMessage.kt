// Stand-in for com.google.firebase.inappmessaging.model.InAppMessage, Action and MessageType
// (firebase-inappmessaging, not served by Maven Central): the message and button a click listener receives.
package com.google.firebase.inappmessaging.model

enum class MessageType { UNSUPPORTED, MODAL, IMAGE_ONLY, BANNER, CARD }

class Action(val actionUrl: String?)

open class InAppMessage(val messageType: MessageType, val action: Action?)
