/*
 * Runs the lucky-coin home screen. It turns the view model's status response into coin icons, drop
 * animations and one of three action buttons, and sends button taps to follow-up screens or to a
 * check-in request. onCreateView loads prefs, flags a refresh and may show a blocking
 * remote-config popup. onViewCreated applies the theme background, then wires observers and
 * listeners, and onResume asks the view model to reload. Coin counts pass through LuckyCoinPref:
 * the status observer saves holdings there and reads totalCoins back to pick the visuals, while
 * public flags are shared with callback objects built with this.
 */
package jp.co.valvilio.slide.feature.luckycoin

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.fragment.app.viewModels

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject
import javax.inject.Named

import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LuckyCoinPref
import jp.co.valvilio.slide.common.tracking.Analytics
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey
import jp.co.valvilio.slide.common.ui.OfflineDialog
import jp.co.valvilio.slide.common.ui.RDialog
import jp.co.valvilio.slide.databinding.FragmentLuckyCoinHomeBinding
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.feature.luckycoin.gotcoin.LuckyCoinGotCoinActivity
import jp.co.valvilio.slide.feature.luckycoin.gotcoin.LuckyCoinGotCoinCompleteActivity
import jp.co.valvilio.slide.feature.luckycoin.history.LuckyCoinHistoryActivity
import jp.co.valvilio.slide.feature.luckycoin.rule.LuckyCoinRuleActivity
import jp.co.valvilio.slide.feature.luckycoin.rule.LuckyCoinRuleTutorialActivity
import jp.co.valvilio.slide.service.ad.interstitial.SpsInterstitialAdLoader
import jp.co.valvilio.slide.service.tracking.ClickTrackingService
import jp.co.valvilio.slide.service.tracking.ClickView

import unnamed.ClickHandler
import unnamed.CoinRequestCallback
import unnamed.DelayedAnimationRunnable
import unnamed.OfflineRetryCallback

@AndroidEntryPoint
class LuckyCoinFragment : Hilt_LuckyCoinFragment() {

    @Inject
    lateinit var clickTrackingService: ClickTrackingService

    @Inject
    lateinit var mockService: MockService

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var coinApiCenter: CoinApiCenter

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var networkConnectivityChecker: NetworkConnectivityChecker

    @Inject
    @field:Named("LuckyCoinGetInterstitialAdLoader")
    lateinit var coinGetInterstitialAdLoader: SpsInterstitialAdLoader

    @Inject
    @field:Named("LuckyCoinWatchLaterInterstitialAdLoader")
    lateinit var watchLaterInterstitialAdLoader: SpsInterstitialAdLoader

    @Inject
    @field:Named("LuckyCoinWatchVideoInterstitialAdLoader")
    lateinit var watchVideoInterstitialAdLoader: SpsInterstitialAdLoader

    @Inject
    lateinit var firebaseCrashlytics: FirebaseCrashlytics

    private lateinit var binding: FragmentLuckyCoinHomeBinding

    /**
     * Assigned at the start of onCreateView; the observers, getCoin and startGotCoinScreen all
     * read it later, so touching it before then throws UninitializedPropertyAccessException.
     */
    lateinit var coinPref: LuckyCoinPref
    private var canWatchVideo = false
    /**
     * Set to true by showNetworkErrorDialog and never cleared in this class; it is public so code
     * holding this fragment can reset it.
     */
    var errorDialogShowing = false

    private var debugStep = 0
    private val luckyCoinViewModel: LuckyCoinViewModel by viewModels()

    /**
     * tutorialCoinPending is raised by the tutorial path of getCoin, and tutorialRuleStarted when
     * the challenge button opens the rule screen in tutorial mode.
     */
    private val tutorialCoinPending = AtomicBoolean(false)
    private val tutorialRuleStarted = AtomicBoolean(false)
    var themeMode = ThemeType.PANDA

