// Stand-in for com.google.firebase.inappmessaging.model.MessageType (firebase-inappmessaging, not served by Maven Central).
package com.google.firebase.inappmessaging.model

enum class MessageType { UNSUPPORTED, MODAL, IMAGE_ONLY, BANNER, CARD }
