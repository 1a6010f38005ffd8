package jp.co.valvilio.slide.feature.lockscreen

import android.animation.Animator
import android.provider.Settings
import android.util.Pair
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.model.LottieCompositionCache
import dagger.hilt.android.AndroidEntryPoint
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.async.ErrorListener
import jp.co.valvilio.slide.common.async.ResponseListener
import jp.co.valvilio.slide.databinding.ActivityLockScreenRefactorBinding
import jp.co.valvilio.slide.debug.LockScreenAppListAdapter

@AndroidEntryPoint
class LockScreenKotlinActivity : Hilt_LockScreenKotlinActivity(), ResponseListener, ErrorListener {

    companion object {
        private const val FADE_DURATION = 300L

        private const val BOUNCE_ROTATION = -450f

        /**
         * These keys are read as booleans, and a missing key counts as true, so each indicator
         * shows until it is turned off.
         */
        private const val KEY_ANIM_SPEED_WAVE = "indicatorSwipeRight"
        private const val KEY_ANIM_SPEED_SWIPE_UP = "indicatorSwipeUP"
        private const val KEY_ANIM_SPEED_TAP = "indicatorTap"
        private const val KEY_ANIM_SPEED_TAP_EDIT_MODE = "indicatorTapEdit"
    }

    private lateinit var binding: ActivityLockScreenRefactorBinding

    private var adLoading = false

    private lateinit var quickLaunchEditAppId: Array<Int?>

    private lateinit var quickLaunchAppInfo: Array<Pair<Int, AppInfo>?>

    private lateinit var mAdapter: LockScreenAppListAdapter

    private var openedView: ImageView? = null

    private var openedIdx: Int? = null

    private var appListItemsRemoved = false

    private var adModels: List<SlideAdModel>? = null

    private var adsEnabled = false

    private lateinit var barcodeDeeplinkPath: String
    private lateinit var mRemoteGuestLink2: String

    private var editNextState: Boolean = false

    // Plays the next indicator once the current one has finished
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            playIndicatorAnimations(animationIterator)
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private val mAppList = ArrayList<AppInfo?>()

    /**
     * MotionLayout reapplies its constraint sets on each transition, so the width goes into all
     * five sets as well as the live layout params. Otherwise, moving to one of these states would
     * bring back the old width. A view that isn't found only gets the constraint set changes.
     */
    private fun setWidthInAllConstraintSet(viewResId: Int, width: Int) {
        val unlockTitle = findViewById<View>(viewResId)

        if (null != unlockTitle) {
            val unlockParams = findViewById<View>(viewResId)?.layoutParams

            unlockParams?.width = width
            unlockTitle.layoutParams = unlockParams
        }

        binding.motionLayout?.getConstraintSet(R.id.start)?.getConstraint(viewResId)?.apply {
            layout?.mWidth = width
        }
        binding.motionLayout?.getConstraintSet(R.id.open_ad)?.getConstraint(viewResId)?.apply {
            layout?.mWidth = width
        }
        binding.motionLayout?.getConstraintSet(R.id.unlock)?.getConstraint(viewResId)?.apply {
            layout?.mWidth = width
        }
        binding.motionLayout?.getConstraintSet(R.id.edit_mode)?.getConstraint(viewResId)?.apply {
            layout?.mWidth = width
        }
        binding.motionLayout?.getConstraintSet(R.id.prepare_ad)?.getConstraint(viewResId)?.apply {
            layout?.mWidth = width
        }
    }

