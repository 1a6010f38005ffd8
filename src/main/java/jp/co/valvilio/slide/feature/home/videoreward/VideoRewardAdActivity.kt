/*
 * Runs one rewarded-video ad for a feed ad and, when the video plays to the end, hands the user on
 * to the got-point screen. Start-up reads the client id, ad UUID and ad model from the intent and
 * builds the rewarded ad with its network strategy. onStart then asks userBasedAdService to check
 * engagement, and a good answer loads the ad. The listener callbacks move screenStatus forward and
 * call the secret-key and point services. The observer of adVideoModel.getVideoCoinEvent reads
 * screenStatus to choose the outcome: the got-point screen, the error popup, or the no-point
 * popup.
 */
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
import jp.co.valvilio.api.slide.model.SlideUserBasedAdCheckResponse as CheckRequestResponse
import jp.co.valvilio.api.sps.slide.user.response.SlideUserBasedAdCheckResponse
import jp.co.valvilio.sdtd.mock.MockService
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.InAppReviewHelper
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.config.AppConfigHolder
import jp.co.valvilio.slide.common.remoteconfig.model.config.FirebaseAdNetworkStrategy
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.common.ui.RDialog
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.slide.databinding.ActivityVideoRewardAdBinding
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.common.ads.model.AdVideoModel
import jp.co.valvilio.slide.common.user.data.UserBasedAdService
import dagger.hilt.EntryPoints
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkComponentBuilder
import jp.co.valvilio.slide.service.ad.reward.RewardedAdNetworkEntryPoint
import jp.co.valvilio.slide.service.ad.reward.MovieError
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedAdData
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedVideoAd
import jp.co.valvilio.slide.service.ad.reward.SlideRewardedVideoListener
import jp.co.valvilio.slide.service.content.LocalAdService
import jp.co.valvilio.slide.common.user.UserViewModel
import kotlin.jvm.JvmStatic
import timber.log.Timber
import unnamed.DialogBackKeyListener
import unnamed.DialogDismissListener
import unnamed.VideoRewardClickListener
import unnamed.VideoRewardDismissListener
import unnamed.VideoRewardResponseListener

@AndroidEntryPoint
class VideoRewardAdActivity : Hilt_VideoRewardAdActivity() {

    /**
     * The stages of one visit, in the order the flow reaches them. ERROR is set on any failed
     * check, load or play. onStart runs the engagement check again only while the status is still
     * one of the first three.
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

    /**
     * Null only when the intent has no extras at all. If extras exist but the key is missing,
     * getLong returns 0.
     */
    var clientId: Long? = null

    var adUuid: String? = null

    private var checkRequest: BaseRequest<CheckRequestResponse>? = null

    lateinit var mContext: Context

    private var errorDialog: Dialog? = null
        private set(value: Dialog?) {
            field = value
        }

    /**
     * Comes from the "Testing" extra. When true, handleAdCheckResponse treats any errorCode as a
     * pass.
     */
    private var testing: Boolean = false

    /**
     * These fields read it to choose the next step: onStart, the getVideoCoinEvent observer and
     * the error branch of the check. The listener callbacks and the companion's setScreenStatus
     * write it.
     */
    var screenStatus: VideoRewardScreenStatus = VideoRewardScreenStatus.NOT_CREATED
        set(value) {
            Objects.toString(value)
            field = value
        }

    /**
     * The amount put into the got-point screen's intent. It starts at 1, and only this class can
     * change it.
     */
    private var pointAmount: Int = 1
        private set

    /** Points the grant answer reported; the got-point screen shows pointAmount. */
    @JvmField
    var pointsGranted: Int = 0

    /** Set when the points of this ad were already given, so a failed grant still counts. */
    @JvmField
    var pointAlreadyGiven: Boolean = false

    /** The home feed's ad that this screen plays the video of (null from createIntent). */
    var slideAdModel: SlideAdModel? = null

    @Inject
    lateinit var userBasedAdService: UserBasedAdService

    @Inject
    lateinit var mockService: MockService

    @Inject
    lateinit var localAdService: LocalAdService

    @Inject
    lateinit var rewardedAdBuilder: RewardedAdNetworkComponentBuilder

