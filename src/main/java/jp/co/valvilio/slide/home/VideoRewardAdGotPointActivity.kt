/*
 * Shows how many points a rewarded video ad granted, reading the count from the launching Intent
 * into a formatted title, and closes when the close button is tapped.
 */
package jp.co.valvilio.slide.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.databinding.ActivityVideoRewardAdGotPointBinding

class VideoRewardAdGotPointActivity : AppCompatActivity() {
    companion object {
        const val pointsGivenKey = "pointsGivenIntentKey"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityVideoRewardAdGotPointBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A null intent or a missing extra both fall back to 1, so the title always shows a
        // number.
        val points = intent?.getIntExtra(pointsGivenKey, 1) ?: 1

        binding.videoRewardAdGotPointTitle.text = resources.getString(
            R.string.video_reward_ad_title_got_point,
            points.toString()
        )

        binding.closeButton.setOnClickListener {
            finish()
        }
    }
}
