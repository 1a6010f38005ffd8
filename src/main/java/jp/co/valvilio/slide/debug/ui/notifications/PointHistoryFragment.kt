/*
 * Shows a point history screen: the user's point total, a reward row with an unclaimed-points
 * badge, and a list of favorite and history ads that flows from AdViewModel into
 * HorizontalListAdapter. onCreateView inflates the binding and creates the preference objects that
 * onViewCreated reads, so it must run first. onViewCreated builds the adapter, applies the colours
 * for the saved theme, and connects LiveData from both view models to the adapter, the badge and
 * the reward row. Ad taps come back through onAdClick, which checks connectivity and the
 * lock-screen state before opening anything. onDestroyView removes the layout listener and cancels
 * adapter work that has not finished.
 */
package jp.co.valvilio.slide.debug.ui.notifications

import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.badge.BadgeDrawable

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference
import java.text.NumberFormat

import javax.inject.Inject

import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.AppPref
import jp.co.valvilio.slide.common.LockScreenSettingsPref
import jp.co.valvilio.slide.common.UserPref
import jp.co.valvilio.slide.common.ads.Ad
import jp.co.valvilio.slide.common.ads.AdFilterType
import jp.co.valvilio.slide.common.ads.AdStatusService
import jp.co.valvilio.slide.common.ads.HorizontalAdapter
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey
import jp.co.valvilio.slide.common.ui.OfflineDialog
import jp.co.valvilio.slide.common.util.NetworkUtils
import jp.co.valvilio.slide.databinding.FragmentNotificationsBinding
import jp.co.valvilio.slide.debug.HorizontalListAdapter
import jp.co.valvilio.slide.lockscreen.LockScreenPopupsHelper
import jp.co.valvilio.slide.service.content.ContentListService
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import jp.co.valvilio.slide.service.tracking.ClickTrackingService
import jp.co.valvilio.slide.viewmodel.AdViewModel
import jp.co.valvilio.slide.webview.WebViewHelper

@AndroidEntryPoint
class PointHistoryFragment : Hilt_PointHistoryFragment(), HorizontalAdapter.AdClickListener {
    /**
     * Injected fields are ready once the fragment is attached, which is before onCreateView and
     * onViewCreated use them.
     */
    @Inject
    lateinit var mContentListService: ContentListService

    @Inject
    lateinit var mAdStatusService: AdStatusService

    @Inject
    lateinit var clickTrackingService: ClickTrackingService

    @Inject
    lateinit var mAdTrackingService: AdTrackingService

    @Inject
    lateinit var lockScreenPopupsHelper: LockScreenPopupsHelper

    /**
     * Both preference objects are created in onCreateView and read in onViewCreated, so touching
     * them before the view exists throws an uninitialized-property error.
     */
    private lateinit var mUserPref: UserPref
    private lateinit var mAppPref: AppPref

    private lateinit var binding: FragmentNotificationsBinding

    /**
     * Built in onViewCreated. onDestroyView reaches the same adapter through the RecyclerView
     * rather than through this field.
     */
    private lateinit var mAdapter: HorizontalListAdapter

    /**
     * Guard flag that lets only one offline dialog show at a time. It is set when the dialog opens
     * and cleared by the dialog's dismiss callback.
     */
    var errorDialogShowing = false

    /**
     * Supplies the header text, the unclaimed reward points and whether the reward row is enabled.
     */
    private val pointHistoryViewModel: PointHistoyViewModel by viewModels()
    /**
     * Created in onViewCreated and attached to the reward icon's overlay only after the icon has
     * been measured.
     */
    private lateinit var rakutenRewardBadge: BadgeDrawable
    /**
     * Kept in a field so onDestroyView can remove the listener if the icon was never laid out with
     * a non-zero size and the listener never removed itself.
     */
    private var rewardIconLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Starts as PANDA and is replaced in onViewCreated by the theme stored in AppPref.
     */
    var themeMode: ThemeType = ThemeType.PANDA

    /**
     * Fragment-scoped view model. It holds the favorite and history ad lists, which onStart clears
     * and the observers in onViewCreated pass on to the adapter.
     */
    private val mAdViewModel: AdViewModel by viewModels()