    @Inject
    lateinit var appConfigHolder: AppConfigHolder

    @Inject
    lateinit var inAppReviewHelper: InAppReviewHelper

    /**
     * The response listeners reach it through the companion's getViewModel.
     */
    internal val mUserViewModel by viewModels<UserViewModel>()

    /**
     * Filled in by onAdClose. The no-point branch of the observer reads its network name and key
     * for the analytics event.
     */
    var rewardedAdData: SlideRewardedAdData? = null

    /**
     * Kept in a field so onDestroy can drop it together with the ad's reference to it.
     */
    @JvmField
    var retainedObject: SlideRewardedVideoListener? = null

    @JvmField
    var rewardedVideoAd: SlideRewardedVideoAd? = null

    @JvmField
    var animatedDrawable: AnimatedVectorDrawableCompat? = null

    /**
     * Built in onStartPlaying by joining the ad id, network name and network key with colons, e.g.
     * id 7, name N, key K gives "7:N:K". It is then sent to verifySecretKey.
     */
    var secretKey: String? = null

    /**
     * Holds the playing and closed state of the video. Its getVideoCoinEvent drives the final
     * outcome in onCreate.
     */
    @JvmField
    val adVideoModel = AdVideoModel()

    /**
     * Binds the layout, reads and checks the intent, builds the rewarded ad with its listener, and
     * registers the outcome observer. The check request itself waits for onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = layoutInflater.inflate(R.layout.activity_video_reward_ad, null, false)

        binding = ActivityVideoRewardAdBinding.bind(content)
        setContentView(binding.root)
        mContext = this

        screenStatus = VideoRewardScreenStatus.CREATED
        clientId = intent.extras?.getLong(CLIENT_ID_INTENT_KEY)
        adUuid = intent.extras?.getString(AD_UUID_INTENT_KEY)
        testing = intent.extras?.getBoolean("Testing") ?: false
        slideAdModel = intent.getParcelableExtra(AD_MODEL_INTENT_KEY)
        // A missing client id or ad UUID sets ERROR and shows the popup at once. The setup below
        // still runs, and the popup's dismiss listener is what closes the screen.
        if (clientId == null) {
            screenStatus = VideoRewardScreenStatus.ERROR
            showErrorPopup()
        } else {
            if (adUuid == null) {
                screenStatus = VideoRewardScreenStatus.ERROR
                showErrorPopup()
            }
        }

        // The listener is created first so that it can be attached to the ad as soon as the ad is
        // built.
        retainedObject = getAdfurikunMovieListener()
        binding.cancelButton.setOnClickListener(VideoRewardClickListener(this, 0))

        // Only the ids 1 and 2 have parameters: the Adfurikun app id, and the group and unit ids
        // that the second network reads.
        val params = Bundle()
        params.putString("adfuriAppId", "YOUR_ADFURIKUN_APP_ID")
        params.putString("lorlevikGroupId", "YOUR_ADFURIX_GROUP_ID")
        params.putString("lorlevikUnitId", "YOUR_ADFURIX_UNIT_ID")
        // The component gets the network params and the filtered strategy, and the entry point
        // hands back the rewarded ad for those networks.
        rewardedVideoAd = EntryPoints.get(
            rewardedAdBuilder
                .setAdNetworkParams(params)
                .setNetworkStrategy(networkStrategy)
                .build(),
            RewardedAdNetworkEntryPoint::class.java
        ).getRewardedVideoAd()
        rewardedVideoAd?.rewardedVideoListener = retainedObject
        // A missing UUID is sent as an empty string. Every recordAdAction call in this class uses
        // the same fallback.
        userBasedAdService.recordAdAction(
            adUuid ?: "",
            "pageView"
        )

        animatedDrawable = AnimatedVectorDrawableCompat.create(
            this@VideoRewardAdActivity,
            R.drawable.loading_circles_animated_vector
        )
        binding.loadingIcon.setImageDrawable(animatedDrawable)
        // Only POINT_GIVEN leads to the got-point screen. ERROR repeats the error popup, and any
        // other status means the video closed before a point was granted.
        adVideoModel.getVideoCoinEvent.observe(this@VideoRewardAdActivity) {
            if (screenStatus == VideoRewardScreenStatus.POINT_GIVEN) {
                val pointAmountToGive = pointAmount
                val intent = Intent(this@VideoRewardAdActivity, VideoRewardAdGotPointActivity::class.java)
                val bundle = Bundle()
                bundle.putInt(VideoRewardAdGotPointActivity.pointsGivenIntentKey, pointAmountToGive)
                intent.putExtras(bundle)
                // Clearing the task means back does not return to this screen or to the feed below
                // it.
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
                    // With networkName "N" the event becomes "adfuriAd_noPoint_N". With no ad data
                    // it becomes "adfuriAd_noPoint_NULL".
                    val name = "noPoint_$networkName"
                    // A failure while logging is swallowed so the popup below is still shown.
                    try {
                        val eventName = ADFURI_AD_PREFIX + name
                        val networkKey = rewardedAdData?.networkKey
                        val bundle = Bundle()
                        if (networkKey != null) {
                            bundle.putString("item_category2", networkKey)
                        }
                        logNamedEvent(bundle, eventName)
                    } catch (ignore: Exception) {
                    }
                    logActionEvent(ErrorPopUpTrackEventKey.REWARDED_VIDEO_POINT_ERROR.key)
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        openTrendDemo()
                    }

                    // A remote-config flag picks the popup: the error-template popup with its
                    // inquiry banner, or a plain RDialog with the close message. Both close the
                    // screen when they are dismissed.
                    if (appConfigHolder.remoteConfig.rewardedVideoPointErrorPopupInquiryEnabled) {
                        val builder = PopupDialog.Builder(this@VideoRewardAdActivity)
                        builder.bannerId = R.drawable.error_popup_video_or_network
                        builder.cancelable = false
                        builder.setPositiveButton(R.string.video_reward_ad_close_popup_ok_button, DialogDismissListener(20))
                        builder.setMessage(R.string.video_reward_ad_error_close_popup_message)
                        builder.showCloseButton = false
                        builder.templateType = TemplateType.ERROR
                        val errorPopupDialog = builder.build()

                        errorPopupDialog.setOnKeyListener(DialogBackKeyListener(4))
                        errorPopupDialog.setOnDismissListener(VideoRewardDismissListener(this@VideoRewardAdActivity, 1))

                        // The popup is only shown while the activity is not finishing, since the
                        // window would belong to a screen that is going away.
                        if (this@VideoRewardAdActivity.isFinishing.not()) {
                            errorPopupDialog.show()
                        }
                    }
                    else {
                        val message = getString(R.string.video_reward_ad_close_popup_message)

                        val builder = RDialog.Builder(this@VideoRewardAdActivity)
                        builder.addButtonRes(R.string.video_reward_ad_close_popup_ok_button, DialogDismissListener(21))
                        builder.setMessage(message)
                        val dialog = builder.dialog

                        dialog.setOnKeyListener(DialogBackKeyListener(4))
                        dialog.setOnDismissListener(VideoRewardDismissListener(this@VideoRewardAdActivity, 2))

                        if (this@VideoRewardAdActivity.isFinishing.not()) {
                            dialog.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the whole task with the main screen, then finishes this one.
     */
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
     * The listener is detached before the ad is destroyed, so the ad no longer refers to this
     * activity once it is gone.
     */
    override fun onDestroy() {
        animatedDrawable?.stop()
        rewardedVideoAd?.rewardedVideoListener = null
        rewardedVideoAd?.onDestroy()
        retainedObject = null
        super.onDestroy()
    }

