/*
 * Debug screen that, on open and on each tap of its check button, awaits
 * SettingService.saveSettings and toasts the returned data or "NOPE", while the send button awaits
 * loadSettings and toasts its data or "NOPE AGAIN". Both calls run in lifecycleScope, so a pending
 * call is cancelled when the activity is destroyed and no toast follows.
 */
package jp.co.valvilio.slide.debug

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.common.setting.SettingService
import jp.co.valvilio.slide.databinding.ActivityFastPassBinding
import jp.co.valvilio.slide.domain.Result
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FastPassActivity : Hilt_FastPassActivity() {

    @Inject
    lateinit var mSettingService: SettingService

    private val context: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects mSettingService during super.onCreate, so that call must come before
        // checkFastPass below reads the field.
        super.onCreate(savedInstanceState)

        val binding = ActivityFastPassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs one check at once, so a result shows without waiting for a tap.
        checkFastPass()

        binding.btnCheck.setOnClickListener {
            checkFastPass()
        }

        binding.btnSend.setOnClickListener {
            updateFastPass()
        }
    }

    fun checkFastPass() {
        lifecycleScope.launch {
            // On success the toast prints result.data through toString; a result matching neither
            // branch shows nothing.
            when (val result = mSettingService.saveSettings()) {
                is Result.Success<*, *> -> {
                    Toast.makeText(context, result.data.toString(), Toast.LENGTH_SHORT).show()
                }
                is Result.Error<*, *> -> Toast.makeText(context, "NOPE", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun updateFastPass() {
        lifecycleScope.launch {
            when (val result = mSettingService.loadSettings()) {
                is Result.Success<*, *> -> {
                    Toast.makeText(context, result.data.toString(), Toast.LENGTH_SHORT).show()
                }
                is Result.Error<*, *> -> Toast.makeText(context, "NOPE AGAIN", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