    /**
     * The checks run in a fixed order. Without a network connection the offline dialog shows and
     * nothing else happens. If the lock-screen helper handles the toggle and returns true, the tap
     * is dropped before the click is recorded. Only after both checks pass is the ad marked
     * clicked and opened.
     */
    override fun onAdClick(ad: Ad?) {
        val screenType = ScreenType.CONTENT

        if (!NetworkUtils.Connectivity.isNetworkAvailable(context)) {
            showNetworkErrorDialog()

            return
        }

        if (lockScreenPopupsHelper.handleLockScreenToggle(false)) {
            return
        }

        // Records the click in the view model's local state only for ads that carry a slide model.
        ad!!.adModel?.let {
            mAdViewModel.setLocalSlideAdModelClick(it, true)
        }

        val adModel = ad.adModel
        val intent = if (adModel != null) {
            // An ad listed under the FAVORITE filter that the user no longer has marked as a
            // favorite has its filter reset to NONE before it opens. For example, a model with
            // adFilterType FAVORITE and favorite == false opens with NONE.
            if (adModel.adFilterType == AdFilterType.FAVORITE &&
                !adModel.adStatus.userAction.favorite
            ) {
                adModel.adFilterType = AdFilterType.NONE
            }
            // Slide ads open through openSlideAd; ads without a model open through openAd. Both
            // get the same screen label, the string "0" and ScreenType.CONTENT, and the intent
            // either one returns is started from the hosting activity.
            WebViewHelper.openSlideAd(context, adModel, "Point History", "0", screenType)
        } else {
            WebViewHelper.openAd(context, ad, "Point History", "0", screenType)
        }

        requireActivity().startActivity(intent)
    }

    /**
     * Can be called from onResume and from onAdClick. The flag check keeps a second call from
     * stacking another dialog while the first is still on screen.
     */
    fun showNetworkErrorDialog() {
        if (errorDialogShowing) return

        errorDialogShowing = true
        OfflineDialog.show(activity) {
            errorDialogShowing = false
        }
        // Logs the network-error popup key together with this class's simple name as the event
        // source.
        val eventLabel = ErrorPopUpTrackEventKey.NETWORK_ERROR.key
        logItemEvent(eventLabel, PointHistoryFragment::class.java.simpleName)
    }

    fun setPandaMode(isPandaMode: Boolean) {
    }

