/*
 * Shows a screen telling the user that a video reward cannot be given, with a button that closes
 * it. The companion's two factories build intents tagged with a reason. onCreate reads that tag to
 * choose between the budget-over and limit-reached messages.
 */
package jp.co.valvilio.slide.feature.home.videoreward

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import jp.co.valvilio.slide.BaseActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.databinding.ActivityVideoRewardAdAlreadyBinding

@StabilityInferred(parameters = 1)
class VideoRewardAdAlreadyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewUtils.enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)
        
        val binding = ActivityVideoRewardAdAlreadyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Starts from the limit-reached text, so an intent with no tag or an unknown tag still
        // shows that message; the engagementsFinished branch sets the same string again.
        var alreadyMessage = getString(R.string.video_reward_ad_limit_reached_error_message)
        val messageIntentKeyValue = intent.getStringExtra(messageIntentKey)
        messageIntentKeyValue?.let { key ->
            when(key) {
                budgetOverKey -> alreadyMessage = getString(R.string.video_reward_ad_budget_over_error_message)
                engagementsFinishedKey -> alreadyMessage = getString(R.string.video_reward_ad_limit_reached_error_message)
            }
        }
        binding.alreadyMessage.text = alreadyMessage
        binding.goHomeBtn.setOnClickListener {
            finish()
        }
    }

    companion object {

        /**
         * These are private, so only the factories below write the tag, and the budgetOver and
         * engagementsFinished values must match the when branches in onCreate.
         */
        private const val messageIntentKey = "messageIntentKey"
        private const val budgetOverKey = "budgetOver"
        private const val engagementsFinishedKey = "engagementsFinished"

        @JvmStatic
        fun budgetOver(context: Context): Intent {
            return Intent(context, VideoRewardAdAlreadyActivity::class.java).apply {
                putExtra(messageIntentKey, budgetOverKey)
            }
        }

        @JvmStatic
        fun engagementsFinishedToday(context: Context): Intent {
            return Intent(context, VideoRewardAdAlreadyActivity::class.java).apply {
                putExtra(messageIntentKey, engagementsFinishedKey)
            }
        }
    }
}
