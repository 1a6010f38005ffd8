/*
 * Packs 24 unrelated one-argument callbacks into a single Function1 and picks the body by the mode
 * given at construction. Each branch casts target to the receiver type it expects and value to its
 * argument type. A mismatched pair therefore fails with ClassCastException only when invoke runs,
 * not when the object is built. Some branches act on the target and return Unit. Others return
 * something built from target and value, such as a styled progress bar or the result of a
 * forwarded static helper. Nothing is kept between calls beyond the two constructor fields.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.inmobi.media.Df
import com.inmobi.media.I2
import com.inmobi.media.Ne
import com.inmobi.media.V5
import com.inmobi.media.W
import com.inmobi.media.Z
import com.ironsource.C8
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ToastCompat
import jp.co.valvilio.slide.common.ViewUtils
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.remoteconfig.model.config.LocalAdWebViewData
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey
import jp.co.valvilio.slide.common.ui.PopupDialog
import jp.co.valvilio.slide.common.ui.RDialog
import jp.co.valvilio.slide.common.ui.TemplateType
import jp.co.valvilio.slide.common.user.data.UserLiveMonitorImpl
import jp.co.valvilio.slide.common.user.data.UserRepositoryImpl
import jp.co.valvilio.slide.common.user.model.SlideLuckyCoinStatusResponseModel
import jp.co.valvilio.slide.database.entity.SlideUserAccountStatusDataEntity
import jp.co.valvilio.slide.database.entity.UserEntity
import jp.co.valvilio.slide.feature.home.videoreward.VideoRewardAdActivity
import jp.co.valvilio.slide.feature.home.videoreward.VideoRewardAdGotPointActivity
import jp.co.valvilio.slide.feature.onboarding.login.UserStatusToSpsUserState
import jp.co.valvilio.slide.feature.search.domain.model.SearchContent
import jp.co.valvilio.slide.feature.setting.theme.presentation.ThemeSettingActivity
import jp.co.valvilio.slide.feature.setting.theme.ui.ThemeCardData
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.TripleSerializer
import org.json.JSONObject
import kotlin.reflect.KTypeProjection
import kotlin.jvm.internal.TypeReference

/**
 * target is the object each branch casts and acts on. mode picks the branch; both are vals, so one
 * instance always runs the same branch.
 */
