package jp.co.valvilio.slide.feature.lockscreen

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.valvilio.slide.MainActivity
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.async.ErrorListener
import jp.co.valvilio.slide.common.async.ResponseListener
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.tracking.behavior.TrackingScreen
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.databinding.ActivityLockScreenRefactorBinding
import jp.co.valvilio.slide.debug.LockScreenAppListAdapter
import jp.co.valvilio.slide.service.ad.runa.RunaWebView
import kotlin.jvm.internal.Ref
import unnamed.AdClickListener
import unnamed.DeferredAppAction
import unnamed.LockScreenClickListener
import unnamed.LockScreenClickListener2
import unnamed.SwitchClickListener
import unnamed.UtilityAdapter

/**
 * Lock screen activity that keeps two quick launch slots in sync with the app list, prefs and
 * MotionLayout constraints.
 */
class LockScreenKotlinActivity : Hilt_LockScreenKotlinActivity(), ResponseListener, ErrorListener {
    private var isAnimating = false
    private var editNextState = false
    private lateinit var binding: ActivityLockScreenRefactorBinding
    private val isRefreshing = AtomicBoolean()
    private lateinit var mAdapter: LockScreenAppListAdapter
    private val mAppList = ArrayList<AppInfo>()
    // Quick launch
    private lateinit var quickLaunchAppStartConstraints: Array<ConstraintSet.Constraint>
    private lateinit var quickLaunchAppUnlockConstraints: Array<ConstraintSet.Constraint>
    private lateinit var quickLaunchAppOpenAdConstraints: Array<ConstraintSet.Constraint>
    private lateinit var quickLaunchAppPrepareConstraints: Array<ConstraintSet.Constraint>
    private var quickLaunchSize = 0
    /**
     * Each entry is null for an empty slot. Otherwise first is the app's former position in
     * mAppList and second is the app.
     */
    private lateinit var quickLaunchAppInfo: Array<Pair<Int, AppInfo>?>
    private val analyticsBundle = Bundle()
    private lateinit var quickLaunchAppViews: Array<ImageView>
    private var openedView: ImageView? = null
    private var openedIdx: Int? = null
    private var appPref: AppPref? = null
    private lateinit var activityRef: LockScreenKotlinActivity
    private lateinit var quickLaunchSlotKeys: Array<String>
    private lateinit var quickLaunchAppIconKeys: Array<String>

    private var runaWebView: RunaWebView? = null

    // MARK: - showQuickLaunchApp
    private fun showQuickLaunchApp(
        appView: ImageView,
        label: String,
        iconResId: Int,
    ) {
        appView.visibility = View.VISIBLE
        appView.setImageResource(iconResId)
        appView.tag = label
        binding.motionLayout.registerClickListener(appView, LockScreenClickListener2(this, appView, 1))
    }

    // MARK: - animateOpenApp
    private fun animateOpenApp(appView: ImageView) {
        // The open_app constraints are edited before the transition is set, so the animation ends
        // with the icon raised by 100 and scaled 1.5 times.
        val constraint = binding.motionLayout.m(R.id.open_app)
        constraint.setTranslationY(appView.id, -100f)
        constraint.setScaleX(appView.id, 1.5f)
        constraint.setScaleY(appView.id, 1.5f)
        binding.motionLayout.setTransition(R.id.start, R.id.open_app)
        binding.motionLayout.x()
    }

