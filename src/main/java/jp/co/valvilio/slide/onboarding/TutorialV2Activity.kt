/*
 * Runs the onboarding tutorial as a horizontal RecyclerView that snaps one page at a time, with a
 * dot indicator and skip, next and login-or-home buttons. onCreate must build the binding, adapter
 * and layout manager first, because the companion click handlers and the scroll listener all read
 * those lateinit fields, mostly through getCurrentPosition. Skip, next and login clicks report a
 * page-specific event to the click tracking service, then either scroll one page forward or start
 * the home entry screen and finish. When scrolling settles, the listener shows the login button
 * only on the last page and the next button elsewhere.
 */
package jp.co.valvilio.slide.onboarding

import android.app.TaskStackBuilder
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.valvilio.sdtd.user.LoginManager
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.databinding.ActivityTutorialV2Binding
import jp.co.valvilio.slide.debug.TrendDemoActivity
import jp.co.valvilio.slide.home.banner.CirclePagerIndicatorDecoration
import jp.co.valvilio.slide.login.LoginActivityV3
import jp.co.valvilio.slide.service.tracking.ClickTrackingService
import jp.co.valvilio.slide.service.tracking.ClickView

/**
 * Tutorial screen.
 *
 * Whether the tutorial was seen is stored in the shared preference 'tutorial_v2_was_seen'
 *
 */
@AndroidEntryPoint
class TutorialV2Activity : Hilt_TutorialV2Activity() {

    @Inject
    lateinit var clickTrackingService: ClickTrackingService

    lateinit var tutorialRecyclerView: RecyclerView

    lateinit var tutorialV2Adapter: TutorialV2Adapter

    lateinit var linearLayoutManager: LinearLayoutManager