    /**
     * getCoin starts a check-in only by switching this from false to true, so taps made while it
     * is true send no request; nothing in this class sets it back to false.
     */
    val coinRequestInFlight = AtomicBoolean(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        coinPref = LuckyCoinPref.getInstance(activity)
        // Same flag that requestRefresh sets after each button tap.
        luckyCoinViewModel.refreshRequested.set(true)
        luckyCoinViewModel.visible.value = true
        binding = FragmentLuckyCoinHomeBinding.inflate(inflater, container, false)

        // check if app config indicates the lucky coin popup needs to be displayed
        if (appConfigHolder.remoteConfig.showLuckyCoinPopup) {
            val uri = Uri.parse(appConfigHolder.remoteConfig.luckyCoinPopupURL)
            val intent = Intent(Intent.ACTION_VIEW,uri)
            // Defaults to "OK" and is swapped for the string resource only when the remote
            // config's luckyCoinPopupClose is true.
            var closeButtonText = "OK"
            if (appConfigHolder.remoteConfig.luckyCoinPopupClose) {
                closeButtonText = resources.getString(R.string.stamp_rally_warning_right_button)
            }

            val primaryListener = LuckyCoinWarningOnClickListener(this, 0)
            RDialog.Builder(activity).apply {
                hideTitle()
                setMessage(appConfigHolder.remoteConfig.luckyCoinPopupMessage)
                addButton(closeButtonText, RDialog.Builder.HighlightType.Primary,
                        primaryListener)

                val header = appConfigHolder.remoteConfig.luckyCoinPopupLink
                linkButton.visibility = View.VISIBLE
                linkButton.text = header
                // The link button's handler gets the ACTION_VIEW intent built above from
                // luckyCoinPopupURL.
                linkButton.setOnClickListener(ClickHandler(2, this, intent))

                dialog.apply {
                    // Back presses and outside taps cannot close the popup, so the user has to
                    // choose one of its buttons.
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    show()
                }
            }
        }
        // Read here because onViewCreated, which runs after this method, switches on themeMode to
        // pick the background.
        themeMode = ThemeType.fromValue(AppPref(activity).themeMode)
        setPandaMode(AppPref(activity).prefs.getBoolean("PandaMode", true))
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Drops the runner posted 300 ms after a five-coin status, so it cannot fire while the
        // fragment is paused.
        handler.removeCallbacks(runner)
    }
    override fun onResume() {
        super.onResume()
        luckyCoinViewModel.onLuckyCoinOpen()
        // onResume also runs on first display, so a status load is requested every time the screen
        // comes back.
        reloadLuckyCoinStatus()
        activity?.actionBar?.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each theme only changes the root background, except DARK, which also swaps the close
        // icon; any other theme keeps the layout's own background.
        when (themeMode) {
            ThemeType.PANDA -> {
                binding.root.background = activity?.getDrawable(R.drawable.lucky_coin_home_bg)
            }
            ThemeType.SIMPLE -> {
                binding.root.background = activity?.getDrawable(R.drawable.blue_gradient)
            }
            ThemeType.DARK -> {
                binding.root.background = activity?.getDrawable(R.drawable.gradient_dark)
                binding.btnClose.setImageDrawable(activity?.getDrawable(R.drawable.btn_tab_close_darkcolor_pink))
            }
            ThemeType.EAGLE -> {
                binding.root.background = activity?.getDrawable(R.drawable.gradient_red)
            }
            ThemeType.VISSEL -> {
                binding.root.background = activity?.getDrawable(R.drawable.gradient_vissel_red)
            }
            else -> {}
        }

        // LiveData hands values only to observers whose owner is at least started, so hiding all
        // coins right after registering still happens before the first status is drawn.
        setupViewModelObservers()
        setupButtonListenersOnce()
        setAllCoinsToInvisible()
    }

    private fun setAllCoinsToInvisible() {
        binding.coin1.visibility = View.INVISIBLE
        binding.coin2.visibility = View.INVISIBLE
        binding.coin3.visibility = View.INVISIBLE
        binding.coin4.visibility = View.INVISIBLE
        binding.coin5.visibility = View.INVISIBLE
        binding.coin6.visibility = View.INVISIBLE
    }

