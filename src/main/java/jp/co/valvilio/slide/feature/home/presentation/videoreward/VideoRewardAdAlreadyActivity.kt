/*
 * Shows a message picked from an optional intent extra and closes itself when the OK text is
 * tapped.
 */
package jp.co.valvilio.slide.feature.home.presentation.videoreward

import android.os.Bundle
import jp.co.valvilio.slide.BaseActivity
import jp.tjkapp.adfurikunsdk.moviereward.R
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.databinding.ActivityVideoRewardAdAlreadyBinding

class VideoRewardAdAlreadyActivity : BaseActivity() {

    companion object {
        const val MESSAGE_INTENT_KEY = "messageIntentKey"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewUtils.enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)

        val binding = ActivityVideoRewardAdAlreadyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Default text, kept when the extra is missing or holds any key other than "budgetOver";
        // "engagementsFinished" maps to this same resource.
        var message: String = getString(R.string.ja_0160)
        val messageIntentKey = intent.getStringExtra(MESSAGE_INTENT_KEY)

        if (messageIntentKey != null) {
            if (messageIntentKey == "budgetOver") {
                message = getString(R.string.ja_0153)
            } else if (messageIntentKey == "engagementsFinished") {
                message = getString(R.string.ja_0160)
            }
        }

        binding.textViewVideoRewardAdAlreadyActivityMessage.text = message

        // Only finishes this activity; no result is set for the caller.
        binding.textViewVideoRewardAdAlreadyActivityOk.setOnClickListener { finish() }
    }

}
