/*
 * Shows how many points were given, formatting the count from an intent extra into a string
 * resource, and closes when the close button is tapped.
 */
package jp.co.valvilio.slide.feature.home.presentation.videoreward

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.tjkapp.adfurikunsdk.moviereward.R
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.databinding.ActivityVideoRewardAdGotPointBinding

class VideoRewardAdGotPointActivity : AppCompatActivity() {

    companion object {
        const val POINTS_GIVEN_INTENT_KEY = "pointsGivenIntentKey"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ViewUtils.enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)

        val binding = ActivityVideoRewardAdGotPointBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Falls back to 1 when the extra is absent, and the elvis operator covers a null intent,
        // so with no extra the message is formatted with "1".
        val pointsGiven =
            intent?.getIntExtra(POINTS_GIVEN_INTENT_KEY, 1)
                ?: 1
        binding.textViewVideoRewardAdGotPointActivityMessage.text =
            resources.getString(R.string.ja_0161, pointsGiven.toString())

        binding.closeButton.setOnClickListener { finish() }
    }

}