    /**
     * Pause, resume, start and stop are passed on to the rewarded ad in step with the activity.
     */
    override fun onPause() {
        rewardedVideoAd?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        rewardedVideoAd?.onResume()
    }

    /**
     * Coming back to the foreground after loading or playing does not start a new check. Only the
     * first three statuses do.
     */
    override fun onStart() {
        super.onStart()
        val status = screenStatus
        if (status == VideoRewardScreenStatus.NOT_CREATED ||
            status == VideoRewardScreenStatus.CREATED ||
            status == VideoRewardScreenStatus.WAITING_CHECK_API_RESPONSE
        ) {
            // Any earlier check still in flight is cancelled, so at most one answer is expected.
            checkRequest?.cancel()
            // Set before the call: the gateway may answer at once, and its answer moves the status on.
            screenStatus = VideoRewardScreenStatus.WAITING_CHECK_API_RESPONSE
            userBasedAdService.checkAdEngagement(
                adUuid ?: "",
                slideAdModel,
                VideoRewardResponseListener(this, 0),
                VideoRewardResponseListener(this, 0)
            )
            // The loading animation runs until onPrepareSuccess or onStop stops it.
            animatedDrawable?.start()
        }
        rewardedVideoAd?.onStart()
    }

    override fun onStop() {
        animatedDrawable?.stop()
        rewardedVideoAd?.onStop()
        super.onStop()
    }