    /**
     * All four buttons are hidden while loading; the done state brings back clickability only, and
     * the status observer decides which buttons become visible again.
     */
    private fun setSlideLuckyCoinStatusApiLoading() {
        binding.luckyCoinMainLoadingProgress.visibility = View.VISIBLE
        binding.btnGet.isClickable = false
        binding.btnGot.isClickable = false
        binding.btnChallenge.isClickable = false
        binding.btnPlay.isClickable = false
        binding.btnGet.visibility = View.INVISIBLE
        binding.btnGot.visibility = View.INVISIBLE
        binding.btnChallenge.visibility = View.INVISIBLE
        binding.btnPlay.visibility = View.INVISIBLE
    }

    private fun setSlideLuckyCoinStatusApiLoadingDone() {
        binding.luckyCoinMainLoadingProgress.visibility = View.GONE
        binding.btnGet.isClickable = true
        binding.btnGot.isClickable = true
        binding.btnChallenge.isClickable = true
        binding.btnPlay.isClickable = true
    }

    /**
     * Runs on each onViewCreated, replacing the listeners on the new binding's views.
     */
    private fun setupButtonListenersOnce() {
        binding.apply {
            history.setOnClickListener {
                clickTrackingService.trackClick(ClickView.lucky_coin_history_click)
                startActivity(Intent(activity, LuckyCoinHistoryActivity::class.java))
            }
            help.setOnClickListener {
                clickTrackingService.trackClick(ClickView.lucky_coin_help_click)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://screen.example/campaign/luckycoin/")))
            }
            btnGet.setOnClickListener {
                clickTrackingService.trackClick(ClickView.lucky_coin_get_click)
                getCoin()
                requestRefresh()
            }
            btnChallenge.setOnClickListener {
                clickTrackingService.trackClick(ClickView.lucky_coin_game_click)
                // The tutorial flag is read from the host activity's intent and passed on to the
                // rule screen as the TUTORIAL_FLAG extra.
                if (LuckyCoinTutorialHelper.hasTutorialFlag(activity?.intent)) {
                    tutorialRuleStarted.set(true)
                    startActivity(
                        Intent(activity, LuckyCoinRuleActivity::class.java)
                        .apply { putExtra("TUTORIAL_FLAG", true) }
                    )
                } else {
                    startActivity(Intent(activity, LuckyCoinRuleActivity::class.java))
                }
                requestRefresh()
            }
            btnPlay.setOnClickListener {
                clickTrackingService.trackClick(ClickView.lucky_coin_movie_click)
                startActivity(Intent(activity, LuckyCoinVideoGuidanceActivity::class.java))
                requestRefresh()
            }
        }
    }

