/*
 * Runs the card-pick lottery screen: tapping one of four face-down cards fires a lottery request
 * and spins that card until the request answers. The request listeners only record the response or
 * error and raise revealReady. The spinning animator checks that flag at each repeat and ends
 * itself. Its end handler either shows an error and restores the cards for another pick, or
 * deducts coins and reveals the prize face before opening the result screen. inProgress blocks
 * further taps and the back key from the first tap until an error round resets it.
 */
package jp.co.valvilio.slide.luckycoin

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import jp.co.valvilio.api.slide.model.SlideLuckyCoinLotteryResponse
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.LuckyCoinPref
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.slide.common.util.AnimationUtils
import jp.co.valvilio.slide.common.util.NetworkUtils
import jp.co.valvilio.slide.luckycoin.LuckyCoinChallengeResultActivity.ChallengeResultType

@AndroidEntryPoint
class LuckyCoinChallengeActivity : Hilt_LuckyCoinChallengeActivity() {

    @BindView(R.id.card1) lateinit var card1: ImageView
    @BindView(R.id.card2) lateinit var card2: ImageView
    @BindView(R.id.card3) lateinit var card3: ImageView
    @BindView(R.id.card4) lateinit var card4: ImageView
    @Inject lateinit var mockService: MockService
    @Inject lateinit var coinApiCenter: CoinApiCenter

