/*
 * Runs a two-card tutorial screen and keeps its progress as three booleans in the default
 * SharedPreferences, so reopening it picks up where the user left off. onCreate reads those flags
 * and LockScreenSettingsPref.isExplainSeen to choose which card to show, sizes both cards from the
 * screen width, and wires up the first card. Tapping the first card records step 1, opens the
 * onboarding web view, and then either finishes or shows the second card. Tapping the second card
 * finishes. finishWithOk marks the tutorial as seen and returns RESULT_OK; pressing back before
 * that flag is set returns RESULT_CANCELED.
 */
package jp.co.valvilio.slide

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.slide.common.LockScreenSettingsPref
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.databinding.ActivityOverlayTutorialBinding
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import jp.co.valvilio.slide.webview.onboarding.OnboardingTutorialWebviewActivity
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OverlayTutorialActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOverlayTutorialBinding

    @Inject
    lateinit var mAdTrackingService: AdTrackingService
    /**
     * Not injected: onCreate assigns this and mLockPrefs, so onStart, onBackPressed and the click
     * handlers rely on onCreate having run first.
     */
    lateinit var mSharedPrefs: SharedPreferences
    lateinit var mLockPrefs: LockScreenSettingsPref
    /**
     * Whatever result code an activity started through this launcher returns, the tutorial is
     * ended as completed.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        finishWithOk()
    }

    /**
     * Width in pixels of the default display, taken from its current metrics.
     */
    private fun getDisplayWidth(): Int {
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }

    private fun setCardSize(card: View, width: Int, height: Int) {
        val layoutParams = card.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        card.layoutParams = layoutParams
    }

    override fun onBackPressed() {
        // The result is set to canceled only while the tutorial is unfinished; otherwise any
        // result already set is left as it is.
        if (!mSharedPrefs.getBoolean(tutorialV2WasSeenKey, false)) {
            val returnIntent = Intent().apply {
                putExtra("result", "not good")
            }
            setResult(Activity.RESULT_CANCELED, returnIntent)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityOverlayTutorialBinding.inflate(this.layoutInflater)
        this.setContentView(this.binding?.root)
        this.mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        this.mLockPrefs = LockScreenSettingsPref(this)

        // There are three cases. If the tutorial is finished but step 2 is not, card 2 is shown
        // and moved to the barrier. If step 1 is done, card 2 is shown in place only when the
        // lock-screen explanation has been seen; otherwise onStart closes the activity. Otherwise
        // card 1 fades in after 300 ms.
        if (this.mSharedPrefs.getBoolean(tutorialV2WasSeenKey, false) && !this.mSharedPrefs.getBoolean(tutorialV2Step2SeenKey, false)) {
            this.switchToCard2Ui(300, true)
        } else if (this.mSharedPrefs.getBoolean(tutorialV2Step1SeenKey, false)) {
            if (this.mLockPrefs.isExplainSeen) {
                this.switchToCard2Ui(300, false)
            }
        } else {
            this.binding?.cardAdLeft?.animate()?.alpha(1f)?.setStartDelay(300)
        }

        // calculate card size based on screen
        val cardWidth = (getDisplayWidth() / 2) - (ViewUtils.dpToPx(this, 8f) * 2)
        // The height keeps a 640:930 ratio plus 32 dp. For example, on a 1080 px screen where 8 dp
        // is 24 px and 32 dp is 96 px, the width is 540 - 48 = 492 and the height is 492 / 640 *
        // 930 + 96 ≈ 810.9, which rounds to 811.
        val cardHeight = ((cardWidth.toFloat() / 640) * 930 + ViewUtils.dpToPx(this, 32f)).roundToInt()

        // set card size
        setCardSize(this.binding!!.cardAdLeft, cardWidth, cardHeight)
        setCardSize(this.binding!!.cardAdRight, cardWidth, cardHeight)

        // set listener for card 1
        this.binding?.let {
            it.cardAdLeft.setOnClickListener(this::onCard1Clicked)
        }
    }

    override fun onStart() {
        super.onStart()
        // Once step 1 is done and the lock-screen explanation is unseen, card 2 is never offered,
        // so the screen closes as completed each time it starts.
        if (this.mSharedPrefs.getBoolean(tutorialV2Step1SeenKey, false) && !this.mLockPrefs.isExplainSeen) {
            this.finishWithOk()
        }
    }

    private fun setCard1HasDone() {
        this.mSharedPrefs.edit().putBoolean(tutorialV2Step1SeenKey, true).apply()
    }

    private fun switchToCard2Ui(animateDelayMilliseconds: Long, repositionRight: Boolean) {
        this.binding?.let {
            it.cardAdRight.visibility = View.VISIBLE
            it.cardAdLeft.visibility = View.GONE
            if (repositionRight) {
                // Anchors the card's start to topAdBarrier and clears its end constraint (-1 means
                // unset), then reassigns the params so the move takes effect.
                val cardLayoutParams = it.cardAdRight.layoutParams as ConstraintLayout.LayoutParams
                cardLayoutParams!!.startToStart = it.topAdBarrier.id
                cardLayoutParams!!.endToEnd = -1
                it.cardAdRight.requestLayout()
                it.cardAdRight.layoutParams = cardLayoutParams
            }
            it.cardAdRight.animate().alpha(1f).setStartDelay(animateDelayMilliseconds)

            // set listener for card 2
            it.cardAdRight.setOnClickListener { v ->
                lifecycleScope.launch { mAdTrackingService.trackTutorialStep("step_2") }
                this.finishWithOk()
            }
        }
    }

    /**
     * Step 1 is saved before the web view starts. Without the lock-screen explanation the tutorial
     * ends here; with it, card 2 fades in after 1000 ms.
     */
    private fun onCard1Clicked(v: View): Unit {
            this.lifecycleScope.launch { mAdTrackingService.trackTutorialStep("step_1") }
            this.setCard1HasDone()
            this.startActivity(Intent(this, OnboardingTutorialWebviewActivity::class.java))
            if (!this.mLockPrefs.isExplainSeen) {
                this.finishWithOk()
            } else {
                this.switchToCard2Ui(1000, false)
            }
        }

    /**
     * Both flags are written, so isTutorialV2Seen and isTutorialV2Step2Seen report true from then
     * on.
     */
    private fun finishWithOk() {
        setTutorialV2Seen(this.mSharedPrefs, true)
        setTutorialV2Step2Seen(this.mSharedPrefs, true)
        this.setResult(Activity.RESULT_OK, null)
        finish()
    }

    /**
     * The preference keys and static helpers let other code read or set the tutorial flags without
     * an activity instance.
     */
    companion object {
        val tutorialV2WasSeenKey = "overlay_tutorial_v2_was_seen"
        val tutorialV2Step1SeenKey = "overlay_tutorial_v2_step1_was_seen"
        val tutorialV2Step2SeenKey = "overlay_tutorial_v2_step2_was_seen"
        @JvmStatic
        val debugMode: Boolean by lazy { "7.4.1".contains("ONBOARD") }

        fun isTutorialV2Seen(sharedPrefs: SharedPreferences): Boolean {
            return sharedPrefs.getBoolean(tutorialV2WasSeenKey, false)
        }

        fun setTutorialV2Seen(sharedPrefs: SharedPreferences, value: Boolean) {
            sharedPrefs.edit().putBoolean(tutorialV2WasSeenKey, value).apply()
        }

        fun setTutorialV2Step2Seen(sharedPrefs: SharedPreferences, value: Boolean) {
            sharedPrefs.edit().putBoolean(tutorialV2Step2SeenKey, value).apply()
        }

        fun isTutorialV2Step2Seen(sharedPrefs: SharedPreferences) = sharedPrefs.getBoolean(tutorialV2Step2SeenKey, false)
    }
}
