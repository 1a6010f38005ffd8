/*
 * Shows a message screen whose text is picked from the "messageIntentKey" intent extra, with a
 * button handled by SplashClickListener. The layout is inflated and checked for its three required
 * views before it is set as content.
 */
package jp.co.valvilio.slide.home

import android.os.Bundle
import android.widget.TextView
import jp.co.valvilio.slide.BaseActivity
import jp.co.valvilio.slide.R
import unnamed.SplashClickListener

class VideoRewardAdAlreadyActivity : BaseActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.activity_video_reward_ad_already, null, false)

        val alreadyMessageView: TextView? = view.findViewById(R.id.already_message)
        val goHomeButton: TextView? = view.findViewById(R.id.go_home_btn)
        val titleView: TextView? = view.findViewById(R.id.video_reward_ad_title)
        // Fails at once if a view is missing, naming the first missing resource in the order
        // message, button, title.
        if (alreadyMessageView == null || goHomeButton == null || titleView == null) {
            val missingId: Int = if (alreadyMessageView == null) {
                R.id.already_message
            } else if (goHomeButton == null) {
                R.id.go_home_btn
            } else {
                R.id.video_reward_ad_title
            }
            val resName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        // The view is set as content only after every required view has been found.
        setContentView(view)

        // The limit-reached message is the default. It stays when the extra is absent or
        // unrecognized, and "engagementsFinished" sets the same text again, so only "budgetOver"
        // changes what is shown.
        var message = getString(R.string.video_reward_ad_limit_reached_error_message)

        val messageIntentKey = intent.getStringExtra("messageIntentKey")

        if (messageIntentKey != null) {
            when (messageIntentKey) {
                "budgetOver" -> message = getString(R.string.video_reward_ad_budget_over_error_message)
                "engagementsFinished" -> message =
                    getString(R.string.video_reward_ad_limit_reached_error_message)
            }
        }
        alreadyMessageView.text = message
        goHomeButton.setOnClickListener(SplashClickListener(this, 4))
    }

    companion object
}