    lateinit var picasso: Picasso
    /**
     * This flag is set by the first accepted tap and cleared only after an error round's settle
     * animation.
     */
    val inProgress = AtomicBoolean(false)
    @Volatile var lotteryResponse: SlideLuckyCoinLotteryResponse? = null
    @Volatile var lotteryException: Exception? = null
    /**
     * revealReady means a listener has answered, with success or failure; the spin stops at the
     * next repeat after it turns true.
     */
    var revealReady = false
    var flipFinished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lucky_coin_challenge)
        ButterKnife.bind(this)
        picasso = Picasso.get()
        // Every card starts by showing the back image; revealCard later loads the prize face into
        // the tapped card only.
        for (imageView in arrayOf(card1, card2, card3, card4)) {
            picasso.load(R.drawable.card_back).into(imageView, null)
        }
    }

    @OnClick(R.id.card1, R.id.card2, R.id.card3, R.id.card4)
    fun showResult(view: View) {

        // compareAndSet lets one tap per round through; any later tap, even one queued before
        // clicks are disabled, returns here.
        if (!inProgress.compareAndSet(false, true)) {
            return
        }
        // These are reset before the request, so the animator reacts only to this round's error
        // and answer.
        lotteryException = null
        revealReady = false
        flipFinished = false

        val request = coinApiCenter.lotteryService.createLotteryRequest(
                LuckyCoinTutorialHelper.hasTutorialFlag(intent))
        // Both listeners only store the outcome; nothing changes on screen until the spinning
        // animator reaches a repeat.
        request.successListener = { response ->
            lotteryResponse = response
            revealReady = true
        }
        request.errorListener = { e ->
            lotteryException = e
            revealReady = true
        }
        // The request starts before the flip, and an early answer is simply picked up at the first
        // repeat.
        request.execute()

        // All four cards stop taking clicks, not just the tapped one, until an error round enables
        // them again.
        card1.setClickable(false)
        card2.setClickable(false)
        card3.setClickable(false)
        card4.setClickable(false)

        when (view.id) {
            R.id.card1 -> startCardFlip(card1)
            R.id.card2 -> startCardFlip(card2)
            R.id.card3 -> startCardFlip(card3)
            R.id.card4 -> startCardFlip(card4)
        }
    }

    fun startCardFlip(view: ImageView?) {
        // The 23 keyframes alternate scaleX between 0.01 and 1.0 and begin and end at 0.01. Each
        // 1200 ms cycle therefore shows eleven open-and-close swings and leaves the card edge-on.
        // The reveal and the error path both widen it back to 1.0 from there.
        val flipAnimation = ObjectAnimator.ofFloat(view, "scaleX", 0.01f, 1.0f, 0.01f,
                1.0f, 0.01f, 1.0f, 0.01f, 1.0f, 0.01f, 1.0f, 0.01f, 1.0f, 0.01f, 1.0f,
                0.01f, 1.0f, 0.01f, 1.0f, 0.01f, 1.0f, 0.01f)
        flipAnimation.startDelay = 200
        flipAnimation.duration = 1200
        flipAnimation.repeatMode = ObjectAnimator.RESTART
        // With infinite repeat, the spin never stops by itself; only end() in onAnimationRepeat
        // stops it.
        flipAnimation.repeatCount = ObjectAnimator.INFINITE
        flipAnimation.interpolator = AccelerateDecelerateInterpolator()
        flipAnimation.addListener(object : AnimationUtils.BaseAnimatorListener() {
            override fun onAnimationRepeat(animation: Animator) {
                // This is checked only at cycle boundaries, so an answer that arrives mid-cycle
                // waits up to 1200 ms. end() delivers onAnimationEnd before it returns, so
                // revealReady is still true there and is cleared only afterwards.
                if (revealReady && (lotteryResponse != null || lotteryException != null)) {
                    animation.end()
                    revealReady = false
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                flipFinished = true
                // An error wins over revealReady, and connectivity decides which popup explains
                // it.
                if (lotteryException != null) {

                    // A failure while online is treated as a server error. This popup only
                    // dismisses, so the screen stays open for another pick, unlike
                    // CoinApiCenter.showServerError, which finishes.
                    if (NetworkUtils.Connectivity.isNetworkAvailable(this@LuckyCoinChallengeActivity)) {
                        if (!isFinishing) {
                            PopupDialog.Builder(this@LuckyCoinChallengeActivity)
                                    .setIconResId(R.drawable.error_popup_server)
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.ok,
                                            DialogInterface.OnClickListener { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() })
                                    .setMessageResId(R.string.lucky_coin_error_server)
                                    .setShowCloseButton(false)
                                    .setTemplateType(TemplateType.ERROR)
                                    .create().also { dialog ->
                                        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
                                        dialog.showPopup()
                                    }
                        }
                        this@LuckyCoinChallengeActivity.trackErrorPopup(ErrorPopUpTrackEventKey.LUCKY_COIN_SERVER_ERROR.key)
                    } else {
                        // When offline, the shared helper's OK button finishes the activity.
                        CoinApiCenter.showNetworkError(this@LuckyCoinChallengeActivity)
                        this@LuckyCoinChallengeActivity.trackErrorPopup(
                                ErrorPopUpTrackEventKey.NETWORK_ERROR.key)
                    }
                    // Once the card is back at full width after 300 ms, the round unlocks:
                    // inProgress clears and all four cards accept taps again.
                    object : AnimationUtils.BaseAnimatorListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            inProgress.set(false)
                            card1.setClickable(true)
                            card2.setClickable(true)
                            card3.setClickable(true)
                            card4.setClickable(true)
                        }
                    }.let {
                        // A single-value ofFloat animates from the current scaleX, which is
                        // edge-on after end(), up to 1.0.
                        ObjectAnimator.ofFloat(view, "scaleX", 1.0f)
                                .also { objectAnimator ->
                                    objectAnimator.duration = 300
                                    objectAnimator.interpolator = AccelerateDecelerateInterpolator()
                                    objectAnimator.addListener(it)
                                }
                    }.start()
                } else if (revealReady) {
                    // On success, 5 coins are taken from the locally stored total and the result
                    // is floored at 0; for example, 3 gives -2 and stores 0, and 12 stores 7.
                    val pref = LuckyCoinPref.getInstance(this@LuckyCoinChallengeActivity)
                    val totalCoins: Int = pref.getTotalCoins() - 5
                    pref.prefs.edit().putInt("totalCoins", if (totalCoins < 0) 0 else totalCoins).apply()
                    revealCard(view)
                }
            }
        })
        flipAnimation.start()
    }

    fun revealCard(view: ImageView?) {
        // Tutorial rounds always give THIRD_PRIZE whatever the response says. Otherwise ranks 1 to
        // 3 map to prizes and any other rank maps to NOTHING. The !! relies on the success
        // listener having stored a response before it raised revealReady.
        val result: ChallengeResultType =
                if (LuckyCoinTutorialHelper.hasTutorialFlag(intent)) {
                    ChallengeResultType.THIRD_PRIZE
                } else {
                    when (lotteryResponse!!.rank) {
                        1 -> ChallengeResultType.FIRST_PRIZE
                        2 -> ChallengeResultType.SECOND_PRIZE
                        3 -> ChallengeResultType.THIRD_PRIZE
                        else -> ChallengeResultType.NOTHING
                    }
                }
        // The face is chosen by ordinal, so this depends on ChallengeResultType declaring the
        // three prizes at positions 0 to 2 in this order.
        val cardImageResId = when (result.ordinal) {
            0 -> R.drawable.card_first_prize
            1 -> R.drawable.card_second_prize
            2 -> R.drawable.card_third_prize
            else -> R.drawable.card_no_prize
        }
        // The face is loaded while the card is edge-on, so it appears as the card widens.
        picasso.load(cardImageResId).into(view, null)
        val animator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f)
        animator.duration = 300
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addListener(object : AnimationUtils.BaseAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                // After the card opens, an 800 ms pause leaves the prize visible. Then the result
                // screen starts with the result under the enum's class name, and this screen
                // finishes so back does not return to it.
                view?.postDelayed({
                    val resultIntent = Intent(this@LuckyCoinChallengeActivity, LuckyCoinChallengeResultActivity::class.java)
                    resultIntent.putExtra(ChallengeResultType::class.java.name, result)
                    startActivity(resultIntent)
                    finish()
                }, 800)
            }
        })
        animator.start()
    }

    override fun onBackPressed() {
        // Back is refused with a toast while a round runs, and throughout a tutorial.
        if (inProgress.get()) {
            Toast.makeText(this, "ゲームの終わりまでお待ちください", Toast.LENGTH_SHORT).show()
        } else if (LuckyCoinTutorialHelper.hasTutorialFlag(intent)) {
            Toast.makeText(this, "チュートリアルの終わりまでお進みください", Toast.LENGTH_SHORT).show()
        } else {
            super.onBackPressed()
        }
    }
}
