/*
 * Runs the lucky-coin card draw: the player taps one of four face-down cards, which starts a
 * lottery request through CoinApiCenter and a repeating flip animation on that card. The request
 * callbacks store the result or error and set waitingForResult, and the animation checks these at
 * each repeat and ends itself once either is present. On a result, the local coin total drops by
 * five, the card is revealed with the prize image for the returned rank, and
 * ChallengeResultLauncher is posted. On an error, a popup is shown and the cards become tappable
 * again. inProgress lets only one round run at a time and also blocks the back button.
 */
package jp.co.valvilio.slide.feature.luckycoin.challenge

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import jp.co.valvilio.api.sps.slide.luckycoin.response.SlideLuckyCoinLotteryResponse
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.prefs.LuckyCoinPref
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.slide.common.user.UserViewModel
import jp.co.valvilio.slide.databinding.ActivityLuckyCoinChallengeBinding
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.common.util.AnimationUtils.BaseAnimatorListener
import jp.co.valvilio.slide.feature.luckycoin.CoinApiCenter
import jp.co.valvilio.slide.feature.luckycoin.LuckyCoinTutorialHelper
import jp.co.valvilio.slide.feature.luckycoin.challenge.LuckyCoinChallengeResultActivity.ChallengeResultType

@AndroidEntryPoint
class LuckyCoinChallengeActivity : Hilt_LuckyCoinChallengeActivity() {

    /**
     * Card views bound from the layout in onCreate; each round makes all four unclickable, and
     * only the error path makes them clickable again.
     */
    private lateinit var card1Image: ImageView
    private lateinit var card2Image: ImageView
    private lateinit var card3Image: ImageView
    private lateinit var card4Image: ImageView

    @Inject
    lateinit var mockService: MockService

    @Inject
    lateinit var coinApiCenter: CoinApiCenter

    @Inject
    lateinit var networkConnectivityChecker: NetworkConnectivityChecker
    private lateinit var userViewModel: UserViewModel
    private lateinit var picasso: Picasso
    /**
     * Set by the tap that starts a round and cleared only after the error flip-back; while it is
     * set, further taps and the back button are refused.
     */
    private val inProgress = AtomicBoolean(false)

    @Volatile
    private var lotteryResult: SlideLuckyCoinLotteryResponse? = null

    @Volatile
    private var lotteryError: Exception? = null
    /**
     * Set by either lottery callback; the waiting animation ends at the first repeat where this is
     * set and a result or error is stored.
     */
    private var waitingForResult = false
    /**
     * True once the waiting animation has ended; a result arriving after that is revealed by the
     * success callback itself.
     */
    private var animationFinished = false
    override fun onCreate(savedInstanceState: Bundle?) {
        ViewUtils.enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        val binding = ActivityLuckyCoinChallengeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        card1Image = binding.card1
        card2Image = binding.card2
        card3Image = binding.card3
        card4Image = binding.card4
        card1Image.setOnClickListener { onCardSelected(card1Image) }
        card2Image.setOnClickListener { onCardSelected(card2Image) }
        card3Image.setOnClickListener { onCardSelected(card3Image) }
        card4Image.setOnClickListener { onCardSelected(card4Image) }
        picasso = Picasso.get()
        // All cards start face down; revealCard later loads the prize image over the chosen one.
        picasso.load(R.drawable.card_back).into(card1Image)
        picasso.load(R.drawable.card_back).into(card2Image)
        picasso.load(R.drawable.card_back).into(card3Image)
        picasso.load(R.drawable.card_back).into(card4Image)
    }