class SwitchingFunction12(
    val target: Any?,
    val mode: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // The else arm makes the when cover every Int, so a negative or unexpected mode still
        // selects a branch: the IntArray one at the end.
        return when (mode) {
            0 -> {
                // Mode 0 stores the chosen theme in the view model first, then shows a custom
                // toast confirming the change.
                val themeSettingActivity = target as ThemeSettingActivity
                val dto = value as ThemeCardData
                val selectedTheme: ThemeType = dto.themeType
                themeSettingActivity.obtainViewModel().setUserSelectedTheme(selectedTheme)
                // A toast still held from an earlier selection is cancelled, so repeated
                // selections do not stack several confirmations.
                val currentToast = themeSettingActivity.toast
                currentToast?.cancel()
                // The pixel value returned here becomes the toast's vertical offset from the top
                // in setGravity below.
                val yOffset = ViewUtils.dpToPx(themeSettingActivity, 56f)
                val inflater = themeSettingActivity.getLayoutInflater()
                // The content view is passed only as the parent for resolving the inflated root's
                // layout params. attachToRoot is false, so nothing is added to the window.
                val parent = themeSettingActivity.getWindow().getDecorView()
                    .findViewById<ViewGroup>(android.R.id.content)
                val view: View = inflater.inflate(
                    R.layout.big_icon_toast,
                    parent as ViewGroup?,
                    false
                )
                val imageView: ImageView = view.findViewById(R.id.panda_icon)
                val textView: TextView = view.findViewById(com.amoad.R.id.text)
                // The same text goes to the custom TextView and to makeToast. The custom view
                // later replaces the toast's own view, so the visible text comes from this
                // TextView.
                textView.setText("きせかえ変更しました")
                val newToast =
                    ToastCompat.makeToast(themeSettingActivity, Toast.LENGTH_SHORT, "きせかえ変更しました")
                // The new toast is stored on the activity before it is configured, so the next
                // selection can cancel it. makeToast can return null, hence the safe calls that
                // follow.
                themeSettingActivity.toast = newToast
                // Top plus horizontal-centre gravity with yOffset places the toast near the top
                // edge instead of the default position.
                newToast?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP, 0, yOffset)
                val popImage: Int? = dto.popupImageId
                // A card without popupImageId hides the icon with INVISIBLE rather than GONE, so
                // the icon keeps its space and the text does not shift.
                if (popImage != null) {
                    val image: Int = popImage.toInt()
                    imageView.setImageDrawable(
                        themeSettingActivity.getResources().getDrawable(image, null)
                    )
                } else {
                    imageView.setVisibility(View.INVISIBLE)
                }
                val textBackground = dto.popupTextBackground
                // popupTextBackground is a colour resource id. It is resolved with no theme and
                // tints the text view's background drawable.
                val popTextColor = themeSettingActivity.getResources().getColor(
                    textBackground,
                    null
                )
                textView.getBackground().setTint(popTextColor)
                // The toast field is read again rather than reusing newToast, so setView and show
                // act on whatever the activity holds at this point.
                val toast2 = themeSettingActivity.toast
                toast2?.setView(view)
                val toast3 = themeSettingActivity.toast
                if (toast3 != null) {
                    // If makeToast returned null, nothing is shown, but the theme was already
                    // saved above.
                    ToastCompat.showForDuration(toast3)
                }
                Unit
            }

            1 -> {
                // Mode 1 fills a class descriptor with three elements named first, second and
                // third, each taking the descriptor of the matching serializer field. The call
                // order fixes element indices 0, 1 and 2.
                val typeParametersSerializer = target as TripleSerializer<*, *, *>
                val builder = value as ClassSerialDescriptorBuilder
                ClassSerialDescriptorBuilder.a(
                    builder,
                    "first",
                    typeParametersSerializer.a.descriptor
                )
                ClassSerialDescriptorBuilder.a(
                    builder,
                    "second",
                    typeParametersSerializer.b.descriptor
                )
                ClassSerialDescriptorBuilder.a(
                    builder,
                    "third",
                    typeParametersSerializer.c.descriptor
                )
                Unit
            }

            2 -> {
                // Mode 2 forwards the type reference and projection to a static helper and returns
                // its result unchanged.
                val typeReference = target as TypeReference
                val projection = value as KTypeProjection
                TypeReference.a(typeReference, projection)
            }

            3 -> {
                // Mode 3 updates userState only when a status entity arrives with a non-null
                // accountStatus. A null entity, or a missing accountStatus, leaves the previous
                // userState as it was.
                val userLiveMonitorImpl = target as UserLiveMonitorImpl
                val isSlideUserAccountStatusDataEntity: SlideUserAccountStatusDataEntity? =
                    value as SlideUserAccountStatusDataEntity?
                if (isSlideUserAccountStatusDataEntity != null && isSlideUserAccountStatusDataEntity.accountStatus != null) {
                    val slideUserAccountStatusDataEntity = isSlideUserAccountStatusDataEntity
                    // userStatus and accountStatus are resolved together into one mapping, and its
                    // spsUserState becomes the monitor's state.
                    userLiveMonitorImpl.userState =
                        UserStatusToSpsUserState.Companion.resolve(
                            slideUserAccountStatusDataEntity.userStatus,
                            slideUserAccountStatusDataEntity.accountStatus!!
                        ).spsUserState
                }
                Unit
            }

            4 -> {
                // Mode 4 rebuilds the lucky coin status from each non-null user entity and assigns
                // it to the repository's live data. A null entity assigns nothing, so observers
                // keep the last value.
                val userRepositoryImpl = target as UserRepositoryImpl
                val isUserEntity: UserEntity? = value as UserEntity?
                if (isUserEntity != null) {
                    val userEntity = isUserEntity
                    userRepositoryImpl.luckyCoinStatusLiveData.value =
                        SlideLuckyCoinStatusResponseModel.of(
                            userEntity.slideLuckyCoinStatusResponseEntity
                        )
                } else {
                    val companion = UserRepositoryImpl.Companion
                }
                Unit
            }

            5 -> {
                // Mode 5 hands the receiver and JSON object to a static helper and returns
                // whatever it returns.
                val receiver = target as V5
                val jsonData = value as JSONObject
                V5.a(receiver, jsonData)
            }

            6 -> {
                // Mode 6 seeks the player to a position in milliseconds. toLong truncates toward
                // zero, so a value of 1234.9f seeks to 1234 ms.
                val simpleExoPlayer = target as ExoPlayer
                val newPosition: Float = value as Float
                simpleExoPlayer.seekTo(newPosition.toLong())
            }

            7 -> {
                // Mode 7 ignores value and returns the target view itself.
                val playerView = target as PlayerView
                playerView
            }

            8 -> {
                // Mode 8 never reads value. The outcome depends only on screenStatus, compared by
                // identity against enum constants: point given, error, or anything else.
                val videoRewardAdActivity = target as VideoRewardAdActivity
                if (videoRewardAdActivity.screenStatus === VideoRewardAdActivity.VideoRewardScreenStatus.POINT_GIVEN) {
                    // The review helper receives the point count before the activity leaves the
                    // screen.
                    videoRewardAdActivity.inAppReviewHelper.onPointGiven(
                        videoRewardAdActivity.pointCount
                    )
                    val pointGainedIntent: Intent = VideoRewardAdGotPointActivity.getIntentWithPointCount(
                        videoRewardAdActivity,
                        videoRewardAdActivity.pointCount
                    )
                    // NEW_TASK combined with CLEAR_TASK starts the point screen as the root of a
                    // fresh task and clears what was in the old one, so going back does not return
                    // to the ad.
                    pointGainedIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    videoRewardAdActivity.startActivity(pointGainedIntent)
                    videoRewardAdActivity.finish()
                } else {
                    if (videoRewardAdActivity.screenStatus === VideoRewardAdActivity.VideoRewardScreenStatus.ERROR) {
                        // The ERROR status goes straight to showError and skips the tracking and
                        // dialogs below.
                        VideoRewardAdActivity.showError(videoRewardAdActivity, null, 6)
                    } else {
                        // Any other status means no point was given. The tracking key uses the
                        // network name, or NULL when there is none: a network named X yields
                        // noPoint_X.
                        val rewardedAdData = videoRewardAdActivity.rewardedAdData
                        val networkName = if (rewardedAdData != null) rewardedAdData.networkName else null
                        val firebaseParam = "noPoint_" + if (networkName != null) networkName else "NULL"
                        var firebaseTrackingKey: String? = null
                        // Tracking runs inside a try, so an exception while building the key or
                        // sending the event does not stop the error tracking and dialog that
                        // follow.
                        try {
                            firebaseTrackingKey =
                                VideoRewardAdActivity.Companion.getVideoRewardFirebaseTrackingKey(firebaseParam)
                            videoRewardAdActivity.trackEvent(
                                VideoRewardAdActivity.Companion.getVideoRewardTrackingBundle(
                                    if (rewardedAdData != null) rewardedAdData.networkKey else null
                                ),
                                firebaseTrackingKey
                            )
                        } catch (e: java.lang.Exception) {
                        }
                        videoRewardAdActivity.trackErrorPopUp(ErrorPopUpTrackEventKey.REWARDED_VIDEO_POINT_ERROR.key)
                        // When this code runs off the main thread, prepareLooper is called before
                        // any dialog is built.
                        if (Looper.myLooper() != Looper.getMainLooper()) {
                            videoRewardAdActivity.prepareLooper()
                        }
                        // A remote config flag chooses between an image PopupDialog with the error
                        // template and a plain RDialog. Either one is shown only while the
                        // activity is not finishing.
                        if (videoRewardAdActivity.appConfigHolder.remoteConfig
                                .rewardedVideoPointErrorPopupInquiryEnabled
                        ) {
                            val builder = PopupDialog.Builder(videoRewardAdActivity)
                            builder.imageResId = R.drawable.error_popup_video_or_network
                            builder.setPositiveButton(
                                R.string.video_reward_ad_close_popup_ok_button,
                                DialogEditAction(19)
                            )
                            builder.setMessage(R.string.video_reward_ad_error_close_popup_message)
                            // With cancelable off, back presses and outside taps do not dismiss
                            // this popup, so the button is the way to close it.
                            builder.isCancelable = false
                            builder.templateType = TemplateType.ERROR
                            val popupDialog = builder.build()
                            // The dismiss listener receives the activity. Whatever should happen
                            // after the popup closes runs from there.
                            popupDialog.setOnDismissListener(VideoRewardDismissListener(videoRewardAdActivity, 0))
                            if (!videoRewardAdActivity.isFinishing) {
                                popupDialog.show()
                            }
                        } else {
                            val msg = videoRewardAdActivity.getString(
                                R.string.video_reward_ad_close_popup_message
                            )
                            val rDialogBuilder = RDialog.Builder(videoRewardAdActivity)
                            val okAction = DialogEditAction(
                                    21
                            )
                            rDialogBuilder.setPositiveButton(
                                R.string.video_reward_ad_close_popup_ok_button,
                                 okAction
                            )
                            rDialogBuilder.setMessage(msg)
                            rDialogBuilder.create()
                            // Unlike the popup path, this dialog also gets a key listener, built
                            // with mode 4, alongside its dismiss listener, built with mode 2.
                            val dialogKeyListener: DialogInterface.OnKeyListener = DialogBackKeyListener(4)
                            // The dialog is read from the builder only after create has run above.
                            val rDialog = rDialogBuilder.dialog
                            rDialog.setOnKeyListener(dialogKeyListener)
                            val dialogDismissListener: DialogInterface.OnDismissListener = VideoRewardDismissListener(
                                videoRewardAdActivity, 2
                            )
                            rDialog.setOnDismissListener(dialogDismissListener)
                            if (!videoRewardAdActivity.isFinishing) {
                                rDialog.show()
                            }
                        }
                    }
                }
                Unit
            }

            9 -> {
                // Mode 9 copies the ad id and server tracking from a web search result onto the ad
                // model builder. It also attaches web view data that always opens in another
                // activity.
                val searchContent = target as SearchContent.Web
                val builder = value as SlideAdModel.Builder
                builder.genericId = searchContent.adId
                builder.genericServerTracking = searchContent.genericServerTracking
                // Tracking is delayed only when webviewClickAction is greater than 1. Actions 0
                // and 1 track at once, while 2 delays.
                builder.localAdWebViewData = (
                    LocalAdWebViewData(
                        isOpenAnotherActivity = true,
                        shouldDelayTracking = searchContent.webviewClickAction > 1,
                        appendObservationUrl = "https://events.example/inview?"
                    )

                )
                Unit
            }

            10 -> {
                // Mode 10 uses value as the context and builds and returns an indeterminate
                // progress bar styled for the given theme.
                val themeType = target as ThemeType
                val context = value as  Context
                // Unit 1 is COMPLEX_UNIT_DIP, so both sizes are 4 dp. On a display with density
                // 2.0, each becomes 8 px after truncation.
                val subBarWidth = TypedValue.applyDimension(
                    1,
                    4f,
                    context.getResources().getDisplayMetrics()
                ).toInt()
                val subBarHeight = TypedValue.applyDimension(
                    1,
                    4f,
                    context.getResources().getDisplayMetrics()
                ).toInt()
                val smoothProgressBar = SmoothProgressBar(context)
                val resources = smoothProgressBar.getResources()
                // DARK gets the dark pink bar on a dark background. Every other theme gets the red
                // bar on white.
                val color = (if (themeType === ThemeType.DARK) R.color.dark_theme_pink else R.color.rakuten_red)
                smoothProgressBar.setSmoothProgressDrawableColor(
                    resources.getColor(color, null)
                )
                val backgroundcolor: Int = smoothProgressBar.getResources().getColor(
                    if (themeType === ThemeType.DARK) R.color.dark_background_dark_bg else R.color.white,
                    null
                )
                smoothProgressBar.setBackgroundColor(backgroundcolor)
                smoothProgressBar.setInterpolator(AccelerateDecelerateInterpolator())
                // The 4 dp height serves as both the stroke width and the view height, so the
                // stroke fills the bar. The 4 dp width sets the separator length.
                smoothProgressBar.setSmoothProgressDrawableStrokeWidth(subBarHeight.toFloat())
                smoothProgressBar.setSmoothProgressDrawableSpeed(0.3f)
                smoothProgressBar.setSmoothProgressDrawableSeparatorLength(subBarWidth)
                smoothProgressBar.setSmoothProgressDrawableSectionsCount(1)
                smoothProgressBar.setIndeterminate(true)
                // -1 is MATCH_PARENT, so the bar spans its parent's width at the stroke height.
                smoothProgressBar.setLayoutParams(
                    ViewGroup.LayoutParams(
                        -1,
                        subBarHeight
                    )
                )
                smoothProgressBar
            }

            11 -> {
                // Modes 11 through 22 do no work of their own. Each casts target and value to the
                // types a static helper takes, calls it, and returns its result.
                val receiver = target as Z
                val argument = value as W
                Z.a(receiver, argument)
            }

            12 -> {
                val receiver = target as com.inmobi.media.a2
                val argument = value as com.inmobi.media.a6
                com.inmobi.media.a2.a(receiver, argument)
            }

            13 -> {
                val receiver = target as com.inmobi.media.te
                val shortValue = value as Short
                com.inmobi.media.ce.a(receiver, shortValue)
            }

            14 -> {
                val receiver = target as com.inmobi.media.ci
                val enabled = value as Boolean
                com.inmobi.media.ci.a(receiver, enabled)
            }

            15 -> {
                val receiver = target as com.inmobi.media.ff
                val throwable = value as Throwable
                com.inmobi.media.ff.a(receiver, throwable)
            }

            16 -> {
                val receiver = target as com.inmobi.media.fk
                val argument = value as I2
                com.inmobi.media.fk.a(receiver, argument)
            }

            17 -> {
                val receiver = target as com.inmobi.media.ib
                val argument = value as W
                com.inmobi.media.hb.a(receiver, argument)
            }

            18 -> {
                val receiver = target as com.inmobi.media.ja
                val argument = value as com.inmobi.media.a6
                com.inmobi.media.ja.a(receiver, argument)
            }

            19 -> {
                val receiver = target as com.inmobi.media.r5
                val throwable = value as Throwable
                com.inmobi.media.r5.a(receiver, throwable)
            }

            20 -> {
                val receiver = target as Df
                val argument = value as com.inmobi.media.ci
                com.inmobi.media.r7.a(receiver, argument)
            }

            21 -> {
                val receiver = target as com.ironsource.sdk.controller.v
                val c8 = value as C8
                com.ironsource.sdk.controller.v.c(receiver, c8)
            }

            22 -> {
                val receiver = target as com.inmobi.media.va
                val argument = value as Ne
                com.inmobi.media.va.a(receiver, argument)
            }

            else -> {
                // Any mode not matched above lands here, including negative ones. Unless target
                // really is an IntArray, the cast throws ClassCastException.
                val ints = target as IntArray
                val argument = value as I2
                com.inmobi.media.xc.a(ints, argument)
            }
        }
    }
}