    /**
     * errorCode 0, or the testing flag, moves on to loading the ad. Code 10 opens the
     * engagements-finished page and 12 the budget-over page. Any other code shows the error popup,
     * and every failure first sets ERROR.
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
     * Builds a copy of the remote-config strategy that keeps only network ids 1 and 2. For
     * example, networks 1, 3, 2 become [1, 2], and a list with only 5 becomes [1].
     */
    private val networkStrategy: FirebaseAdNetworkStrategy
        get() {
            var listOfAvailableNetworkIds = ArrayList<Int>()
            var strategy: FirebaseAdNetworkStrategy? = null
            // A failure while reading or converting is caught. Ids collected before the failure
            // are kept.
            try {
                mockService.getValue("luckyCoinNetworkStrategy", null)
                strategy = appConfigHolder.remoteConfig.rewardedVideoNetworks.copy()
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
                // The finally block makes sure a strategy is always returned: a default one if the
                // copy failed, with network 1 if no id passed the filter.
                if (strategy == null) {
                    strategy = FirebaseAdNetworkStrategy()
                }
                if (listOfAvailableNetworkIds.isEmpty()) {
                    listOfAvailableNetworkIds.add(1)
                }
                strategy?.networks = listOfAvailableNetworkIds
            }
            return strategy!!
        }

