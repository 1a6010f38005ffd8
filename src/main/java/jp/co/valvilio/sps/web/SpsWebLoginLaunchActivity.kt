/*
 * Starts SpsWebLoginActivity once and closes itself as soon as a result comes back, whatever its
 * code or data. The launch is skipped when saved state exists, so recreating this activity does
 * not open a second login screen.
 */
package jp.co.valvilio.sps.web

import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

class SpsWebLoginLaunchActivity : AppCompatActivity() {

    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The returned result and token are discarded here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            val intent = Intent(
                this,
                SpsWebLoginActivity::class.java
            )
            loginLauncher.launch(intent)
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
