/*
 * Receives activity results and fragment results for a MainActivity. `kind` decides only how
 * activity results are handled. Fragment results always go to `MainActivity.onLuckyCoinResult`,
 * whatever the kind.
 */
package unnamed

import android.app.Activity
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener

import jp.co.valvilio.slide.MainActivity

class MainActivityResultHandler(
    val activity: MainActivity,
    val kind: Int
) : ActivityResultCallback<ActivityResult>, FragmentResultListener {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // The result is not used.
            }
            else -> {
                // The flag is cleared for every result code. OK shows the tutorial, CANCELED
                // finishes the activity, and any other code only clears the flag.
                activity.skipOverlay = false
                if (result.resultCode == Activity.RESULT_OK)
                    activity.maybeShowTutorial(false)
                else if (result.resultCode == Activity.RESULT_CANCELED)
                    activity.finish()
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        MainActivity.onLuckyCoinResult(activity, requestKey, result)
    }
}