    /**
     * Back is refused with a toast while a round runs or while the intent carries the tutorial
     * flag; otherwise the default behaviour applies.
     */
    override fun onBackPressed() {
        if (inProgress.get()) {
            Toast.makeText(this, "ゲームの終わりまでお待ちください", Toast.LENGTH_SHORT).show()
        } else if (LuckyCoinTutorialHelper.hasTutorialFlag(intent)) {
            Toast.makeText(this, "チュートリアルの終わりまでお進みください", Toast.LENGTH_SHORT).show()
        } else {
            super.onBackPressed()
        }
    }
    private fun revealCard(card: ImageView) {
        // In tutorial mode the card always shows a third prize, whatever the lottery returned;
        // otherwise ranks 1, 2 and 3 map to the three prizes, and any other rank, such as 0 or 4,
        // maps to NOTHING.
        val challengeResultType: ChallengeResultType = if (LuckyCoinTutorialHelper.hasTutorialFlag(
                intent
            )
        ) {
            ChallengeResultType.THIRD_PRIZE
        } else {
            when (lotteryResult!!.rank) {
                1 -> ChallengeResultType.FIRST_PRIZE
                2 -> ChallengeResultType.SECOND_PRIZE
                3 -> ChallengeResultType.THIRD_PRIZE
                else -> ChallengeResultType.NOTHING
            }
        }
        val img: Int = when (challengeResultType) {
            ChallengeResultType.FIRST_PRIZE -> R.drawable.card_first_prize
            ChallengeResultType.SECOND_PRIZE -> R.drawable.card_second_prize
            ChallengeResultType.THIRD_PRIZE -> R.drawable.card_third_prize
            ChallengeResultType.NOTHING -> R.drawable.card_no_prize
            else -> R.drawable.card_no_prize
        }
        // The image is swapped while the waiting animation has left the card at scaleX 0.01,
        // nearly edge-on, so the change stays hidden until the card widens.
        picasso.load(img).into(card)
        // With a single value, ObjectAnimator starts from the card's current scaleX, so this opens
        // the card from 0.01 to full width over 300 ms.
        val revealAnimator = ObjectAnimator.ofFloat(card, "scaleX", 1f)
        revealAnimator.duration = 300
        revealAnimator.interpolator = AccelerateDecelerateInterpolator()
        revealAnimator.addListener(object : BaseAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                // The result screen is launched 800 ms after the card is fully open, so the prize
                // stays visible for a moment first.
                card.postDelayed(
                    ChallengeResultLauncher(
                        this@LuckyCoinChallengeActivity,
                        challengeResultType
                    ), 800
                )
            }
        })
        revealAnimator.start()
    }

    private fun startWaitingAnimation(card: ImageView) {
        // The 23 keyframes alternate between 0.01 and 1, starting and ending at 0.01, so each 1200
        // ms cycle widens the card to full width eleven times and leaves it edge-on; RESTART then
        // continues from that same width.
        val waitingAnimator = ObjectAnimator.ofFloat(
            card, "scaleX", *floatArrayOf(
                0.01f, 1f, 0.01f, 1f, 0.01f, 1f, 0.01f, 1f, 0.01f, 1f, 0.01f, 1f, 0.01f,
                1f, 0.01f, 1f, 0.01f, 1f, 0.01f, 1f, 0.01f, 1f, 0.01f
            )
        )
        waitingAnimator.startDelay = 200
        waitingAnimator.duration = 1200
        waitingAnimator.repeatMode = ValueAnimator.RESTART
        // With infinite repeats, this animation ends only through the end() call in
        // onAnimationRepeat.
        waitingAnimator.repeatCount = ValueAnimator.INFINITE
        waitingAnimator.interpolator = AccelerateDecelerateInterpolator()
        waitingAnimator.addListener(object : BaseAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                animationFinished = true
                // An error takes precedence over a stored result, so a failed round neither
                // deducts coins nor reveals a prize.
                if (lotteryError != null) {
                    // When the device is connected, the failure is treated as a server error;
                    // otherwise the offline popup is shown instead.
                    if (networkConnectivityChecker.isConnected()) {
                        if (!isFinishing) {
                            val builder = PopupDialog.Builder(this@LuckyCoinChallengeActivity)
                            builder.bannerId = R.drawable.error_popup_server
                            builder.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                            builder.setMessage(R.string.lucky_coin_error_server)
                            builder.cancelable = false
                            builder.templateType = TemplateType.ERROR
                            builder.build().show()
                        }
                        logActionEvent(ErrorPopUpTrackEventKey.LUCKY_COIN_SERVER_ERROR.key)
                    } else {
                        CoinApiCenter.showOfflinePopup(this@LuckyCoinChallengeActivity)
                        logActionEvent(ErrorPopUpTrackEventKey.NETWORK_ERROR.key)
                    }
                    // Widens the card from 0.01 back to full width with its face-down image, then
                    // ends the round so that a new card can be tapped.
                    val flipAnimator: ObjectAnimator = ObjectAnimator.ofFloat(card, "scaleX", 1f)
                    flipAnimator.duration = 300
                    flipAnimator.interpolator = AccelerateDecelerateInterpolator()
                    flipAnimator.addListener(object : BaseAnimatorListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            inProgress.set(false)
                            card1Image.isClickable = true
                            card2Image.isClickable = true
                            card3Image.isClickable = true
                            card4Image.isClickable = true
                        }
                    })
                    flipAnimator.start()
                } else if (waitingForResult) {
                    val pref = LuckyCoinPref.getInstance(this@LuckyCoinChallengeActivity)
                    // Deduct 5 coins locally, capped at 0.
                    val remainingCoins = pref.totalCoins - 5
                    // For example, 12 coins become 7, while 3 coins would give -2 and are stored
                    // as 0.
                    pref.prefs.edit()
                        .putInt("totalCoins", if (remainingCoins >= 0) remainingCoins else 0).apply()
                    revealCard(card)
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
                // Checked once per 1200 ms cycle, so a response is acted on only at a cycle
                // boundary, when the card is edge-on at 0.01.
                if (waitingForResult && (lotteryResult != null || lotteryError != null)) {
                    animation.end()
                    // Cleared only after end(), so that the end listener has already seen it set.
                    waitingForResult = false
                }
            }
        })
        waitingAnimator.start()
    }

    private fun onCardSelected(card: View) {
        // compareAndSet lets only the first tap start a round; taps made during a round do
        // nothing.
        if (inProgress.compareAndSet(false, true)) {
            // Per-round flags are reset before the request, so that an earlier error or an already
            // finished animation cannot end or shortcut this round.
            lotteryError = null
            waitingForResult = false
            animationFinished = false
            coinApiCenter.drawLottery(
                { response: SlideLuckyCoinLotteryResponse ->
                    lotteryResult = response
                    // If the waiting animation has already ended, nothing else will reveal the
                    // card, so the success callback does it here; otherwise the next repeat ends
                    // the animation and its end listener reveals the card.
                    if (animationFinished) {
                        val pref = LuckyCoinPref.getInstance(this)
                        // Deduct 5 coins locally, capped at 0.
                        val remainingCoins = pref.totalCoins - 5
                        pref.prefs.edit()
                            .putInt("totalCoins", if (remainingCoins >= 0) remainingCoins else 0).apply()
                        revealCard(card as ImageView)
                    } else {
                        waitingForResult = true
                    }
                },
                { error: Exception ->
                    lotteryError = error
                    // Only records the error; the waiting animation shows the popup after its next
                    // repeat ends it.
                    waitingForResult = true
                },
                LuckyCoinTutorialHelper.hasTutorialFlag(intent)
            )
            // Disable clicking on the other cards.
            card1Image.isClickable = false
            card2Image.isClickable = false
            card3Image.isClickable = false
            card4Image.isClickable = false

            // Run the waiting animation on the selected card.
            when (card.id) {
                // The tapped view is matched by id to its card field, so the waiting animation
                // runs on that card.
                R.id.card1 -> startWaitingAnimation(card1Image)
                R.id.card2 -> startWaitingAnimation(card2Image)
                R.id.card3 -> startWaitingAnimation(card3Image)
                R.id.card4 -> startWaitingAnimation(card4Image)
            }
        }
    }
}