    private fun setupIndicators() {
        val duration = Settings.Global.getFloat(
                contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1.0f
        )

        // A duration scale below 0.5 skips every indicator, including 0 when animations are turned
        // off. A missing setting counts as 1.0.
        if (duration < 0.5f) return

        LottieCompositionCache.getInstance().let { lottieCompositionCache ->
            lottieCompositionCache.cache.evictAll()
        }

        val playList = ArrayList<LottieAnimationView>()

        val indicatorSwipeRight = mPrefs.sharedPreference.getBoolean(KEY_ANIM_SPEED_WAVE, true)

        // Swipe-to-open indicator, not shown while ads are enabled
        if (indicatorSwipeRight && !adsEnabled) {
            playList.add(binding.lottieIndicatorOpen)
            // All indicators share one end listener, so they play one after another in the order
            // they were added to playList.
            binding.lottieIndicatorOpen.lottieDrawable.animator.addListener(animatorListener)
            binding.lottieIndicatorOpen.speed = 0.5f
        }

        // Swipe-up-to-unlock indicator
        val indicatorSwipeUP = mPrefs.sharedPreference.getBoolean(KEY_ANIM_SPEED_SWIPE_UP, true)
        if (indicatorSwipeUP) {
            playList.add(binding.lottieIndicatorUnlock)
            binding.lottieIndicatorUnlock.lottieDrawable.animator.addListener(animatorListener)
            binding.lottieIndicatorUnlock.speed = 0.4f
        }

        // Quick launch tap indicator
        val indicatorTap = mPrefs.sharedPreference.getBoolean(KEY_ANIM_SPEED_TAP, true)
        if (indicatorTap && mPrefs.canEnterEditMode()) {
            playList.add(binding.lottieIndicatorQuickLaunch)
            binding.lottieIndicatorQuickLaunch.lottieDrawable.animator.addListener(animatorListener)
            binding.lottieIndicatorQuickLaunch.speed = 0.5f
        }

        // Edit mode tap indicator
        val indicatorTapEdit = mPrefs.sharedPreference.getBoolean(KEY_ANIM_SPEED_TAP_EDIT_MODE,
                true)
        if (indicatorTapEdit && mPrefs.canEnterEditMode()) {
            playList.add(binding.lottieIndicatorEdit)
            binding.lottieIndicatorEdit.lottieDrawable.animator.addListener(animatorListener)
            binding.lottieIndicatorEdit.speed = 0.5f
        }

        // With no indicator enabled, the iterator is never assigned and nothing plays.
        if (playList.isNotEmpty()) {
            animationIterator = playList.iterator()
            playIndicatorAnimations(animationIterator)
        }
    }

    // Toggles the quick launch edit mode; ignored unless the motion layout is idle
    // at the start, in edit mode or on one of the quick launch edit states
    private fun onQuickLaunchEditClick(view: View) {
        val editing = editNextState
        val motionLayout = binding.motionLayout
        // quickLaunchEditAppId holds MotionLayout state ids, which are compared with currentState
        // here.
        if (motionLayout.currentState != R.id.start
                && motionLayout.currentState != R.id.edit_mode
                && !quickLaunchEditAppId.contains(motionLayout.currentState)) {
            return
        }

        // Any accepted tap clears the edit-mode tap hint flag and hides the hint right away.
        mPrefs.setIndicateTapEdit(false)
        binding.lottieIndicatorEdit.alpha = 0f

        if (!editing) {
            binding.motionLayout.setTransition(R.id.edit_mode, R.id.start)
            binding.lottieEditMode.progress = 0f
            binding.lottieEditMode.speed = 1f
            binding.lottieEditMode.d()
            binding.motionLayout.x()
            binding.editModeHint.visibility = View.GONE
            setQuickLaunchEditing(false)
            openedView?.animate()?.apply {
                rotation(BOUNCE_ROTATION)
                duration = FADE_DURATION
                interpolator = BounceInterpolator()
            }
            openedView = null
            openedIdx = null
            // While adLoading is set, leaving edit mode shows the last received ad models.
            if (adLoading) {
                adModels?.let { displayAds(it) }
            }
        } else {
            // Entering edit mode runs the edit animation backwards from its end.
            binding.motionLayout.setTransition(R.id.start, R.id.edit_mode)
            binding.lottieEditMode.progress = 1f
            binding.lottieEditMode.speed = -1f
            binding.lottieEditMode.d()
            binding.motionLayout.x()
            trackEvent("EDIT_QL", "edit")
            binding.lottieIndicatorOpen.alpha = 0f
            binding.lottieIndicatorUnlock.alpha = 0f
            binding.lottieIndicatorOpen.c()
            binding.lottieIndicatorUnlock.c()

            // The quick launch apps come out of mAppList only once. The flag is set even when the
            // first slot is empty and nothing was removed.
            if (!appListItemsRemoved) {
                // The second slot is only checked when the first slot holds an app.
                if (quickLaunchAppInfo[0] != null) {
                    mAppList.removeAt(quickLaunchAppInfo[0]!!.first)
                    if (quickLaunchAppInfo[1] != null) {
                        var index = quickLaunchAppInfo[1]!!.first
                        if (quickLaunchAppInfo[0] != null) {
                            // the list already shrank by one if the first removed item was before this one
                            val shifted = if (quickLaunchAppInfo[0]!!.first < index) index - 1 else index
                            index = if (quickLaunchAppInfo[1] != null) {
                                if (quickLaunchAppInfo[1]!!.first < index) shifted - 1 else shifted
                            } else {
                                shifted
                            }
                        }
                        mAppList.removeAt(index)
                    }
                    mAdapter.notifyDataSetChanged()
                }
                appListItemsRemoved = true
            }
        }
        // Only accepted clicks flip the state. A click rejected above leaves it unchanged.
        editNextState = !editing
    }
}