    /**
     * Each call creates a new listener that reads and writes this activity's state. onCreate keeps
     * the one it attaches in retainedObject.
     */
    fun getAdfurikunMovieListener(): SlideRewardedVideoListener
    {
        return object: SlideRewardedVideoListener {
            /**
             * Logs an "adfuriError" analytics event with the error name, client id and ad UUID
             * ("NULL" when missing). It then sets ERROR and shows the popup with the error's
             * ordinal.
             */
            override fun onPrepareFailure(errorType: MovieError)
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
                // NO_AD is recorded under its own action name. Every other prepare error is
                // recorded as a plain "error".
                if (errorType == MovieError.NO_AD) {
                    showErrorPopup(true, errorType.ordinal)
                } else {
                    showErrorPopup(value = errorType.ordinal)
                }
            }

            /**
             * The ad data is stored first so that the observer triggered by the close can read the
             * network name and key.
             */
            override  fun onAdClose(data: SlideRewardedAdData)
            {
                rewardedAdData = data
                adVideoModel.setAdClose(true)
            }

            /**
             * Marks the video as finished, records completion, and asks for the point grant. The
             * grant's listener decides whether the status reaches POINT_GIVEN.
             */
            override fun onFinishedPlaying()
            {
                adVideoModel.setPlaying(false)
                userBasedAdService.recordAdAction(
                    adUuid ?: "",
                    "videoCompleted"
                )
                lifecycleScope.launch {
                    userBasedAdService.callGetPointApi(
                        slideAdModel,
                        VideoRewardResponseListener(this@VideoRewardAdActivity, 1)
                    )
                }
                screenStatus = VideoRewardScreenStatus.FINISHED_PLAYING_WAITING_POINT_RESULT
            }

            /**
             * Swaps the loading view for the loaded view and wires both play controls to the same
             * listener class.
             */
            override fun onPrepareSuccess(): Unit
            {
                animatedDrawable?.stop()
                binding.videoLoading.visibility = View.GONE
                binding.videoLoaded.visibility = View.VISIBLE
                binding.videoPlay.setOnClickListener(VideoRewardClickListener(this@VideoRewardAdActivity, 1))
                binding.playButton.setOnClickListener(VideoRewardClickListener(this@VideoRewardAdActivity, 2))
                userBasedAdService.recordAdAction(
                    adUuid ?: "",
                    "finishedLoading"
                )
            }

            /**
             * Passes through ADFURI_LOAD_OK_START_PLAYING, sends the secret key built from the ad
             * data for verification, and then waits in WAITING_SETUP_API_RESPONSE.
             */
            override fun onStartPlaying(data: SlideRewardedAdData): Unit
            {
                adVideoModel.setPlaying(true)
                screenStatus = VideoRewardScreenStatus.ADFURI_LOAD_OK_START_PLAYING
                val secretKeyPrefix = "${data.adId}:${data.networkName}:${data.networkKey}"
                secretKey = secretKeyPrefix
                userBasedAdService.verifySecretKey(
                    adUuid ?: "",
                    secretKey ?: "",
                    VideoRewardResponseListener(this@VideoRewardAdActivity, 2),
                    VideoRewardResponseListener(this@VideoRewardAdActivity, 2)
                )
                screenStatus = VideoRewardScreenStatus.WAITING_SETUP_API_RESPONSE
                userBasedAdService.recordAdAction(
                    adUuid ?: "",
                    "play"
                )
            }

            /**
             * Whatever errorType arrives, the popup is tracked with the ordinal of
             * PLAYER_ITEM_PLAY_FAILURE.
             */
            override fun onFailedPlaying(errorType: MovieError): Unit
            {
                screenStatus = VideoRewardScreenStatus.ERROR
                showErrorPopup(value = MovieError.PLAYER_ITEM_PLAY_FAILURE.ordinal)
            }
        }
    }

    /**
     * Records the error action, logs the tracking event, and shows a non-cancelable popup whose
     * dismissal finishes the screen. Off the main thread it returns before doing anything.
     */
    fun showErrorPopup(isNoAd: Boolean = false, value: Int? = null)
    {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return
        }

        if (isNoAd) {
            userBasedAdService.recordAdAction(
                adUuid ?: "",
                "adfuriNoAdError"
            )
        } else {
            userBasedAdService.recordAdAction(
                adUuid ?: "",
                "error"
            )
        }

        // Uses the network error text unless that string resource is empty, in which case the
        // default message is shown.
        val message = if (getString(R.string.video_reward_ad_network_error_message).isNotEmpty()) {
            getString(R.string.video_reward_ad_network_error_message)
        } else {
            getString(R.string.video_reward_ad_default_error_message)
        }

        // A non-null value logs a server-error event with the value as its category, e.g. an error
        // ordinal of 2 is sent as "2". Null logs the ad-error key instead.
        if (value != null) {
            val bundle = Bundle()
            val event = ErrorPopUpTrackEventKey.REWARDED_VIDEO_SERVER_ERROR
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, event.key)
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, value.toString())
            logNamedEvent(bundle, event.key)
        } else {
            logActionEvent(ErrorPopUpTrackEventKey.REWARDED_VIDEO_AD_ERROR.key)
        }

        // Back is handled by the key listener and there is no close button, so the OK button is
        // the way out.
        val builder = PopupDialog.Builder(this@VideoRewardAdActivity)
        builder.bannerId = R.drawable.error_popup_video
        builder.cancelable = false
        builder.setPositiveButton(R.string.ok, DialogDismissListener(19))
        builder.setMessage(message)
        builder.showCloseButton = false
        builder.templateType = TemplateType.ERROR
        val errorPopupDialog = builder.build()

        errorPopupDialog.setOnKeyListener(DialogBackKeyListener(4))
        errorPopupDialog.setOnDismissListener(VideoRewardDismissListener(this@VideoRewardAdActivity, 0))

        if (this@VideoRewardAdActivity.isFinishing.not()) {
            errorPopupDialog.show()
        }
    }

    /** The API call modes the debug button cycles through, matched by their button text. */
    enum class DEBUG_API_CALL(val text: String) {
        REAL_API_CALL("real api call"),
        ERROR_RESPONSE("error response"),
        NETWORK_ERROR("network error")
    }

    private fun setupDebugConfig()
    {
    }

    // Cycles the debug button through the API call modes
    private fun onDebugConfigButtonClick(view: View)
    {
        val button = view as Button
        // Text that matches none of the modes counts as REAL_API_CALL, so the next text shown is
        // "error response".
        val oldValueStr = button.text.toString()
        var oldValue: DEBUG_API_CALL = DEBUG_API_CALL.REAL_API_CALL
        DEBUG_API_CALL.values().forEach { ApiCall ->
            if (ApiCall.text == oldValueStr) {
                oldValue = ApiCall
            }
        }
        // The cycle is real, then error response, then network error, then back to real.
        button.text = when (oldValue) {
            DEBUG_API_CALL.REAL_API_CALL -> DEBUG_API_CALL.ERROR_RESPONSE.text
            DEBUG_API_CALL.ERROR_RESPONSE -> DEBUG_API_CALL.NETWORK_ERROR.text
            DEBUG_API_CALL.NETWORK_ERROR -> DEBUG_API_CALL.REAL_API_CALL.text
        }
    }

    /**
     * Records the page view, then replaces the task with the already screen showing its
     * budget-over message.
     */
    fun showBudgetOverPage() {
        userBasedAdService.recordAdAction(
            adUuid ?: "",
            "budgetOverPage"
        )
        val uri = Intent(this, VideoRewardAdAlreadyActivity::class.java)
        uri.putExtra("messageIntentKey", "budgetOver")
        uri.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        this.startActivity(uri)
        finish()
    }

    /** An error popup was closed: the screen closes with it. */
    fun handleDialogDismissed() {
        finish()
    }

    /** The point grant answered code 10: the engagements of today are used up. */
    fun handleErrorCodeTen() = showEngagementsFinishedPage()

    /** The point grant answered code 12: the ad's budget is over. */
    fun handleErrorCodeTwelve() = showBudgetOverPage()

    /**
     * Same route as showBudgetOverPage, but with the engagements-finished message.
     */
    fun showEngagementsFinishedPage() {
        userBasedAdService.recordAdAction(
            adUuid ?: "",
            "engagementsFinishedPage"
        )
        val uri = Intent(this, VideoRewardAdAlreadyActivity::class.java)
        uri.putExtra("messageIntentKey", "engagementsFinished")
        uri.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        this.startActivity(uri)
        finish()
    }

    companion object {
        /**
         * The extra keys that createIntent and getAdfuriPointIntent write and that onCreate reads
         * back.
         */
        val CLIENT_ID_INTENT_KEY = "clientIdIntentKey"

        val AD_UUID_INTENT_KEY =
            "adUuidIntentKey"

        /**
         * Prefix of the no-point analytics event name built in the observer.
         */
        val ADFURI_AD_PREFIX = "adfuriAd_"

        val AD_MODEL_INTENT_KEY = "slideAdModelIntentKey"

        /** The response listeners' entry to the check answer. */
        @JvmStatic
        fun handleAdCheckResponse(activity: VideoRewardAdActivity, response: SlideUserBasedAdCheckResponse) =
            activity.handleAdCheckResponse(response)

        /**
         * Lets the response listeners move the flow, e.g. to POINT_GIVEN before the close event is
         * observed.
         */
        @JvmStatic
        fun setScreenStatus(activity: VideoRewardAdActivity, status: VideoRewardScreenStatus) {
            activity.screenStatus = status
        }

        /**
         * The listeners' entry to the error popup: [value] is the tracked error value (null
         * tracks an ad error); [defaults] is the mask of the arguments left at their defaults.
         */
        @JvmStatic
        fun showError(activity: VideoRewardAdActivity, value: Int?, defaults: Int) =
            activity.showErrorPopup(value = value)

        @JvmStatic
        fun getViewModel(activity: VideoRewardAdActivity): UserViewModel = activity.mUserViewModel

        /**
         * Writes only the client id and ad UUID. The model extra and the "Testing" extra are not
         * set, so slideAdModel stays null and testing stays false.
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
            createIntent(clientId, context, adUuid).putExtra(AD_MODEL_INTENT_KEY, model)
    }
}