    private fun setupViewModelObservers() {
        if (view == null) {
            return
        }

        // Nulls are skipped, and so is any value that arrives while loadingState is true, so a
        // response is drawn only once loading is over.
        luckyCoinViewModel.slideLuckyCoinStatusResponse.observe(viewLifecycleOwner) { response ->
            response ?: return@observe
            if (luckyCoinViewModel.loadingState.value == true) return@observe

            // Any cumulative coin marks the tutorial as shown; with none, the tutorial screen may
            // open and receive the whole response serialized as JSON.
            if (response.cumulativeCoins > 0) {
                LuckyCoinTutorialHelper.markTutorialShown(null)
            } else if (LuckyCoinTutorialHelper.shouldShowTutorial()) {
                requestRefresh()
                startActivity(
                    Intent(context, LuckyCoinRuleTutorialActivity::class.java).apply {
                        putExtra("EXTRA_STATUS", Gson().toJson(response))
                    }
                )
                dialog?.dismiss()
            }

            canWatchVideo = response.canWatchVideoToday()
            // Holdings are saved first because the drawing below reads coinPref.totalCoins, not
            // the response fields.
            coinPref.saveCoins(response.holdingCoins, response.isAlreadyCheckedInToday)
            binding.apply {

                getValue.text = "+" + response.coinCanGetToday().toString()
                videoValue.text = "+" + response.coinsForWatchingVideo().toString()
                if (canWatchVideo) {
                    btnPlay.visibility = View.VISIBLE
                } else {
                    btnPlay.visibility = View.INVISIBLE
                }

                val totalCoins = coinPref.totalCoins
                // Example: totalCoins 7 hides all coins, sets maxAnim to 6 and drops coins with
                // delays of i*240 ms (240, 480 … 1200), with coin 6 at 1440 ms and then stretched
                // to 1872 ms. Example: totalCoins 3 shows coins 1 and 2 at once and drops coin 3
                // with no delay. totalCoins 0 shows nothing, because the range 1..-1 is empty and
                // coin 0 is rejected by showCoinAnimation.
                when (totalCoins >= 5) {
                    true -> {
                        updateCoinVisibility(0)

                        // a sixth coin drops when more than five have been collected
                        val maxAnim = if (totalCoins > 5) 6 else 5
                        for (i in 1..maxAnim) {
                            showCoinAnimation(i, (i * 200 * 1.2).toLong())
                        }
                        // Posted on the fragment's own handler; onPause removes it again.
                        handler.postDelayed(runner, 300)
                        setCoinButtonState(CoinButton.CHALLENGE)
                    }
                    else -> {
                        // Below five coins the sparkle view is stopped and hidden.
                        binding.sparkles.apply { stopAnimations() }.visibility = View.INVISIBLE
                        updateCoinVisibility(totalCoins - 1)

                        showCoinAnimation(totalCoins, 0)
                        // GET is shown until today's stamp exists, and GOT after that.
                        when (!coinPref.isStampedToday) {
                            true -> setCoinButtonState(CoinButton.GET)
                            else -> setCoinButtonState(CoinButton.GOT)
                        }
                    }
                }
            }
        }
        luckyCoinViewModel.loadingState.observe(viewLifecycleOwner) { isInProgress ->
            if (isInProgress) {
                setSlideLuckyCoinStatusApiLoading()
            } else {
                setSlideLuckyCoinStatusApiLoadingDone()
            }
        }
        // Every update error asks for the dialog, and showNetworkErrorDialog ignores the repeats
        // while errorDialogShowing is true.
        luckyCoinViewModel.updateErrorEvent.observe(viewLifecycleOwner) { showNetworkErrorDialog() }
    }

    /**
     * Returns silently when the fragment is detached or its activity is finishing. Five or more
     * coins opens the complete screen; otherwise the remaining count is passed on, so totalCoins 3
     * sends 2.
     */
    fun startGotCoinScreen(coin: Int) {
        val activity = activity ?: return

        if (activity.isFinishing) return

        val totalCoin = coinPref.totalCoins
        if (totalCoin >= 5) {
            startActivity(LuckyCoinGotCoinCompleteActivity.createIntent(activity, coin, false))
        } else {
            startActivity(LuckyCoinGotCoinActivity.createIntent(activity, coin, 5 - totalCoin, false))
        }
    }

    fun requestRefresh() {
        luckyCoinViewModel.refreshRequested.set(true)
    }

