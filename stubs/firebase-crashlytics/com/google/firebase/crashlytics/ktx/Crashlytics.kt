// Stand-in for com.google.firebase.crashlytics.ktx.crashlytics (firebase-crashlytics-ktx, not served by
// Maven Central): the Firebase.crashlytics accessor of the crash-report stand-in.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
