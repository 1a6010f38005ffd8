// Stand-in for com.google.firebase.inappmessaging.model.Action (firebase-inappmessaging, not served by Maven Central).
package com.google.firebase.inappmessaging.model

class Action(val actionUrl: String?)
