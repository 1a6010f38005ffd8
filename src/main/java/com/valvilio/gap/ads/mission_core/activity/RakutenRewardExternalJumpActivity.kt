package com.valvilio.gap.ads.mission_core.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.valvilio.gap.ads.common.logger.RewardDebugLog
import com.valvilio.gap.ads.common.openUrl

internal class RakutenRewardExternalJumpActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This logs the intent data, but the URL itself is read from the extra below.
        RewardDebugLog.debug(TAG, "Intent data: ${intent.data}")

        var isFailed = true
        val originalUrl = intent.getStringExtra(EXTRA_KEY_EXTERNAL_JUMP_URL)

        // The URL to open follows the "sdkbrowser:" marker
        originalUrl?.split("sdkbrowser:")?.let { splitUrl ->
            if (splitUrl.size > 1) {
                isFailed = false
                val url = splitUrl[1]
                // An empty remainder still clears `isFailed`, but nothing is opened.
                if (url.isNotEmpty()) {
                    openUrl(this, url) {
                        RewardDebugLog.warn(TAG, "Cannot open this URL style [$it]")
                    }
                }
            }
        }

        if (isFailed) {
            RewardDebugLog.warn(TAG, "Unable to get URL from intent data")
        }
        // The activity finishes on every path, whether or not a URL was opened.
        finish()
    }

    companion object {
        private const val TAG = "RakutenRewardExternalJump"
        private const val EXTRA_KEY_EXTERNAL_JUMP_URL = "external_jump_url"
        private const val EXTERNAL_JUMP_SCHEME_PREFIX = "reward-adsdk-external://"

        @JvmStatic
        fun newIntent(context: Context, url: String): Intent {
            return Intent(context, RakutenRewardExternalJumpActivity::class.java).apply {
                putExtra(EXTRA_KEY_EXTERNAL_JUMP_URL, url)
            }
        }

        @JvmStatic
        fun isExternalJumpScheme(url: String): Boolean {
            return url.startsWith(EXTERNAL_JUMP_SCHEME_PREFIX)
        }
    }
}
