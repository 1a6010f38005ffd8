package com.valvilio.gap.ads.common.activity

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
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
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) { result ->
            launcher.unregister()
            callback.onActivityResult(result)
        }
        launcher.launch(intent)
    } else {
        startActivityForResult(intent, requestCode)
    }
}