    /**
     * Uses the view lifecycle for the text observer, so the observer stops when the view is
     * destroyed, even if the fragment itself lives on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)

        val root: View = binding.root

        val textView: TextView = binding.root.findViewById(R.id.text_notifications)
        pointHistoryViewModel.text.observe(viewLifecycleOwner) {
            textView.text = it
        }

        // These preferences must exist before onViewCreated, which reads the theme and point
        // values from them.
        mUserPref = UserPref(activity)
        mAppPref = AppPref(activity)

        LockScreenSettingsPref(activity)

        return root
    }

    /**
     * Removes the global layout listener while the binding is still valid. It then flags every
     * adapter token that is neither completed nor already cancelled, so pending work started by
     * view holders can see that the view is gone. The adapter is cast from the RecyclerView, so
     * this code depends on onViewCreated having set a HorizontalListAdapter there.
     */
    override fun onDestroyView() {
        rewardIconLayoutListener?.let {
            binding.icRakutenReward.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        rewardIconLayoutListener = null
        val viewHolders = (binding.recyclerViewHorizontalFeed.adapter as HorizontalListAdapter).asyncTokens
        for (token in viewHolders) {
            if (!token.completed && !token.cancelled) {
                token.cancelled = true
            }
        }
        super.onDestroyView()
    }

    /**
     * Checks connectivity each time the screen comes to the foreground. The dialog guard stops
     * repeated resumes from opening duplicate dialogs.
     */
    override fun onResume() {
        super.onResume()
        if (!NetworkUtils.Connectivity.isNetworkAvailable(context)) {
            showNetworkErrorDialog()
        }
    }

    /**
     * Both ad lists are cleared on each start, so the adapter sees empty lists until the view
     * model loads them again.
     */
    override fun onStart() {
        super.onStart()
        mAdViewModel.clearAdsForFilter(AdFilterType.FAVORITE)
        mAdViewModel.clearAdsForFilter(AdFilterType.HISTORY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Blocking descendant focus stops children such as the RecyclerView from taking focus,
        // which keeps the scroll view from jumping to a focused child when content loads.
        val r = view.findViewById<NestedScrollView>(R.id.root)
        r.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        // The adapter gets the view model through a weak reference, so the adapter alone does not
        // keep the view model alive.
        val pageStatusViewModelWeakReference = WeakReference(mAdViewModel)
        val savedThemeMode = mAppPref.themeMode
        // The adapter's dark flag is true only when the stored theme resolves to DARK. Every other
        // theme passes false.
        val pandaMode = ThemeType.fromValue(savedThemeMode) == ThemeType.DARK

        mAdapter = HorizontalListAdapter(
            this,
            mAdStatusService,
            mContentListService,
            clickTrackingService,
            pageStatusViewModelWeakReference,
            pandaMode
        )

        binding.recyclerViewHorizontalFeed.layoutManager = LinearLayoutManager(activity)
        binding.recyclerViewHorizontalFeed.adapter = mAdapter

        binding.buttonDetails.setOnClickListener {
        }

        binding.framePointClub.setOnClickListener {
        }

        binding.itemRakutenReward.setOnClickListener {
        }

        // Formats with the default locale's grouping. For example, 12345 points shows as "12,345"
        // in an English or Japanese locale.
        var currentPointsValue = NumberFormat.getNumberInstance().format(mUserPref.pointSPS)
        binding.textTodayPointValue.text = currentPointsValue

        // The theme is read again from a new AppPref, and the chosen branch depends on it. PANDA
        // only tints the details button white. Any ordinal not listed in the when leaves the
        // layout's own colours in place.
        themeMode = ThemeType.fromValue(AppPref(activity).themeMode)
        if (themeMode != ThemeType.PANDA) {
            // Theme-specific styling is selected by the ThemeType ordinal
            when (themeMode.ordinal) {
                // Ordinal 3 uses a white page and button with the eagle_red history, line and text
                // colours. The details button gets text and checked colours from eagle_red_text
                // and its outline from eagle_red_line.
                3 -> {

                    binding.buttonDetails.background.setTint(
                        activity?.resources!!.getColor(R.color.white, null)
                    )

                    binding.textTodayPointTitle.background = activity?.resources?.getDrawable(R.color.eagle_red_history, null)

                    binding.root.background = activity?.resources?.getDrawable(R.color.white, null)

                    binding.pointInfoSeparatorTop.background = activity?.resources?.getDrawable(R.color.eagle_red_line, null)
                    binding.pointInfoSeparatorBottom.background = activity?.resources?.getDrawable(R.color.eagle_red_line, null)
                    binding.pointInfoSeparatorRakutenReward.background = activity?.resources?.getDrawable(R.color.eagle_red_line, null)

                    binding.textPointClub.setTextColor(activity?.resources!!.getColor(R.color.eagle_red_text, null))
                    binding.textTodayPointSubTitle.setTextColor(activity?.resources!!.getColor(R.color.eagle_red_text, null))
                    binding.textTodayPointTitle.setTextColor(activity?.resources!!.getColor(R.color.eagle_red_text, null))
                    binding.textRakutenRewardTitle.setTextColor(activity?.resources!!.getColor(R.color.eagle_red_text, null))
                    binding.textRakutenRewardDesc.setTextColor(activity?.resources!!.getColor(R.color.eagle_red_text, null))

                    // All four colours in the list are the same, so the arrow tint stays the same
                    // whatever the view's enabled, checked or pressed state.
                    val colorStates = arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_pressed)
                    )

                    val colors = intArrayOf(
                        activity?.resources!!.getColor(R.color.eagle_red_text, null),
                        activity?.resources!!.getColor(R.color.eagle_red_text, null),
                        activity?.resources!!.getColor(R.color.eagle_red_text, null),
                        activity?.resources!!.getColor(R.color.eagle_red_text, null),
                    )

                    val myList = ColorStateList(colorStates, colors)

                    binding.iconArrorRight.imageTintList = myList
                    binding.iconArrorRightReward.imageTintList = myList

                    val btnDetail= binding.buttonDetails
                    btnDetail.colorText = activity?.resources!!.getColor(R.color.eagle_red_text, null)
                    btnDetail.colorOuter = activity?.resources!!.getColor(R.color.eagle_red_line, null)
                    btnDetail.checkedColor = activity?.resources!!.getColor(R.color.eagle_red_text, null)

                }
                // Ordinal 4 repeats the ordinal 3 layout of styling with the vissel_white history,
                // line and text colours in place of the eagle_red ones.
                4 -> {
                    binding.buttonDetails.background.setTint(
                        activity?.resources!!.getColor(R.color.white, null)
                    )

                    binding.textTodayPointTitle.background = activity?.resources?.getDrawable(R.color.vissel_white_history, null)

                    binding.root.background = activity?.resources?.getDrawable(R.color.white, null)

                    binding.pointInfoSeparatorTop.background = activity?.resources?.getDrawable(R.color.vissel_white_line, null)
                    binding.pointInfoSeparatorBottom.background = activity?.resources?.getDrawable(R.color.vissel_white_line, null)
                    binding.pointInfoSeparatorRakutenReward.background = activity?.resources?.getDrawable(R.color.vissel_white_line, null)

                    binding.textPointClub.setTextColor(activity?.resources!!.getColor(R.color.vissel_white_text, null))
                    binding.textTodayPointSubTitle.setTextColor(activity?.resources!!.getColor(R.color.vissel_white_text, null))
                    binding.textTodayPointTitle.setTextColor(activity?.resources!!.getColor(R.color.vissel_white_text, null))
                    binding.textRakutenRewardTitle.setTextColor(activity?.resources!!.getColor(R.color.vissel_white_text, null))
                    binding.textRakutenRewardDesc.setTextColor(activity?.resources!!.getColor(R.color.vissel_white_text, null))

                    val colorStates = arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_pressed)
                    )

                    val colors = intArrayOf(
                        activity?.resources!!.getColor(R.color.vissel_white_text, null),
                        activity?.resources!!.getColor(R.color.vissel_white_text, null),
                        activity?.resources!!.getColor(R.color.vissel_white_text, null),
                        activity?.resources!!.getColor(R.color.vissel_white_text, null),
                    )

                    val myList = ColorStateList(colorStates, colors)

                    binding.iconArrorRight.imageTintList = myList
                    binding.iconArrorRightReward.imageTintList = myList

                    val btnDetail= binding.buttonDetails
                    btnDetail.colorText = activity?.resources!!.getColor(R.color.vissel_white_text, null)
                    btnDetail.colorOuter = activity?.resources!!.getColor(R.color.vissel_white_line, null)
                    btnDetail.checkedColor = activity?.resources!!.getColor(R.color.vissel_white_text, null)

                }

                // Ordinal 7 is the only branch that swaps images: it uses a pink point-club button
                // and a pink close button, tints the point icon and value pink, and gives the
                // details button the dark button background. Text is white, separators use the
                // dark separator colour, and the arrows use the non-active slider colour.
                7 -> {
                    binding.root.background = activity?.resources?.getDrawable(R.color.dark_background_dark_bg, null)
                    binding.textTodayPointTitle.setBackgroundColor(activity?.resources!!.getColor(R.color.dark_background_dark_bg, null))

                    binding.buttonPointClub.setImageDrawable( activity?.resources!!.getDrawable(R.drawable.button_point_club_pink, null))

                    binding.pointIcon.setColorFilter(
                        activity?.resources!!.getColor(R.color.dark_theme_pink, null)
                    )

                    binding.textTodayPointValue.setTextColor(activity?.resources!!.getColor(R.color.dark_theme_pink, null))
                    binding.textTodayPointSubTitle.setTextColor(activity?.resources!!.getColor(R.color.dark_theme_pink, null))

                    binding.framePointClub.setBackgroundColor(
                        activity?.resources!!.getColor(
                            R.color.dark_background_dark_bg,
                            null
                        )
                    )


                    binding.buttonDetails.background.setTint(
                        activity?.resources!!.getColor(
                            R.color.dark_color_pt_hist_bg_btn,
                            null
                        )
                    )

                    binding.buttonDetails.textView.setTextColor(activity?.resources!!.getColor(R.color.white, null))

                    binding.btnClose.setImageDrawable(
                        activity?.resources!!.getDrawable(R.drawable.btn_tab_close_darkcolor_pink, null)
                    )

                    binding.pointInfoSeparatorTop.background = activity?.resources?.getDrawable(R.color.dark_color_point_history_separator, null)

                    binding.pointInfoSeparatorBottom.background = activity?.resources?.getDrawable(R.color.dark_color_point_history_separator, null)

                    binding.pointInfoSeparatorRakutenReward.background = activity?.resources?.getDrawable(R.color.dark_color_point_history_separator, null)

                    binding.textPointClub.setTextColor(activity?.resources!!.getColor(R.color.white, null))
                    binding.textTodayPointSubTitle.setTextColor(activity?.resources!!.getColor(R.color.white, null))

                    binding.textTodayPointTitle.setTextColor(activity?.resources!!.getColor(R.color.white, null))
                    binding.textRakutenRewardTitle.setTextColor(activity?.resources!!.getColor(R.color.white, null))
                    binding.textRakutenRewardDesc.setTextColor(activity?.resources!!.getColor(R.color.white, null))

                    val colorStates = arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_pressed)
                    )

