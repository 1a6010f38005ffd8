/*
 * Runs a lucky-coin home screen: it asks a view model for the coin status, shows a loading state
 * while the request runs, then draws up to six coin slots with drop-in animations and exactly one
 * of the get, got or challenge buttons. onCreateView raises the loading and refresh flags and
 * reads the theme, onViewCreated paints the theme and subscribes to the view model, and onResume
 * asks for a refresh whose results come back through onStatusResponse, onInProgressChanged and
 * onUpdateError. Tapping get sends a check-in request that reloads the status on success or opens
 * a single offline dialog on failure. The coin total stored in LuckyCoinPref decides which coins
 * show and which screen follows a collection.
 */
package jp.co.valvilio.slide.debug.ui.luckycoin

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

import butterknife.OnClick

import com.google.gson.Gson

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import jp.co.valvilio.api.slide.model.SlideLuckyCoinStatusResponse
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.AppPref
import jp.co.valvilio.slide.common.LuckyCoinPref
import jp.co.valvilio.slide.common.RemoteParametersPref
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.async.BaseAsyncService
import jp.co.valvilio.slide.common.points.PointsService
import jp.co.valvilio.slide.common.tracking.Analytics
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey
import jp.co.valvilio.slide.common.ui.OfflineDialog
import jp.co.valvilio.slide.common.ui.RDialog
import jp.co.valvilio.slide.databinding.FragmentLuckyCoinHomeBinding
import jp.co.valvilio.slide.luckycoin.CoinApiCenter
import jp.co.valvilio.slide.luckycoin.LuckyCoinGotCoinActivity
import jp.co.valvilio.slide.luckycoin.LuckyCoinGotCoinCompleteActivity
import jp.co.valvilio.slide.luckycoin.LuckyCoinHistoryActivity
import jp.co.valvilio.slide.luckycoin.LuckyCoinRuleActivity
import jp.co.valvilio.slide.luckycoin.LuckyCoinRuleTutorialActivity
import jp.co.valvilio.slide.luckycoin.LuckyCoinTutorialHelper
import jp.co.valvilio.slide.luckycoin.LuckyCoinVideoGuidanceActivity
import jp.co.valvilio.slide.service.tracking.ClickTrackingService
import jp.co.valvilio.slide.service.tracking.ClickView

@AndroidEntryPoint
class LuckyCoinFragment : Hilt_LuckyCoinFragment() {
    private lateinit var binding: FragmentLuckyCoinHomeBinding

    @Inject
    lateinit var coinApiCenter: CoinApiCenter

    /**
     * Assigned in onCreateView, so any use before that throws
     * UninitializedPropertyAccessException; onStatusResponse writes the server's coin counts into
     * it and then reads totalCoins back.
     */
    lateinit var coinPref: LuckyCoinPref
    private var canWatchVideo = false
    /**
     * Guard that keeps only one offline dialog open when check-in errors and view model errors
     * arrive together; cleared by the dialog's callback or by setErrorDialogShowing.
     */
    private var errorDialogShowing = false
    private var debugStep = 0
    @Inject
    lateinit var mPointService: PointsService

    @Inject
    lateinit var clickTrackingService: ClickTrackingService

    @Inject
    lateinit var mockService: MockService

    @Inject
    lateinit var analytics: Analytics

    private val luckyCoinViewModel: LuckyCoinViewModel by viewModels()

    /**
     * Raised when a tutorial launch takes a path that skips the network: getCoin raises
     * tutorialCoinPending and onGameClick raises ruleTutorialPending.
     */
    private val tutorialCoinPending = AtomicBoolean(false)
    private val ruleTutorialPending = AtomicBoolean(false)

    /**
     * Selects which action button showCoinButton reveals; the other two are hidden.
     */
    enum class CoinButton { GET, GOT, CHALLENGE }