    private fun removeQuickLaunchApp(removeIndex: Int) {
        mPrefs.setIndicateTap(false)
        binding.tapIndicator.alpha = 0f

        // In this state a tap launches the slot's app and returns early, leaving the slots, prefs
        // and size unchanged.
        if (editNextState) {
            onAppClicked(quickLaunchPrefs[removeIndex].first)
            // 起動するアニメーション
            animateOpenApp(quickLaunchAppViews[removeIndex])
            return
        }

        // Decremented even when the slot holds no app info.
        this.quickLaunchSize = quickLaunchSize - 1
        if (openedIdx != null) {
            openedView = quickLaunchAppViews[removeIndex]
            openedIdx = removeIndex
        }

        // アプリ一覧に戻す
        if (quickLaunchAppInfo[removeIndex] != null) {
            var index = quickLaunchAppInfo[removeIndex]!!.first
            // If the other slot's app came from an earlier list position, that app is still out of
            // the list, so this position is one lower. Slot 0 from 5 and slot 1 from 2 gives an
            // insert at 4.
            if (removeIndex == 0 && quickLaunchAppInfo[1] != null && quickLaunchAppInfo[1]!!.first < quickLaunchAppInfo[removeIndex]!!.first) {
                index--
            }
            if (removeIndex == 1 && quickLaunchAppInfo[0] != null && quickLaunchAppInfo[0]!!.first < quickLaunchAppInfo[removeIndex]!!.first) {
                index--
            }
            // ArrayList.add throws when the index is past the end, so a stale position is clamped
            // to append instead.
            if (index > mAppList.size) {
                index = mAppList.size
            }
            mAppList.add(index, quickLaunchAppInfo[removeIndex]!!.second) // Int型が入ると違うメソッドが呼ばれる
            mAdapter.notifyDataSetChanged()
            trackEvent(
                UtilityAdapter.concatStrings(
                    "REMOVE_USER_APP_",
                    quickLaunchAppInfo[removeIndex]!!.second.`package`,
                ),
                "remove_" + quickLaunchAppInfo[removeIndex]!!.second.`package`,
                "REMOVE_USER_APP",
            )
            // Cleared only after tracking, because the event names read this pair's package.
            quickLaunchAppInfo[removeIndex] = null
        }

        // リスナーから参照されるスロット番号
        val i = Ref.IntRef()
        i.element = removeIndex

        // 1つ先にアプリがある場合クイックランチを移動する(2→1)
        if (removeIndex == 0 && quickLaunchHasApp[1]) {
            // 入れ替える、新しいprefを作る
            mPrefs.setQuickLaunchPackage(quickLaunchSlotKeys[0], mPrefs.resolveSlot(quickLaunchSlotKeys[1], null))
            mPrefs.setQuickLaunchIcon(quickLaunchAppIconKeys[0], mPrefs.prefs.getString(quickLaunchAppIconKeys[1], null))
            // 画面の更新
            quickLaunchAppViews[i.element].setImageDrawable(quickLaunchAppViews[1].drawable)
            // クリックリスナーを再設定
            binding.motionLayout.registerClickListener(
                quickLaunchAppViews[i.element],
                LockScreenClickListener(this, 1),
            )

            // After slot 1's app has moved into slot 0, the rest of this method clears slot 1
            // instead of the slot that was tapped.
            i.element = 1

            // クイックランチ情報を再設定
            quickLaunchAppInfo[i.element - 1] = quickLaunchAppInfo[i.element]
            quickLaunchAppInfo[i.element] = null
        }

        // 画面の更新
        quickLaunchAppViews[i.element].setImageResource(R.drawable.ic_img_add_app)

        // クリックリスナーを再設定
        binding.motionLayout.registerClickListener(quickLaunchAppViews[i.element], AdClickListener(6))

        // アプリがない事を記録
        quickLaunchHasApp[i.element] = false

        // クイックランチ用の表示を変更
        quickLaunchAppStartConstraints[i.element].c.b = ConstraintSet.GONE
        quickLaunchAppUnlockConstraints[i.element].c.b = ConstraintSet.GONE
        quickLaunchAppOpenAdConstraints[i.element].c.b = ConstraintSet.GONE
        quickLaunchAppPrepareConstraints[i.element].c.b = ConstraintSet.GONE

        // クイックランチからアプリを削除
        mPrefs.setQuickLaunchPackage(quickLaunchSlotKeys[i.element], null)
        mPrefs.setQuickLaunchIcon(quickLaunchAppIconKeys[i.element], null)
        // The listener gets the shared IntRef, so it sees the final slot number (1 after a shift),
        // not removeIndex.
        binding.motionLayout.registerClickListener(
            quickLaunchAppViews[i.element],
            SwitchClickListener(2, this, i),
        )

        updateQuickLaunchSizes()
    }

    // MARK: - closeApp
    fun closeApp(key: String) {
        appPref!!.setCloseApp(true)
        mPrefs.setIndicateSwipeUp(false)

        logNamedEvent(analyticsBundle, key)

        // トラッキング画面の更新
        lockScreenViewModel.tracker.setCurrentTrackingScreen(TrackingScreen.Unknown)

        // 閉じる時間を記録
        mPrefs.setCloseTime(System.currentTimeMillis())

        // From API 34 the close tasks run here and the task is finished in place. The reward step
        // is skipped in API mode.
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            val chargeFinishCallback = DeferredAppAction(this, 8)
            val applyRewardCallback = DeferredAppAction(this, 9)
            chargeFinishCallback()
            if (!UserPref(this).isApiMode) {
                applyRewardCallback()
            }

            finishAffinity()
        } else {
            startActivity(createCloseAppIntent())
            finish()
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task. NO_HISTORY keeps it off the
     * back stack.
     */
    private fun createCloseAppIntent(): Intent =
        MainActivity.closeAppIntent(this).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }

    /**
     * The view is detached from its parent before release. When resetState is true, both flags are
     * cleared so a new refresh or animation can start.
     */
    private fun releaseWebView(resetState: Boolean) {
        runaWebView?.parent?.let { (it as? ViewGroup)?.removeAllViews() }
        runaWebView?.release()
        runaWebView = null
        if (resetState) {
            isAnimating = false
            isRefreshing.set(false)
        }
    }

    companion object {
        private fun updateImageScaleType(activity: LockScreenKotlinActivity) {
            // Below Android P the image is stretched to fill. From P on it keeps its aspect ratio.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                activity.binding.lockScreenImage.scaleType = ImageView.ScaleType.FIT_XY
            } else {
                activity.binding.lockScreenImage.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }
    }
}