                    val colors = intArrayOf(
                        activity?.resources!!.getColor(R.color.dark_color_nonactive_slider_color, null),
                        activity?.resources!!.getColor(R.color.dark_color_nonactive_slider_color, null),
                        activity?.resources!!.getColor(R.color.dark_color_nonactive_slider_color, null),
                        activity?.resources!!.getColor(R.color.dark_color_nonactive_slider_color, null),
                    )

                    val myList = ColorStateList(colorStates, colors)

                    binding.iconArrorRight.imageTintList = myList
                    binding.iconArrorRightReward.imageTintList = myList

                    val btnDetail= binding.buttonDetails
                    btnDetail.colorText = activity?.resources!!.getColor(R.color.white, null)
                    btnDetail.colorOuter = activity?.resources!!.getColor(R.color.dark_color_point_history_separator, null)
                    btnDetail.checkedColor = activity?.resources!!.getColor(R.color.dark_theme_pink, null)
                }

                // Ordinal 1 uses gray text and separators. Unlike the other listed branches, it
                // sets the point-club frame's background instead of the root's and leaves the
                // details button's checked colour untouched.
                1 -> {

                    binding.buttonDetails.background.setTint(
                        activity?.resources!!.getColor(R.color.white, null)
                    )

                    binding.textTodayPointTitle.background = activity?.resources?.getDrawable(R.color.gray4, null)

                    binding.framePointClub.background = activity?.resources?.getDrawable(R.color.white, null)

                    binding.pointInfoSeparatorBottom.background = activity?.resources?.getDrawable(R.color.gray6, null)
                    binding.pointInfoSeparatorTop.background = activity?.resources?.getDrawable(R.color.gray6, null)
                    binding.pointInfoSeparatorRakutenReward.background = activity?.resources?.getDrawable(R.color.gray6, null)

                    binding.textPointClub.setTextColor(activity?.resources!!.getColor(R.color.gray1, null))
                    binding.textTodayPointSubTitle.setTextColor(activity?.resources!!.getColor(R.color.gray1, null))
                    binding.textTodayPointTitle.setTextColor(activity?.resources!!.getColor(R.color.gray1, null))
                    binding.textRakutenRewardTitle.setTextColor(activity?.resources!!.getColor(R.color.gray1, null))
                    binding.textRakutenRewardDesc.setTextColor(activity?.resources!!.getColor(R.color.gray1, null))

                    val colorStates = arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_pressed)
                    )

                    val colors = intArrayOf(
                        activity?.resources!!.getColor(R.color.gray1, null),
                        activity?.resources!!.getColor(R.color.gray1, null),
                        activity?.resources!!.getColor(R.color.gray1, null),
                        activity?.resources!!.getColor(R.color.gray1, null),
                    )

                    val myList = ColorStateList(colorStates, colors)

                    binding.iconArrorRight.imageTintList = myList
                    binding.iconArrorRightReward.imageTintList = myList

                    val btnDetail= binding.buttonDetails
                    btnDetail.colorText = activity?.resources!!.getColor(R.color.gray1, null)
                    btnDetail.colorOuter = activity?.resources!!.getColor(R.color.gray5, null)

                }

                else -> {}
            }
        } else {

            // The default PANDA theme changes only the details button tint. Every other view keeps
            // its layout colours.
            binding.buttonDetails.background.setTint(
                activity?.resources!!.getColor(R.color.white, null)
            )

        }

        // Favorite ads with their local status go to the adapter
        mAdViewModel.favoriteAdsWithLocalStatus.observe(viewLifecycleOwner) { ads ->
            mAdapter.setFavorites(ads)
        }

        // History ads go to the adapter
        mAdViewModel.historyAds.observe(viewLifecycleOwner) { ads ->
            mAdapter.setHistory(ads)
        }

        // A badge with maxCharacterCount 2 fits one digit plus the overflow sign, so for example
        // 15 unclaimed points shows as "9+".
        rakutenRewardBadge = BadgeDrawable.create(view.context)
        rakutenRewardBadge.maxCharacterCount = 2
        rakutenRewardBadge.setBackgroundColor(activity?.resources!!.getColor(R.color.rakuten_red, null))

        val rewardIcon = binding.icRakutenReward
        // Global layout can fire before the icon has a size. Attaching the badge to a zero-sized
        // icon would leave it with empty bounds, so the callback waits for a measured width and
        // height.
        val layoutListener = object :
            ViewTreeObserver.OnGlobalLayoutListener { // call addOnGlobalLayoutListener to listen layout events, and the callback
            // method will be triggered after the layout of the view is completed and the drawing is about to start.
            override fun onGlobalLayout() {
                if (rewardIcon.measuredWidth <= 0 ||
                    rewardIcon.measuredHeight <= 0
                ) {
                    return
                }

                // The listener removes itself on the first measured layout, so the badge is added
                // to the overlay only once, however many more layout passes follow.
                rewardIcon.viewTreeObserver.removeOnGlobalLayoutListener(this)

                if (binding.icRakutenReward != null) {
                    binding.icRakutenReward.overlay.add(rakutenRewardBadge)

                    // The badge bounds are set to the icon's drawing rectangle, and then
                    // updateBadgeCoordinates positions the badge against the icon as its anchor.
                    val rect = Rect()
                    binding.icRakutenReward.getDrawingRect(rect)
                    rakutenRewardBadge.bounds = rect
                    rakutenRewardBadge.updateBadgeCoordinates(binding.icRakutenReward, null)
                }
            }
        }
        // The listener is stored before it is registered so that onDestroyView can always find and
        // remove it.
        rewardIconLayoutListener = layoutListener
        rewardIcon.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        // A null value leaves the badge as it was. Zero hides it, and any other count shows it
        // with that number. For example, 3 shows the badge with 3 and a later 0 hides it.
        pointHistoryViewModel.rakutenRewardUnclaimedPoints.observe(viewLifecycleOwner) { points ->
            if (points != null) {
                if (points != 0) {
                    rakutenRewardBadge.isVisible = true
                    rakutenRewardBadge.number = points
                } else {
                    rakutenRewardBadge.isVisible = false
                }
            }
        }

        // The reward row is shown only for an explicit true. Both false and null collapse it with
        // GONE, so it takes no space in the layout.
        pointHistoryViewModel.rakutenRewardEnabled.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                if (data) {
                    binding.itemRakutenReward.visibility = View.VISIBLE
                } else {
                    binding.itemRakutenReward.visibility = View.GONE
                }
            } else {
                binding.itemRakutenReward.visibility = View.GONE
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