    /**
     * Hides all six coins first, then shows coin1 through coinNo. A value of 0 or less leaves all
     * of them hidden, and values above 6 still show only six.
     */
    fun updateCoinVisibility(coinNo: Int) {
        setAllCoinsToInvisible()
        for (i in 1..coinNo) {
            when(i) {
                1 -> binding.coin1.visibility = View.VISIBLE
                2 -> binding.coin2.visibility = View.VISIBLE
                3 -> binding.coin3.visibility = View.VISIBLE
                4 -> binding.coin4.visibility = View.VISIBLE
                5 -> binding.coin5.visibility = View.VISIBLE
                6 -> binding.coin6.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The flag is set before the dialog opens, so calls made while it is true return at once and
     * only one dialog is shown.
     */
    fun showNetworkErrorDialog() {
        if (errorDialogShowing) return

        errorDialogShowing = true
        OfflineDialog.showNoInternetDialogGoHome(activity, OfflineRetryCallback(this, 3))
        logEventForScreen(ErrorPopUpTrackEventKey.NETWORK_ERROR.key, "LuckyCoinFragment")
    }

    private fun setupDebugConfig() {
    }

    enum class CoinButton {
        GET, GOT, CHALLENGE
    }

    /**
     * Exactly one of the three buttons ends up visible; extraText appears only with CHALLENGE, and
     * btnPlay is left to the status observer.
     */
    fun setCoinButtonState(state: CoinButton) {
        when (state) {
            CoinButton.GET -> {
                binding.btnGet.visibility = View.VISIBLE
                binding.btnGot.visibility = View.INVISIBLE
                binding.btnChallenge.visibility = View.INVISIBLE
                binding.extraText.visibility = View.INVISIBLE
            }
            CoinButton.GOT -> {
                binding.btnGet.visibility = View.INVISIBLE
                binding.btnGot.visibility = View.VISIBLE
                binding.btnChallenge.visibility = View.INVISIBLE
                binding.extraText.visibility = View.INVISIBLE
            }
            CoinButton.CHALLENGE -> {
                binding.btnGet.visibility = View.INVISIBLE
                binding.btnGot.visibility = View.INVISIBLE
                binding.btnChallenge.visibility = View.VISIBLE
                binding.extraText.visibility = View.VISIBLE
            }
        }
    }

    fun reloadLuckyCoinStatus() {
        luckyCoinViewModel.refresh()
    }

    /**
     * In tutorial mode no request is sent: five coins are stored while today's stamp flag is kept,
     * and the got-coin screen opens with one coin. Otherwise the check-in gets a new
     * CoinRequestCallback as its response listener and another as its error listener.
     */
    fun getCoin() {
        val tutorialMode = LuckyCoinTutorialHelper.hasTutorialFlag(activity?.intent)
        if (tutorialMode) {
            tutorialCoinPending.set(true)
            coinPref.saveCoins(5, coinPref.isStampedToday)
            startGotCoinScreen(1)
        } else if (coinRequestInFlight.compareAndSet(false, true)) {
            val request = coinApiCenter.checkInService
                    .checkIn()
                    .setResponseListener(
                        CoinRequestCallback(this)
                    )
            request.errorListener = CoinRequestCallback(this)
            request.start()
        }
    }

    fun setPandaMode(pandaMode: Boolean) {
    }

    //<editor-fold desc="Coin Drop Animation">

    fun showCoinAnimation(coinNum: Int, delay: Long) {
        // coinNum is 1-based; anything outside 1..6 is ignored.
        val coinIndex = coinNum - 1
        if (coinIndex < 0 || coinIndex > 5) {
            return
        }
        // Coins 1–5 start fully transparent 300 px above their place, then fade in and bounce down
        // over 800 ms after the given delay.
        if (coinIndex <= 4) {
            val v = when (coinIndex) {
                0 -> binding.coin1
                1 -> binding.coin2
                2 -> binding.coin3
                3 -> binding.coin4
                else -> binding.coin5
            }
            v.visibility = View.VISIBLE
            v.alpha = 0f
            v.translationY = -300f
            v.animate()
                    .setDuration(800)
                    .alpha(1f)
                    .translationY(0f)
                    .setInterpolator(BounceInterpolator())
                    .setStartDelay(delay)
                    .start()
        } else if (coinIndex == 5) {
            // the extra coin rolls in from the side
            val extraDelay = ((delay.toDouble()) * 1.3).toLong()
            // Coin 6 waits 1.3 times the delay, starts 150 dp to the right, and slides back while
            // turning -324° over 1600 ms. A separate ObjectAnimator fades it in over the first 300
            // ms of that motion.
            binding.coin6.visibility = View.VISIBLE
            binding.coin6.alpha = 0f
            binding.coin6.rotation = 0f
            binding.coin6.translationX = ViewUtils.dpToPx(activity, 150f).toFloat()

            val alphaAnim = ObjectAnimator.ofFloat(binding.coin6, "alpha", 0f, 1f).apply {
                startDelay = extraDelay
                interpolator = LinearInterpolator()
                duration = 300
            }
            alphaAnim.start()

            binding.coin6.animate()
                    .setDuration(1600)
                    .translationX(0f)
                    .rotation(-324f)
                    .setInterpolator(DecelerateInterpolator())
                    .setStartDelay(extraDelay)
                    .start()
        }

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, and both
     * handler and runner are shared by the observer and onPause.
     */
    val handler = Handler()
    val runner: Runnable = DelayedAnimationRunnable(this, 1)
    //</editor-fold>

    companion object
}
