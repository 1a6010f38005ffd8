package jp.co.valvilio.slide.feature.home.videoreward

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import java.util.Objects
import javax.inject.Inject
import jp.co.valvilio.api.BaseRequest
import jp.co.valvilio.api.slide.io.SlideUserBasedAdCheckRequest
import jp.co.valvilio.api.slide.model.SlideUserBasedAdCheckResponse
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.InAppReviewHelper
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.RemoteParametersPref
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAdNetworkStrategy
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.common.ui.RDialog
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.slide.databinding.ActivityVideoRewardAdBinding
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.model.AdVideoModel
import jp.co.valvilio.slide.service.ad.UserBasedAdService
import jp.co.valvilio.slide.service.ad.reward.AdNetworkParamsProvider
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponent
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedAdData
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedVideoAd
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedVideoListener
import jp.co.valvilio.slide.service.content.LocalAdService
import jp.co.valvilio.slide.common.user.UserViewModel
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieError
import kotlin.jvm.JvmStatic
import timber.log.Timber
import unnamed.ActivityClickListener
import unnamed.ActivityResponseCallback
import unnamed.BackKeyListener
import unnamed.ButtonClickListener
import unnamed.DialogDismissListener
import unnamed.DialogKeyListener
import unnamed.LogRequestListener

@AndroidEntryPoint
class VideoRewardAdActivity : Hilt_VideoRewardAdActivity() {

    /**
     * States run in the order listed, and ERROR can be set from any step. onStart only re-issues
     * the check request while the state is one of the first three values.
     */
    enum class VideoRewardScreenStatus {
        NOT_CREATED,
        CREATED,
        WAITING_CHECK_API_RESPONSE,
        CHECK_OK_WAITING_ADFURI_LOAD,
        ADFURI_LOAD_OK_START_PLAYING,
        WAITING_SETUP_API_RESPONSE,
        SETUP_OK_WAITING_FOR_FINISH_PLAYING,
        FINISHED_PLAYING_WAITING_POINT_RESULT,
        POINT_GIVEN,
        ERROR
    }

    lateinit var binding: ActivityVideoRewardAdBinding

    var clientId: Long? = null

    var adUuid: String? = null

    private var checkRequest: BaseRequest<SlideUserBasedAdCheckResponse>? = null

    lateinit var mContext: Context

    private var errorDialog: Dialog? = null
        private set(value: Dialog?) {
            field = value
        }

    private var testing: Boolean = false

    private var screenStatus: VideoRewardScreenStatus = VideoRewardScreenStatus.NOT_CREATED
        set(value) {
            Objects.toString(value)
            field = value
        }

    private var pointAmount: Int = 1
        private set

    @Inject
    lateinit var userBasedAdService: UserBasedAdService

    @Inject
    lateinit var mockService: MockService

    @Inject
    lateinit var localAdService: LocalAdService

    @Inject
    lateinit var rewardedAdBuilder: RewardedAdNetworkComponent.Builder

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var inAppReviewHelper: InAppReviewHelper

    private val mUserViewModel by viewModels<UserViewModel>()

    private var rewardedAdData: SlideRewardedAdData? = null

    private var rewardedVideoListener: SlideRewardedVideoListener? = null

    private var rewardedVideoAd: SlideRewardedVideoAd? = null

    private var loadingAnimation: AnimatedVectorDrawableCompat? = null

    var secretKey: String? = null

    private val adVideoModel = AdVideoModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = layoutInflater.inflate(R.layout.activity_video_reward_ad, null, false)

        binding = ActivityVideoRewardAdBinding.bind(content)
        setContentView(binding.root)
        mContext = this

        screenStatus = VideoRewardScreenStatus.CREATED
        // Bundle.getLong returns 0 for a missing key, so clientId is null only when the intent has
        // no extras at all.
        clientId = intent.extras?.getLong(CLIENT_ID_INTENT_KEY)
        adUuid = intent.extras?.getString(AD_UUID_INTENT_KEY)
        testing = intent.extras?.getBoolean("Testing") ?: false
        // Setting ERROR here does not stop onCreate. The ad, listener and log request below are
        // still set up, and an absent adUuid is sent as "".
        if (clientId == null) {
            screenStatus = VideoRewardScreenStatus.ERROR
            showErrorPopup()
        } else {
            if (adUuid == null) {
                screenStatus = VideoRewardScreenStatus.ERROR
                showErrorPopup()
            }
        }

        rewardedVideoListener = getAdfurikunMovieListener()
        binding.cancelButton.setOnClickListener(ActivityClickListener(this, 1))