    companion object {

        /**
         * Key written by setTutorialV2Seen; apply() updates the in-memory preferences at once and
         * writes to disk in the background.
         */
        val tutorialV2WasSeenKey = "tutorial_v2_was_seen"

        fun setTutorialV2Seen(sharedPrefs: SharedPreferences, value: Boolean) {
            sharedPrefs.edit().putBoolean(tutorialV2WasSeenKey, value).apply()
        }

        /**
         * Skip button onClick
         */
        fun onSkipClick(instance: TutorialV2Activity, view: View) {
            with(instance) {
                // getCurrentPosition is zero-based, so plus(1) gives a page number; any result
                // outside 1..3, including NO_POSITION (-1), which becomes 0, sends no event.
                when (getCurrentPosition().plus(1)) {
                    1 -> clickTrackingService.trackClick(ClickView.tutorial_1_skip_click)
                    2 -> clickTrackingService.trackClick(ClickView.tutorial_2_skip_click)
                    3 -> clickTrackingService.trackClick(ClickView.tutorial_3_skip_click)
                }

                // NEW_TASK with CLEAR_TASK removes the whole existing task, so back from the next
                // screen cannot return to the tutorial or anything beneath it.
                val intent = TrendDemoActivity.createSplashSkipIntent(this).apply {
                    flags = (
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                }
                startActivity(intent)
                finish()
            }
        }

        /**
         * Login button onClick
         */
        fun onLoginClick(instance: TutorialV2Activity, view: View) {
            with(instance) {
                clickTrackingService.trackClick(ClickView.tutorial_3_login_click)

                // Intent(Intent) copies the inner intent, so this is a plain LoginActivityV3
                // intent plus the login_source extra.
                val resultIntent = Intent(Intent(this, LoginActivityV3::class.java)).apply {
                    putExtra("login_source", "startup")
                }
                val nextIntent = TrendDemoActivity.createSplashSkipIntent(this)

                // Puts the home entry screen underneath the login screen in a new task, so
                // pressing back on login lands on the entry screen rather than on the tutorial.
                val taskStackBuilder = TaskStackBuilder.create(this)
                taskStackBuilder.addNextIntent(nextIntent)
                taskStackBuilder.addNextIntent(resultIntent)
                taskStackBuilder.startActivities()

                finish()
            }
        }

        /**
         * Next button onClick
         */
        fun onNextClick(instance: TutorialV2Activity, view: View) {
            with(instance) {
                val currentPosition = getCurrentPosition()
                // Only pages 1 and 2 are tracked, because the scroll listener hides the next
                // button on the last page.
                when (currentPosition.plus(1)) {
                    1 -> clickTrackingService.trackClick(ClickView.tutorial_1_next_click)
                    2 -> clickTrackingService.trackClick(ClickView.tutorial_2_next_click)
                }

                val itemCount = tutorialV2Adapter.itemCount
                if (itemCount != 0) {
                    // Same lookup as getCurrentPosition: prefer the fully visible page and,
                    // mid-scroll, fall back to the first partly visible one.
                    var previousPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    if (previousPosition == RecyclerView.NO_POSITION) {
                        previousPosition = linearLayoutManager.findFirstVisibleItemPosition()
                    }
                    // Clamps the target to the last index. For example, with 3 items at position
                    // 2, position 3 >= 3 keeps the target at 2, while at position 0 the target
                    // becomes 1. If both lookups return NO_POSITION (-1), the target is 0.
                    var nextPosition = itemCount - 1
                    val position = previousPosition + 1
                    if (position >= itemCount) {
                        nextPosition = itemCount - 1
                    } else {
                        nextPosition = position
                    }

                    // Click listeners already run on the main thread, so runOnUiThread executes
                    // this immediately rather than posting it.
                    runOnUiThread {
                        tutorialRecyclerView.smoothScrollToPosition(nextPosition)
                    }
                }
            }
        }

        /**
         * Go to home page button onClick
         * this only ever occurs when pressed on the last page of the tutorial (page 3)
         */
        fun openHomeOnClick(instance: TutorialV2Activity, view: View) {
            with(instance) {
                // Same task-clearing launch as skip, but no click event is tracked.
                val intent = TrendDemoActivity.createSplashSkipIntent(this).apply {
                    flags = (
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                }
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Returns the index of the first fully visible page. During a drag no page may be fully
     * visible, so the first partly visible one is used instead; the result is NO_POSITION (-1)
     * when nothing is laid out.
     */
    private fun getCurrentPosition(): Int {
        var position = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        if (position == RecyclerView.NO_POSITION) {
            position = linearLayoutManager.findFirstVisibleItemPosition()
        }
        return position
    }

    private fun setButtonListeners() {
        // Compared with true, so both false and null select the login handler. Only true relabels
        // the button and routes it to the home screen; this is decided once, when the activity is
        // created.
        val isLoggedIn = LoginManager.getInstance().a()
        if (isLoggedIn == true) {
            binding.atv2ButtonLogin.setOnClickListener {
                openHomeOnClick(this, it)
            }
            binding.atv2ButtonLogin.text = this.getString(R.string.tutorial_v2_go_home_button_text)
        } else {
            binding.atv2ButtonLogin.setOnClickListener {
                onLoginClick(this, it)
            }
        }
        binding.atv2ButtonNext.setOnClickListener {
            onNextClick(this, it)
        }
        binding.atv2ButtonSkip.setOnClickListener {
            onSkipClick(this, it)
        }
    }

    private lateinit var binding: ActivityTutorialV2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTutorialV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this)

        // set recyclerview adapter and linearlayoutmanager
        tutorialRecyclerView = binding.atv2RecyclerView
        // The adapter and layout manager must be assigned here, before the listeners below are
        // set, because every handler reads these lateinit fields.
        tutorialV2Adapter = TutorialV2Adapter(this)
        tutorialRecyclerView.adapter = tutorialV2Adapter
        linearLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        tutorialRecyclerView.layoutManager = linearLayoutManager
        // PagerSnapHelper settles each drag or fling on a single page, so one page at a time
        // counts as the current position.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(tutorialRecyclerView)

        // screen density used to scale the indicator sizes
        // scale 1.0 = 160dpi, 2.0 = 320dpi, etc
        val scale = CirclePagerIndicatorDecoration.DENSITY

        // for getting number integer values from the resources folder
        val indicatorItemPadding = (resources.getInteger(R.integer.tutorial_v2_indicators_item_padding) * scale)
        // Resource values are scaled by density; the height is truncated to whole pixels while the
        // padding stays a float. For example, 8 at scale 2.0 gives 16.
        val indicatorHeight = (resources.getInteger(R.integer.tutorial_v2_indicators_height) * scale).toInt()
        tutorialRecyclerView.addItemDecoration(
            CirclePagerIndicatorDecoration(
                R.color.tutorial_v2_dark_green,
                R.color.tutorial_v2_dark_green,
                true,
                indicatorItemPadding,
                indicatorHeight
            )
        )
        // set button listeners
        setButtonListeners()
        setRecyclerViewCallback()
    }

    /**
     * Change visibility of button accordingly
     */
    private fun setRecyclerViewCallback() {
        // on scroll listener that decides which button (login or next) to display
        tutorialRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The buttons change only once scrolling goes idle, so the previous button stays
            // during a scroll. With 3 items, settling on index 2 shows login and hides next, while
            // index 0 or 1 does the reverse.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val itemCount = tutorialV2Adapter.itemCount
                    if (itemCount > 0) {
                        val visibleItem = getCurrentPosition()
                        if (visibleItem == itemCount - 1) {
                            with(binding) {
                                atv2ButtonLogin.apply {
                                    visibility = View.VISIBLE
                                    // Clickability is switched along with visibility, and
                                    // INVISIBLE keeps the hidden button's layout space, so the
                                    // other button does not shift.
                                    isClickable = true
                                }
                                atv2ButtonNext.apply {
                                    visibility = View.INVISIBLE
                                    isClickable = false
                                }
                            }
                        } else {
                            with(binding) {
                                atv2ButtonNext.apply {
                                    visibility = View.VISIBLE
                                    isClickable = true
                                }
                                atv2ButtonLogin.apply {
                                    visibility = View.INVISIBLE
                                    isClickable = false
                                }
                            }
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }
}
