/*
 * Runs a two-card onboarding tutorial for the overlay feature and picks which card to show from
 * flags in the default shared preferences. Tapping the left card records step 1 and opens the
 * webview tutorial. Tapping the right card opens the same webview through resultLauncher, and its
 * callback ends the tutorial. completeTutorial sets both tutorial flags through TutorialHelper,
 * returns RESULT_OK and finishes. onCreate must assign mSharedPrefs and mLockPrefs before onStart
 * or onBackPressed read them.
 */
package jp.co.valvilio.slide.feature.onboarding.tutorial

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.BuildConfig
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.RootChecker
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.databinding.ActivityOverlayTutorialBinding
import jp.co.valvilio.slide.domain.TutorialHelper
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import kotlin.math.roundToInt

@AndroidEntryPoint
class OverlayTutorialActivity : Hilt_OverlayTutorialActivity() {

    lateinit var binding: ActivityOverlayTutorialBinding

    @Inject
    lateinit var mAdTrackingService: AdTrackingService

    @Inject
    lateinit var tutorialHelper: TutorialHelper

    @Inject
    lateinit var rootChecker: RootChecker

    lateinit var mSharedPrefs: SharedPreferences
    lateinit var mLockPrefs: LockScreenSettingsPref

    /**
     * Registered while the activity is being constructed, before it starts. The returned result is
     * ignored, so even a cancelled webview completes the tutorial.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            completeTutorial()
        }

    private fun getDisplayWidth(): Int {
        val displaymetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displaymetrics)
        return displaymetrics.widthPixels
    }

    private fun setCard1HasDone() {
        // onCreate and onStart both read this key when the screen comes back, to skip the left
        // card or to finish.
        mSharedPrefs.edit().putBoolean("overlay_tutorial_v2_step1_was_seen", true).apply()
    }

    private fun setCardSize(card: View, width: Int, height: Int) {
        val layoutParams = card.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        card.layoutParams = layoutParams
    }

    override fun onBackPressed() {
        // Sends an explicit cancel with a "result" extra only while the main seen flag is still
        // false.
        if (!mSharedPrefs.getBoolean("overlay_tutorial_v2_was_seen", false)) {
            val returnIntent = Intent()
            returnIntent.putExtra("result", "not good")
            setResult(Activity.RESULT_CANCELED, returnIntent)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcementTransparent, true)
        super.onCreate(savedInstanceState)
        binding = ActivityOverlayTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        mLockPrefs = LockScreenSettingsPref(this)

        // First match wins. If the main flag is set but step 2 is not, the right card is moved to
        // the root start. If only step 1 is set, the right card shows only once the lock
        // explanation is seen; otherwise onStart finishes the activity. In every other case the
        // left card fades in.
        when  {
            mSharedPrefs.getBoolean("overlay_tutorial_v2_was_seen", false) &&
                    !mSharedPrefs.getBoolean("overlay_tutorial_v2_step2_was_seen", false) -> {
                animateRightCardIn(300, true)
            }

            mSharedPrefs.getBoolean("overlay_tutorial_v2_step1_was_seen", false) -> {
                if (mLockPrefs.isExplainSeen()) {
                    animateRightCardIn(300, false)
                }
            }
            else -> {
                // The animator starts on its own on the next frame, so setting startDelay last
                // still delays the fade by 300 ms.
                binding.cardAdLeft.animate().alpha(1f).startDelay = 300
            }
        }

        // Half the screen minus two 8dp margins. For example, with a 1080 px width and 8dp → 22
        // px, this gives 540 − 44 = 496.
        val leftCardWidth = (getDisplayWidth() / 2) - ViewUtils.dpToPx(this, 8f) * 2
        // Keeps a 640:930 aspect ratio plus 32dp. With 32dp → 88 px, 496 / 640 × 930 + 88 =
        // 808.75, which rounds to 809.
        val leftCardHeight =
            (leftCardWidth.toFloat() / 640 * 930 + ViewUtils.dpToPx(this,32f)).roundToInt()

        setCardSize(binding.cardAdLeft, leftCardWidth, leftCardHeight)
        // Both cards get the same size, so showing one in place of the other keeps the layout
        // stable.
        setCardSize(binding.cardAdRight, leftCardWidth, leftCardHeight)

        binding.cardAdLeft.setOnClickListener {
            mAdTrackingService.trackOnboardCardClick("step_1")

            setCard1HasDone()

            val intent = Intent(this, OnboardingTutorialWebviewActivity::class.java)
            startActivity(intent)

            // If the lock explanation has not been seen yet, the tutorial ends at once. Otherwise
            // the right card replaces the left one after 1 s.
            if (!mLockPrefs.isExplainSeen()) {
                completeTutorial()
            } else {
                animateRightCardIn(1000, false)
            }
        }

        rootChecker.rootState.observe(this, Observer {

        })
    }

    override fun onStart() {
        super.onStart()

        // Covers returning from the webview after step 1 while the explanation is still unseen.
        if (mSharedPrefs.getBoolean("overlay_tutorial_v2_step1_was_seen", false) &&
            !mLockPrefs.isExplainSeen()) {
            completeTutorial()
        }
    }

    fun completeTutorial() {
        tutorialHelper.setTutorialV2Seen(true)
        tutorialHelper.setTutorialV2Step2Seen(true)

        setResult(Activity.RESULT_OK)
        finish()
    }

    fun animateRightCardIn(delay: Long, repositionRightCard: Boolean) {
        binding.cardAdRight.visibility = View.VISIBLE
        binding.cardAdLeft.visibility = View.GONE

        if (repositionRightCard) {
            // The cast requires the right card to be a direct child of a ConstraintLayout.
            val layoutParams = binding.cardAdRight.layoutParams as ConstraintLayout.LayoutParams
            // Anchor the right card to the root layout
            layoutParams.startToStart = binding.rootLayout.id
            // Clearing startToEnd leaves the root start as the card's only horizontal anchor.
            layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
            binding.cardAdRight.requestLayout()
            binding.cardAdRight.layoutParams = layoutParams
        }

        binding.cardAdRight.animate().alpha(1f).startDelay = delay
        binding.cardAdRight.setOnClickListener {
            resultLauncher.launch(Intent(this, OnboardingTutorialWebviewActivity::class.java))
        }
    }

    companion object {
        @JvmStatic
        val debugMode: Boolean by lazy { BuildConfig.DEBUG }
    }
}