        rewardedVideoAd = rewardedAdBuilder
            .paramsProvider(object : AdNetworkParamsProvider {
                // Only ids 1 and 2 get parameters. Any other id gets an empty Bundle.
                override fun getParams(networkId: Int): Bundle {
                    val params = Bundle()
                    when (networkId) {
                        1 -> {
                            params.putString("appId", "YOUR_ADFURIKUN_APP_ID")
                        }
                        2 -> {
                            params.putString("groupId", "YOUR_ADFURIX_GROUP_ID")
                            params.putString("unitId", "YOUR_ADFURIX_UNIT_ID")
                        }
                    }
                    return params
                }
            })
            .networkStrategy(networkStrategy)
            .build().rewardedVideoAd()
        // The listener must be attached before onStart triggers the check, because a successful
        // check calls load() and the load callbacks go through it.
        rewardedVideoAd?.setRewardedVideoListener(rewardedVideoListener)
        userBasedAdService.createLogRequest(
            adUuid ?: "",
            "pageView",
            LogRequestListener(2),
            LogRequestListener(2)
        )

        loadingAnimation = AnimatedVectorDrawableCompat.create(
            this@VideoRewardAdActivity,
            R.drawable.loading_circles_animated_vector
        )
        binding.loadingIcon.setImageDrawable(loadingAnimation)
        // Where this screen goes next depends on screenStatus when the event fires. POINT_GIVEN
        // opens the got-point screen, ERROR shows the error popup, and any other state is treated
        // as closing without a point.
        adVideoModel.getVideoCoinEvent.observe(this@VideoRewardAdActivity) {
            if (screenStatus == VideoRewardScreenStatus.POINT_GIVEN) {
                val pointAmountToGive = pointAmount
                val intent = Intent(this@VideoRewardAdActivity, VideoRewardAdGotPointActivity::class.java)
                val bundle = Bundle()
                bundle.putInt(VideoRewardAdGotPointActivity.POINT_INTENT_KEY, pointAmountToGive)
                intent.putExtras(bundle)
                // Clearing the task means Back cannot return to this screen after the reward.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            } else {
                if (screenStatus == VideoRewardScreenStatus.ERROR) {
                    showErrorPopup()
                } else {
                    // The video was closed without a point being given
                    val networkName = rewardedAdData?.networkName ?: "NULL"
                    // For example, networkName "X" gives the event "adfuriAd_noPoint_X", and a
                    // null ad data or name gives "adfuriAd_noPoint_NULL".
                    val name = "noPoint_$networkName"
                    // Analytics failures are swallowed so the popup below is still shown.
                    try {
                        val eventName = ADFURI_AD_PREFIX + name
                        val networkKey = rewardedAdData?.networkKey
                        val bundle = Bundle()
                        if (networkKey != null) {
                            bundle.putString("item_category2", networkKey)
                        }
                        logFirebaseEvent(bundle, eventName)
                    } catch (ignore: Exception) {
                    }
                    trackErrorPopUp(ErrorPopUpTrackEventKey.REWARDED_VIDEO_POINT_ERROR.key)
                    // Off the main thread this opens the trend demo and finishes, but the dialog
                    // code below still runs.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        openTrendDemo()
                    }

                    // A remote flag chooses between the image PopupDialog and the plain RDialog.
                    if (RemoteParametersPref.get().useErrorPopupDialog) {
                        val builder = PopupDialog.Builder(this@VideoRewardAdActivity)
                        builder.imageRes = R.drawable.error_popup_video_or_network
                        builder.cancelable = false
                        builder.setPositiveButton(R.string.video_reward_ad_close_popup_ok_button, ButtonClickListener(3))
                        builder.setMessageRes(R.string.video_reward_ad_error_close_popup_message)
                        builder.closeButtonVisible = false
                        builder.templateType = TemplateType.ERROR
                        val errorPopupDialog = builder.build()

                        errorPopupDialog.setOnKeyListener(DialogKeyListener(errorPopupDialog, 4))
                        errorPopupDialog.setOnDismissListener(DialogDismissListener(this@VideoRewardAdActivity, 1))

                        // A dialog is never shown on a finishing activity, since its window may
                        // already be gone.
                        if (this@VideoRewardAdActivity.isFinishing.not()) {
                            errorPopupDialog.showPopup()
                        }
                    }
                    else {
                        val message = getString(R.string.video_reward_ad_close_popup_message)

                        val builder = RDialog.Builder(this@VideoRewardAdActivity)
                        builder.setPositiveButton(R.string.video_reward_ad_close_popup_ok_button, ButtonClickListener(4))
                        builder.setMessage(message)
                        builder.create()
                        val dialog = builder.dialog

                        dialog.setOnKeyListener(BackKeyListener(3))
                        dialog.setOnDismissListener(DialogDismissListener(this@VideoRewardAdActivity, 2))

                        if (this@VideoRewardAdActivity.isFinishing.not()) {
                            dialog.show()
                        }
                    }
                }
            }
        }
    }

    fun openTrendDemo() {
        // The main screen (TrendDemoActivity was its older copy), opened without the splash.
        val uri: Intent = Intent(this, MainActivity::class.java).putExtra("skip_splash", true)
        uri.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        this.startActivity(uri)
        finish()
    }

    /**
     * The listener is detached before the ad is destroyed, so no callback reaches this destroyed
     * activity.
     */
    override fun onDestroy() {
        loadingAnimation?.stop()
        rewardedVideoAd?.setRewardedVideoListener(null)
        rewardedVideoAd?.onDestroy()
        rewardedVideoListener = null
        super.onDestroy()
    }

    /**
     * The ad is paused before super.onPause, and onResume mirrors this by resuming it after
     * super.onResume.
     */
    override fun onPause() {
        rewardedVideoAd?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        rewardedVideoAd?.onResume()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again after every onStop, so the check is repeated only while no answer has
        // arrived yet. Once the check passes or fails, a restart leaves the flow alone.
        val status = screenStatus
        if (status == VideoRewardScreenStatus.NOT_CREATED ||
            status == VideoRewardScreenStatus.CREATED ||
            status == VideoRewardScreenStatus.WAITING_CHECK_API_RESPONSE
        ) {
            // Any in-flight check is cancelled first, so at most one check response is pending.
            checkRequest?.cancel()
            checkRequest = userBasedAdService.createCheckRequest(
                adUuid ?: "",
                SlideUserBasedAdCheckRequest.CheckType.POINT_WITHOUT_KEY,
                ActivityResponseCallback(this, 0),
                ActivityResponseCallback(this, 0)
            )
            screenStatus = VideoRewardScreenStatus.WAITING_CHECK_API_RESPONSE
            loadingAnimation?.start()
        }
        rewardedVideoAd?.onStart()
    }

    override fun onStop() {
        loadingAnimation?.stop()
        rewardedVideoAd?.onStop()
        super.onStop()
    }

    /**
     * The testing extra makes any error code pass. Code 10 leads to the engagements-finished page,
     * code 12 to the budget-over page, and any other non-zero code to the generic popup.
     */
    fun handleAdCheckResponse(response: SlideUserBasedAdCheckResponse) {
        if (response.errorCode == 0 || testing) {
            screenStatus = VideoRewardScreenStatus.CHECK_OK_WAITING_ADFURI_LOAD
            rewardedVideoAd?.load()
        } else {
            screenStatus = VideoRewardScreenStatus.ERROR
            if (response.errorCode == 10) {
                showEngagementsFinishedPage()
            } else if (response.errorCode == 12) {
                showBudgetOverPage()
            } else {
                showErrorPopup()
            }
        }
    }

    /**
     * The remote strategy is reduced to ids 1 and 2. For example, networks 2 and 5 give [2], and
     * only unsupported ids give [1]. If reading or converting throws, the ids gathered before the
     * throw are kept, and an empty result falls back to [1].
     */
    private val networkStrategy: FirebaseAdNetworkStrategy
        get() {
            var listOfAvailableNetworkIds = ArrayList<Int>()
            var strategy: FirebaseAdNetworkStrategy? = null
            try {
                mockService.getValue("luckyCoinNetworkStrategy")
                strategy = RemoteParametersPref.get().adNetworkStrategy
                strategy.networks.forEach { networkId ->
                    val intNetworkId = networkId.toInt()
                    // only network ids 1 and 2 are supported
                    if (intNetworkId in 1 until 3) {
                        listOfAvailableNetworkIds.add(intNetworkId)
                    }
                }

            } catch (e: Exception) {
                Timber.d(e)
            } finally {
                if (strategy == null) {
                    strategy = FirebaseAdNetworkStrategy()
                }
                if (listOfAvailableNetworkIds.isEmpty()) {
                    listOfAvailableNetworkIds.add(1)
                }
                strategy?.networks = listOfAvailableNetworkIds
            }
            // The finally block always assigns strategy, so this cannot throw.
            return strategy!!
        }

    fun getAdfurikunMovieListener(): SlideRewardedVideoListener
    {
        return object: SlideRewardedVideoListener {
            override fun onPrepareFailure(errorType: AdfurikunMovieError.MovieErrorType)
            {
                Objects.toString(errorType)
                val bundle = Bundle().apply {
                    putString(
                        FirebaseAnalytics.Param.ITEM_CATEGORY,
                        "event"
                    )
                    putString(
                        FirebaseAnalytics.Param.ITEM_ID,
                        "adfuriError"
                    )
                    putString(
                        "error",
                        errorType.name
                    )
                    putString("clientId", clientId?.toString() ?: "NULL")
                    putString("adUuid", adUuid ?: "NULL")
                }

                firebaseAnalytics.logEvent("adfuriError", bundle)
                screenStatus = VideoRewardScreenStatus.ERROR
                // NO_AD sends a separate "adfuriNoAdError" log. Every failure passes its ordinal,
                // so the popup tracks it as a server error.
                if (errorType == AdfurikunMovieError.MovieErrorType.NO_AD) {
                    showErrorPopup(true, errorType.ordinal)
                } else {
                    showErrorPopup(value = errorType.ordinal)
                }
            }

            override  fun onAdClose(data: SlideRewardedAdData)
            {
                // The close data is kept so the no-point event can name the network that was
                // playing.
                rewardedAdData = data
                adVideoModel.adClose = true
            }

            override fun onFinishPlaying()
            {
                adVideoModel.playing = false
                userBasedAdService.createLogRequest(
                    adUuid ?: "",
                    "videoCompleted",
                    LogRequestListener(6),
                    LogRequestListener(6)
                )
                // The point request reuses the secretKey built in onStartPlaying, or "" if that
                // never ran.
                userBasedAdService.createPointRequest(
                    adUuid ?: "",
                    secretKey ?: "",
                    ActivityResponseCallback(this@VideoRewardAdActivity, 2),
                    ActivityResponseCallback(this@VideoRewardAdActivity, 2)
                )
                screenStatus = VideoRewardScreenStatus.FINISHED_PLAYING_WAITING_POINT_RESULT
            }

            override fun onPrepareSuccess(): Unit
            {
                loadingAnimation?.stop()
                binding.videoLoading.visibility = View.GONE
                binding.videoLoaded.visibility = View.VISIBLE
                binding.videoPlay.setOnClickListener(ActivityClickListener(this@VideoRewardAdActivity, 2))
                binding.playButton.setOnClickListener(ActivityClickListener(this@VideoRewardAdActivity, 3))
                userBasedAdService.createLogRequest(
                    adUuid ?: "",
                    "finishedLoading",
                    LogRequestListener(7),
                    LogRequestListener(7)
                )
            }

            override fun onStartPlaying(data: SlideRewardedAdData): Unit
            {
                adVideoModel.playing = true
                // This state lasts only until the setup request is issued a few lines below.
                screenStatus = VideoRewardScreenStatus.ADFURI_LOAD_OK_START_PLAYING
                // For example, adId 12, networkName "A" and networkKey "k" give "12:A:k". Null
                // parts render as "null" in the template.
                val secretKeyPrefix = "${data.adId}:${data.networkName}:${data.networkKey}"
                secretKey = secretKeyPrefix
                userBasedAdService.createSetupRequest(
                    adUuid ?: "",
                    secretKey ?: "",
                    ActivityResponseCallback(this@VideoRewardAdActivity, 1),
                    ActivityResponseCallback(this@VideoRewardAdActivity, 1)
                )
                screenStatus = VideoRewardScreenStatus.WAITING_SETUP_API_RESPONSE
                userBasedAdService.createLogRequest(
                    adUuid ?: "",
                    "play",
                    LogRequestListener(5),
                    LogRequestListener(5)
                )
            }

            override fun onPlayFailure(): Unit
            {
                screenStatus = VideoRewardScreenStatus.ERROR
                // A play failure reports as a server error, with PLAYER_ITEM_PLAY_FAILURE's
                // ordinal as the value.
                showErrorPopup(value = AdfurikunMovieError.MovieErrorType.PLAYER_ITEM_PLAY_FAILURE.ordinal)
            }
        }
    }

    /**
     * isNoAd picks which log request is sent. A non-null value switches tracking from the ad-error
     * key to the server-error key.
     */
    fun showErrorPopup(isNoAd: Boolean = false, value: Int? = null)
    {
        // Off the main thread this returns without logging or showing anything, because dialogs
        // must be built on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return
        }

        if (isNoAd) {
            userBasedAdService.createLogRequest(
                adUuid ?: "",
                "adfuriNoAdError",
                LogRequestListener(0),
                LogRequestListener(0)
            )
        } else {
            userBasedAdService.createLogRequest(
                adUuid ?: "",
                "error",
                LogRequestListener(1),
                LogRequestListener(1)
            )
        }

        // If the network error string resource is empty, the default message is used instead.
        val message = if (getString(R.string.video_reward_ad_network_error_message).isNotEmpty()) {
            getString(R.string.video_reward_ad_network_error_message)
        } else {
            getString(R.string.video_reward_ad_default_error_message)
        }

        if (value != null) {
            val bundle = Bundle()
            val event = ErrorPopUpTrackEventKey.REWARDED_VIDEO_SERVER_ERROR
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, event.key)
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, value.toString())
            trackErrorPopUp(event.key)
        } else {
            trackErrorPopUp(ErrorPopUpTrackEventKey.REWARDED_VIDEO_AD_ERROR.key)
        }

        val builder = PopupDialog.Builder(this@VideoRewardAdActivity)
        builder.imageRes = R.drawable.error_popup_video
        builder.cancelable = false
        builder.setPositiveButton(R.string.ok, ButtonClickListener(2))
        builder.setMessage(message)
        builder.closeButtonVisible = false
        builder.templateType = TemplateType.ERROR
        val errorPopupDialog = builder.build()

        errorPopupDialog.setOnKeyListener(DialogKeyListener(errorPopupDialog, 3))
        errorPopupDialog.setOnDismissListener(DialogDismissListener(this@VideoRewardAdActivity, 0))

        if (this@VideoRewardAdActivity.isFinishing.not()) {
            errorPopupDialog.showPopup()
        }
    }

    private fun setupDebugConfig()
    {
    }

    // Cycles the debug button through the API call modes
    private fun onDebugConfigButtonClick(view: View)
    {
        // Button text that matches no mode is treated as REAL_API_CALL. The cycle runs
        // REAL_API_CALL, then ERROR_RESPONSE, then NETWORK_ERROR, then back to REAL_API_CALL.
        val button = view as Button
        val oldValueStr = button.text.toString()
        var oldValue: DEBUG_API_CALL = DEBUG_API_CALL.REAL_API_CALL
        DEBUG_API_CALL.values().forEach { ApiCall ->
            if (ApiCall.text == oldValueStr) {
                oldValue = ApiCall
            }
        }
        button.text = when (oldValue) {
            DEBUG_API_CALL.REAL_API_CALL -> DEBUG_API_CALL.ERROR_RESPONSE.text
            DEBUG_API_CALL.ERROR_RESPONSE -> DEBUG_API_CALL.NETWORK_ERROR.text
            DEBUG_API_CALL.NETWORK_ERROR -> DEBUG_API_CALL.REAL_API_CALL.text
        }
    }

    /**
     * The log request goes out before the task is replaced, so this screen cannot be returned to.
     */
    fun showBudgetOverPage() {
        userBasedAdService.createLogRequest(
            adUuid ?: "",
            "budgetOverPage",
            LogRequestListener(4),
            LogRequestListener(4)
        )
        val uri = Intent(this, VideoRewardAdAlreadyActivity::class.java)
        uri.putExtra("messageIntentKey", "budgetOver")
        uri.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        this.startActivity(uri)
        finish()
    }

    fun showEngagementsFinishedPage() {
        userBasedAdService.createLogRequest(
            adUuid ?: "",
            "engagementsFinishedPage",
            LogRequestListener(3),
            LogRequestListener(3)
        )
        val uri = Intent(this, VideoRewardAdAlreadyActivity::class.java)
        // VideoRewardAdAlreadyActivity reads "messageIntentKey" to tell this case apart from
        // "budgetOver".
        uri.putExtra("messageIntentKey", "engagementsFinished")
        uri.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        this.startActivity(uri)
        finish()
    }

    companion object {
        val CLIENT_ID_INTENT_KEY = "clientIdIntentKey"

        val AD_UUID_INTENT_KEY =
            "adUuidIntentKey"

        val ADFURI_AD_PREFIX = "adfuriAd_"

        /**
         * adUuid may be null here. onCreate then switches to ERROR and shows the error popup.
         */
        @JvmStatic
        fun createIntent(clientId: Long, context: Context, adUuid: String?) =
            Intent(context, VideoRewardAdActivity::class.java)
                .apply {
                    val bundle = Bundle()
                    bundle.putLong(CLIENT_ID_INTENT_KEY, clientId)
                    bundle.putString(AD_UUID_INTENT_KEY, adUuid)
                    putExtras(bundle)
                }

        /**
         * The home feed's entry: the ad's landing-page URL carries the Adfurikun ad UUID.
         */
        @JvmStatic
        fun getAdfuriPointIntent(context: Context, clientId: Long, adUuid: String?, model: SlideAdModel?): Intent =
            createIntent(clientId, context, adUuid)
    }
}
