/*
 * Shows how many points a video reward ad granted, with a close button that finishes the screen.
 * getIntentWithPointCount stores the count under pointsGivenIntentKey, and onCreate reads it back
 * into the title string.
 */
package jp.co.valvilio.slide.feature.home.videoreward

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.databinding.ActivityVideoRewardAdGotPointBinding

@StabilityInferred(parameters = 1)
class VideoRewardAdGotPointActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewUtils.enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)
        
        val binding = ActivityVideoRewardAdGotPointBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra or a null intent falls back to 1 point; a count of 30 puts "30" into the
        // title's format argument.
        val givenPoints = intent?.getIntExtra(pointsGivenIntentKey, 1) ?: 1
        binding.videoRewardAdGotPointTitle.text =
            resources.getString(R.string.video_reward_ad_title_got_point, givenPoints.toString())

        binding.closeButton.setOnClickListener {
            finish()
        }
    }

    companion object {

        /**
         * This key is public, so callers may also put the count into an intent themselves, but it
         * must be stored as an Int for getIntExtra to read it.
         */
        @JvmField
        val pointsGivenIntentKey = "pointsGivenIntentKey"

        @JvmStatic
        fun getIntentWithPointCount(context: Context, pointsToGive: Int): Intent {
            val answer = Intent(context, VideoRewardAdGotPointActivity::class.java)
            val bundle = Bundle()
            bundle.putInt(pointsGivenIntentKey, pointsToGive)
            answer.putExtras(bundle)
            return answer
        }
    }
}
