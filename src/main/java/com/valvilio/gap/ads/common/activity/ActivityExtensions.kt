package com.valvilio.gap.ads.common.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Starts [intent] for a result: through the activity result registry under [key] when the activity
 * has one and a [callback] is given, else with the classic request code.
 */
fun Activity.startActivityForResultWithIntent(
    intent: Intent,
    requestCode: Int,
    key: String,
    callback: ActivityResultCallback<ActivityResult>?
) {
    if (this is ComponentActivity && callback != null) {
        val launcher = activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult(), callback)
        launcher.launch(intent)
    } else {
        startActivityForResult(intent, requestCode)
    }
}