    /**
     * Stays PANDA until onCreateView reads the stored theme, which happens before onViewCreated
     * uses it to choose a background.
     */
    var themeMode: ThemeType = ThemeType.PANDA
    /**
     * Set by compareAndSet in getCoin, so a second tap while a check-in request is still
     * outstanding sends nothing; both request listeners clear it.
     */
    private val coinRequestInFlight = AtomicBoolean(false)

    /**
     * The no-argument Handler uses the looper of the thread that constructs the fragment; runner
     * is posted here with a delay.
     */
    val handler = Handler()

    // Shows the sparkles once all coins are collected
    val runner: Runnable = Runnable {
        // Touches binding, so the delayed post has to be cancelled in onPause to keep it from
        // running after the screen leaves the foreground.
        binding.sparkles.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        coinPref = LuckyCoinPref.getInstance(activity)

        // Both flags are raised before any view exists, so the first status delivered is treated
        // as loading and onStatusResponse ignores it until loading turns false.
        luckyCoinViewModel.refreshPending.set(true)
        luckyCoinViewModel.loading.value = true
        binding = FragmentLuckyCoinHomeBinding.inflate(inflater, container, false)

        // Remote parameters can force a stamp rally redirect popup
        if (RemoteParametersPref.get().stampExternalRedirectFlag) {
            // Every text, title and link here comes from remote parameters; the dialog cannot be
            // cancelled, so its only button closes the hosting activity, and the link opens the
            // configured address in a viewer.
            val linkIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(RemoteParametersPref.get().stampExternalRedirectUrl)
            )
            var leftText = "OK"
            // The button label is "OK" unless the redirect is set to use the default browser, in
            // which case a string resource replaces it.
            if (RemoteParametersPref.get().stampExternalRedirectWithDefaultBrowser) {
                leftText = resources.getString(R.string.stamp_rally_warning_right_button)
            }

            val builder = RDialog.Builder(activity)
            builder.setup()
            builder.setTitle(RemoteParametersPref.get().stampExternalRedirectPopUpTitle)
            builder.addButton(
                leftText,
                RDialog.Builder.HighlightType.Primary
            ) { activity?.finish() }
            val linkText = RemoteParametersPref.get().stampExternalRedirectLink
            builder.mLink.visibility = View.VISIBLE
            builder.mLink.text = linkText
            builder.mLink.setOnClickListener { builder.dialog.context.startActivity(linkIntent) }

            val dialog = builder.dialog
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }

        themeMode = ThemeType.fromValue(AppPref(activity).themeMode)
        AppPref(activity).prefs.getBoolean("PandaMode", true)

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(runner)
    }

    override fun onResume() {
        super.onResume()
        // The timestamp is reset and the status requested again on every resume, so returning from
        // the get, rule or video screens always redraws the coins.
        mPointService.resetTimestamp()
        reloadStatus()

        activity?.actionBar?.hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only DARK also swaps the close button image; themes missing from this list keep the
        // layout's own background.
        when (themeMode) {
            ThemeType.PANDA -> binding.llLuckyCoinHome.background = activity?.getDrawable(R.drawable.lucky_coin_home_bg)
            ThemeType.GROWTH -> binding.llLuckyCoinHome.background = activity?.getDrawable(R.drawable.gradient_red)
            ThemeType.GROWTH_SOCCER -> binding.llLuckyCoinHome.background = activity?.getDrawable(R.drawable.blue_gradient)
            ThemeType.GROWTH_VISSEL -> binding.llLuckyCoinHome.background = activity?.getDrawable(R.drawable.gradient_vissel_red)
            ThemeType.DARK -> {
                binding.llLuckyCoinHome.background = activity?.getDrawable(R.drawable.gradient_dark)
                binding.btnClose.setImageDrawable(activity?.getDrawable(R.drawable.btn_tab_close_darkcolor_pink))
            }
            else -> {}
        }

        setupViewModelObservers()
        setupButtonListenersOnce()

        // The coin slots stay hidden until the first status arrives and onStatusResponse decides
        // which to show.
        setAllCoinsToInvisible()
    }

    private fun setupViewModelObservers() {
        if (view == null) return

        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again if the view is created again.
        luckyCoinViewModel.slideLuckyCoinStatusResponse.observe(viewLifecycleOwner, { onStatusResponse(it) })
        luckyCoinViewModel.loadingLiveData.observe(viewLifecycleOwner, { onInProgressChanged(it) })
        luckyCoinViewModel.updateErrorEvent.observe(viewLifecycleOwner, { onUpdateError(it) })
    }

    private fun setupButtonListenersOnce() {
        binding.history.setOnClickListener(this::onHistoryClick)
        binding.help.setOnClickListener(this::onHelpClick)
        binding.btnGet.setOnClickListener(this::onGetClick)
        binding.btnChallenge.setOnClickListener(this::onGameClick)
        binding.btnPlay.setOnClickListener(this::onMovieClick)
    }

    private fun setupDebugConfig() {
    }

    // Cycles the debug step through 0..5
    private fun onDebugTap(@Suppress("UNUSED_PARAMETER") view: View?) {
        // The step rises by one per tap and wraps after 5: a tap at 5 gives 6, which fails the
        // test, so the step returns to 0.
        if (debugStep + 1 <= 5) {
            debugStep++
        } else {
            debugStep = 0
        }
    }

    private fun onInProgressChanged(isInProgress: Boolean) {
        if (isInProgress) {
            setSlideLuckyCoinStatusApiLoading()
        } else {
            setSlideLuckyCoinStatusApiLoadingDone()
        }
    }

    private fun onStatusResponse(status: SlideLuckyCoinStatusResponse?) {
        // A response that arrives while loading is still true is dropped; the view model is
        // expected to deliver it again once loading ends.
        if (status == null || luckyCoinViewModel.loadingLiveData.value == true) {
            return
        }

        val cumulativeCoins = status.cumulativeCoins
        if (cumulativeCoins > 0) {
            LuckyCoinTutorialHelper.markTutorialShown(null)
        } else {
            // With no cumulative coins and the tutorial still due, the whole status is sent as
            // JSON under "EXTRA_STATUS" to the rule tutorial screen, and the refresh flag is
            // raised for when the user comes back.
            if (LuckyCoinTutorialHelper.shouldShowTutorial()) {
                resetNavigationFlag()
                val intent = Intent(context, LuckyCoinRuleTutorialActivity::class.java)
                intent.putExtra("EXTRA_STATUS", Gson().toJson(status))
                startActivity(intent)
                dialog?.dismiss()
            }
        }

        canWatchVideo = status.canWatchVideoToday()
        // The counts are saved before totalCoins is read below, so the drawing that follows uses
        // this response's values.
        coinPref.saveCoins(status.holdingCoins, status.isAlreadyCheckedInToday)
        binding.getValue.text = "+" + status.coinCanGetToday()
        binding.videoValue.text = "+" + status.coinsForWatchingVideo()
        if (canWatchVideo) {
            binding.btnPlay.visibility = View.VISIBLE
        } else {
            binding.btnPlay.visibility = View.INVISIBLE
        }

        val totalCoins = coinPref.totalCoins
        // With 5 or more coins, all slots are hidden and then animated in turn with a delay of i
        // times 240 ms: coin 1 at 240, coin 5 at 1200 and, past 5 coins, coin 6 at 1440 before its
        // own 1.3 scaling. The sparkles appear at 300 ms.
        if (totalCoins >= 5) {
            showCoinsUpTo(0)
            val lastCoin = if (totalCoins > 5) 6 else 5

            for (i in 1..lastCoin) {
                animateCoin(i, (i * 200 * 1.2).toLong())
            }
            handler.postDelayed(runner, 300)

            showCoinButton(CoinButton.CHALLENGE)
        } else {
            // Below 5 coins, the earlier coins show at once and only the newest drops in: with 3
            // coins, coins 1 and 2 are visible and coin 3 animates. With 0 coins, nothing shows,
            // because animateCoin(0) returns early.
            binding.sparkles.stopAnimation()
            binding.sparkles.visibility = View.INVISIBLE
            showCoinsUpTo(totalCoins - 1)
            animateCoin(totalCoins, 0L)
            if (!coinPref.hasCollectedToday()) {
                showCoinButton(CoinButton.GET)
            } else {
                showCoinButton(CoinButton.GOT)
            }
        }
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
     * The loading state hides and disables all four buttons; the done state only enables them
     * again and removes the progress view, so their visibility comes back from onStatusResponse.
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

    fun getCoin() {
        // During the tutorial no request is sent: the total is forced to 5 and startGotCoinScreen
        // therefore opens the completion screen.
        if (LuckyCoinTutorialHelper.isTutorialIntent(activity?.intent)) {
            tutorialCoinPending.set(true)
            coinPref.saveTotalCoins(5)
            startGotCoinScreen(1)
        } else if (coinRequestInFlight.compareAndSet(false, true)) {
            // The cast throws ClassCastException if the service returns another request type.
            val request = coinApiCenter.checkInService.createRequest() as BaseAsyncService.BaseAsyncRequest
            request.successListener = {
                coinRequestInFlight.set(false)
                reloadStatus()
            }
            request.errorListener = {
                coinRequestInFlight.set(false)
                showNetworkErrorDialog()
            }
            request.execute()
        }
    }

    fun animateCoin(coin: Int, delay: Long) {
        val total = 5
        val index = coin - 1

        // Accepts coins 1 to 6 only (index 0 to 5); anything else, such as 0 when no coins are
        // held, draws nothing.
        if (index < 0 || index > total) {
            return  // prevent exception
        }

        // Normal animation for coin 1~5
        if (index <= total - 1) {
            val coinView = when (index) {
                0 -> binding.coin1
                1 -> binding.coin2
                2 -> binding.coin3
                3 -> binding.coin4
                4 -> binding.coin5
                else -> binding.coin1
            }
            // Coins 1 to 5 start invisible 300 px above their slot and bounce down into place over
            // 800 ms after the given delay.
            coinView.visibility = View.VISIBLE
            coinView.alpha = 0f
            coinView.translationY = -300f

            coinView.animate()
                .setDuration(800)
                .alpha(1f)
                .translationY(0f)
                .setInterpolator(BounceInterpolator())
                .setStartDelay(delay)
                .start()

        } else { // total + 1 coin belongs to the last coin, but the animation should be special
            // Coin 6 waits 1.3 times the given delay, starts 150 dp to the right, fades in
            // linearly over 300 ms and slides back while turning to -324 degrees (nine tenths of a
            // turn) over 1600 ms with deceleration.
            val specialDelay = (delay * 1.3).toLong()

            binding.coin6.visibility = View.VISIBLE
            binding.coin6.alpha = 0f
            binding.coin6.rotation = 0f
            val distance = 150f
            binding.coin6.translationX = ViewUtils.dpToPx(activity, distance)

            val fadeAnimator = ObjectAnimator.ofFloat(binding.coin6, View.ALPHA, 0f, 1f)
            fadeAnimator.startDelay = specialDelay
            fadeAnimator.interpolator = LinearInterpolator()
            fadeAnimator.duration = 300
            fadeAnimator.start()

            val totalDegrees = -324
            binding.coin6.animate()
                .setDuration(1300 + 300)
                .translationX(0f)
                .rotation(totalDegrees.toFloat())
                .setInterpolator(DecelerateInterpolator())
                .setStartDelay(specialDelay)
                .start()
        }
    }

    fun startGotCoinScreen(coins: Int) {
        // At 5 or more stored coins the completion screen opens; otherwise the normal screen gets
        // the coins just earned and the count still missing, for example 5 - 3 = 2.
        val totalCoins = coinPref.totalCoins
        startActivity(
            if (totalCoins >= 5) LuckyCoinGotCoinCompleteActivity.createIntent(coins, activity)
            else LuckyCoinGotCoinActivity.createIntent(activity, coins, 5 - totalCoins)
        )
    }

    fun showCoinsUpTo(coin: Int) {
        // Hides every slot first, so a lower count also hides coins shown before; a value of 0 or
        // less leaves all hidden, and values above 6 show no more than six.
        setAllCoinsToInvisible()
        for (i in 1..coin) {
            when (i) {
                1 -> binding.coin1.visibility = View.VISIBLE
                2 -> binding.coin2.visibility = View.VISIBLE
                3 -> binding.coin3.visibility = View.VISIBLE
                4 -> binding.coin4.visibility = View.VISIBLE
                5 -> binding.coin5.visibility = View.VISIBLE
                6 -> binding.coin6.visibility = View.VISIBLE
            }
        }

    }

    fun showNetworkErrorDialog() {
        if (errorDialogShowing) {
            return
        }
        errorDialogShowing = true
        // The dialog's callback clears the guard and requests the status again; the tracking event
        // is recorded only when a dialog actually opens.
        OfflineDialog.show(activity) {
            errorDialogShowing = false
            reloadStatus()
        }
        val trackEventKey = ErrorPopUpTrackEventKey.NETWORK_ERROR.key
        trackErrorPopUpEvent(trackEventKey, "LuckyCoinFragment")
    }

    /**
     * The play button is not touched here; onStatusResponse sets it from canWatchVideo. The extra
     * text shows only with CHALLENGE.
     */
    fun showCoinButton(btn: CoinButton) {
        when (btn) {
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

    /*
     * Click Events
     */
    private fun onGameClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        clickTrackingService.a(ClickView.lucky_coin_game_click)
        // In the tutorial the rule screen is opened with "TUTORIAL_FLAG" set to true; in both
        // cases the refresh flag is raised after the launch.
        if (LuckyCoinTutorialHelper.isTutorialIntent(activity?.intent)) {
            ruleTutorialPending.set(true)
            val intent = Intent(activity, LuckyCoinRuleActivity::class.java)
            intent.putExtra("TUTORIAL_FLAG", true)
            startActivity(intent)
        } else {
            startActivity(Intent(activity, LuckyCoinRuleActivity::class.java))
        }
        resetNavigationFlag()
    }

    private fun onGetClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        clickTrackingService.a(ClickView.lucky_coin_get_click)
        // The refresh flag is raised right after the request is sent, without waiting for it to
        // finish.
        getCoin()
        resetNavigationFlag()
    }

    private fun onMovieClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        clickTrackingService.a(ClickView.lucky_coin_movie_click)
        startActivity(Intent(activity, LuckyCoinVideoGuidanceActivity::class.java))
        resetNavigationFlag()
    }

    private fun onHelpClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        clickTrackingService.a(ClickView.lucky_coin_help_click)
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://screen.example/campaign/luckycoin/")
        )
        // Unlike the other launches, the help and history clicks leave the refresh flag alone.
        startActivity(intent)
    }

    private fun onHistoryClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        clickTrackingService.a(ClickView.lucky_coin_history_click)
        startActivity(Intent(activity, LuckyCoinHistoryActivity::class.java))
    }

    /**
     * Opens the same history screen as onHistoryClick but records no click event.
     */
    @OnClick(2131427874)
    fun showHistory() {
        startActivity(Intent(activity, LuckyCoinHistoryActivity::class.java))
    }

    fun resetNavigationFlag() {
        // Sets the same view model flag that onCreateView raises; the screen-launching click
        // handlers call this after starting another screen.
        luckyCoinViewModel.refreshPending.set(true)
    }

    fun reloadStatus() {
        // Results return through the LiveData observed in setupViewModelObservers, not through a
        // return value.
        luckyCoinViewModel.refresh()
    }

    fun setErrorDialogShowing(showing: Boolean) {
        errorDialogShowing = showing
    }

    fun setPandaMode(enabled: Boolean) {
    }

    private fun onUpdateError(exception: Exception?) {
        // The exception is not examined; every update error leads to the same single offline
        // dialog.
        showNetworkErrorDialog()
    }

    companion object {
        const val NO_VALUE = 0
    }
}
