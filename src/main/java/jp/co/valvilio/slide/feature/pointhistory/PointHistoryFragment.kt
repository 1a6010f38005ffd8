/*
 * Shows the user's point screen: today's point total read from UserPref, a vertical list of
 * favorite and history ads, entry rows for the point club and the reward SDK portal, and a color
 * scheme chosen by the stored theme. onCreateView inflates the binding and fills in the point
 * value. onViewCreated builds the HorizontalListAdapter, wires the click listeners, recolors views
 * for the theme and subscribes the adapter to the AdViewModel's favorite and history LiveData, and
 * onStart dispatches the FAVORITE and HISTORY filters to that same view model. Ad taps return
 * through onAdClick, which checks connectivity and lock screen state before opening ShortsActivity
 * or a web view. The isErrorDialogShowing flag is shared by every offline path.
 */
package jp.co.valvilio.slide.feature.pointhistory

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.badge.BadgeDrawable
import com.valvilio.gap.ads.mission_core.RakutenReward
import com.valvilio.gap.ads.mission_ui.api.activity.openSDKPortalWithoutResult
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.text.NumberFormat
import javax.inject.Inject
import jp.co.valvilio.slide.R
import jp.co.valvilio.slide.common.ads.model.Ad
import jp.co.valvilio.slide.common.ads.model.AdFilterType
import jp.co.valvilio.slide.common.ads.model.SlideAdModel
import jp.co.valvilio.slide.common.ads.presentation.AdViewModel
import jp.co.valvilio.slide.common.ads.view.HorizontalAdapter
import jp.co.valvilio.slide.common.async.AsyncToken
import jp.co.valvilio.slide.common.prefs.AppPref
import jp.co.valvilio.slide.common.prefs.LockScreenSettingsPref
import jp.co.valvilio.slide.common.tracking.ScreenType
import jp.co.valvilio.slide.common.type.ThemeType
import jp.co.valvilio.slide.common.ui.ErrorPopUpTrackEventKey
import jp.co.valvilio.slide.common.ui.OfflineDialog
import jp.co.valvilio.slide.common.user.UserViewModel
import jp.co.valvilio.slide.common.user.data.UserPref
import jp.co.valvilio.slide.databinding.FragmentNotificationsBinding
import jp.co.valvilio.slide.debug.HorizontalListAdapter
import jp.co.valvilio.slide.domain.NetworkConnectivityChecker
import jp.co.valvilio.slide.feature.lockscreen.LockScreenPopupsHelper
import jp.co.valvilio.slide.feature.pointhistory.presentation.PointHistoryViewModel
import jp.co.valvilio.slide.feature.setting.theme.domain.ThemeRepository
import jp.co.valvilio.slide.feature.shorts.ShortsActivity
import jp.co.valvilio.slide.service.content.ContentListService
import jp.co.valvilio.slide.service.tracking.AdTrackingService
import jp.co.valvilio.slide.service.tracking.ClickTrackingService
import jp.co.valvilio.slide.webview.WebViewHelper

@AndroidEntryPoint
class PointHistoryFragment : Hilt_PointHistoryFragment(), HorizontalAdapter.AdClickListener {

    /**
     * Assigned in onCreateView and read by every later lifecycle method. Reading it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentNotificationsBinding

    @Inject
    lateinit var networkConnectivityChecker: NetworkConnectivityChecker

    @Inject
    lateinit var lockScreenPopupsHelper: LockScreenPopupsHelper

    @Inject
    lateinit var clickTrackingService: ClickTrackingService

    @Inject
    lateinit var mAdTrackingService: AdTrackingService

    @Inject
    lateinit var mContentListService: ContentListService

    @Inject
    lateinit var themeRepository: ThemeRepository

    /**
     * viewModels() scopes these view models to this fragment, so they survive configuration
     * changes together with it.
     */
    private val pointHistoryViewModel: PointHistoryViewModel by viewModels()
    private lateinit var userPref: UserPref
    /**
     * PANDA is only a default. onViewCreated overwrites it with the theme stored in AppPref before
     * any view is recolored.
     */
    var themeMode = ThemeType.PANDA
    private val mAdViewModel by viewModels<AdViewModel>()

    /**
     * Created in onViewCreated with a limit of two characters and a red background. It is
     * internal, so code in the same module that is handed this fragment can reach it.
     */
    internal lateinit var rakutenRewardBadge: BadgeDrawable
    private lateinit var horizontalListAdapter: HorizontalListAdapter
    /**
     * Set while an offline dialog is on screen and cleared by the dialog's callback. onResume, the
     * details button and onAdClick all route through showNoInternetDialog, so this flag keeps them
     * from stacking dialogs.
     */
    var isErrorDialogShowing = false
    private val userViewModel by viewModels<UserViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        userPref = UserPref(activity)
        val lockScreenSettingsPref = LockScreenSettingsPref(activity)
        // The default-locale number format adds grouping separators, so a pointSPS of 12345 shows
        // as "12,345" in an English locale.
        binding.textTodayPointValue.text = NumberFormat.getNumberInstance().format(userPref.pointSPS)
        val userModelLiveData = userViewModel.userModel
        userModelLiveData.observe(viewLifecycleOwner, Observer {
        })
        return binding.root
    }

    override fun onDestroyView() {
        // Before the view goes away, every AsyncToken still held by the adapter's items is marked
        // cancelled, so work that checks the flag can stop. Tokens that are already done or
        // already cancelled are left as they are, and items of other types are skipped by
        // filterIsInstance.
        val adapter = binding.recyclerViewHorizontalFeed.adapter as HorizontalListAdapter
        val asyncTokens: List<AsyncToken> = adapter.adItems.filterIsInstance<AsyncToken>()
        for (asyncToken in asyncTokens) {
            if (!asyncToken.done && !asyncToken.cancelled) {
                asyncToken.cancelled = true
            }
        }
        // The superclass call comes last, so the binding and its RecyclerView are still reachable
        // while the tokens are walked.
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so returning to the screen while offline shows the
        // dialog again unless one is already open.
        if (!networkConnectivityChecker.isConnected()) {
            showNoInternetDialog()
        }
        // The open-history event is tracked on every resume, whether or not the device is
        // connected.
        pointHistoryViewModel.trackOpenHistory()
    }

    fun showNoInternetDialog() {
        // The flag is set before the dialog is shown and cleared only in its callback, so repeated
        // calls while one dialog is up do nothing.
        if (isErrorDialogShowing) return
        isErrorDialogShowing = true
        OfflineDialog.showNoInternetDialogGoHome(
            activity
        ) {
            // Clearing the flag first lets the next offline event show a new dialog, even when the
            // lock screen helper then returns early.
            isErrorDialogShowing = false
            if (lockScreenPopupsHelper.handleLockScreenState(false)) return@showNoInternetDialogGoHome
        }
        // The network error key is logged together with this screen's name each time a dialog is
        // actually shown, not on calls that the flag blocked.
        val key = ErrorPopUpTrackEventKey.NETWORK_ERROR.key
        logEventForScreen(key, "PointHistoryFragment")
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so both lists are dispatched again each time the fragment becomes
        // visible. Results reach the adapter through the observers registered in onViewCreated.
        mAdViewModel.dispatchAdFilter(AdFilterType.FAVORITE)
        mAdViewModel.dispatchAdFilter(AdFilterType.HISTORY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rootView = view.findViewById<NestedScrollView>(R.id.root)
        // Blocking descendant focus stops child views such as the RecyclerView from taking focus,
        // which would make the NestedScrollView scroll to them.
        rootView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
        // The adapter receives the theme value current at this moment. A later change to
        // userSelectedThemeFlow is not passed on to an adapter that already exists.
        horizontalListAdapter = HorizontalListAdapter(
            this,
            mContentListService,
            clickTrackingService,
            WeakReference(mAdViewModel),
            themeRepository.userSelectedThemeFlow.value
        )
        // LinearLayoutManager lays the feed out vertically by default.
        binding.recyclerViewHorizontalFeed.layoutManager = LinearLayoutManager(activity)
        binding.recyclerViewHorizontalFeed.adapter = horizontalListAdapter
        // When offline this shows the dialog and stays on the screen. Otherwise it asks the
        // activity to handle a back press, which leaves this screen.
        binding.buttonDetails.setOnClickListener { v: View ->
            if (!networkConnectivityChecker.isConnected()) {
                showNoInternetDialog()
                return@setOnClickListener
            }
            activity!!.onBackPressed()
        }
        // The point club page opens in the in-app web view (PointClubClickListener).
        binding.framePointClub.setOnClickListener(PointClubClickListener(this))
        // No connectivity or lock screen check runs here, unlike the details button and ad taps.
        binding.itemRakutenReward.setOnClickListener(View.OnClickListener { v: View? ->
            // The reward SDK's portal screen.
            RakutenReward.openSDKPortalWithoutResult()
        })
        // The stored mode is mapped to a ThemeType, and the branches below compare ordinals. A
        // theme with no branch keeps the colors from the layout.
        themeMode = ThemeType.fromValue(AppPref(activity).themeMode)
        when (themeMode.ordinal) {
            ThemeType.PANDA.ordinal -> {
                // mutate() gives this button its own drawable state, so the tint does not spread
                // to other views that share the same background resource.
                val buttonBackground = binding.buttonDetails.background.mutate()
                buttonBackground.setTint(activity!!.resources.getColor(R.color.white, null))
            }

            ThemeType.VISSEL.ordinal -> {
                val buttonBackground = binding.buttonDetails.background.mutate()
                buttonBackground.setTint(activity!!.resources.getColor(R.color.white, null))
                binding.textTodayPointTitle.background =
                    activity?.resources?.getDrawable(R.color.vissel_white_history, null)
                binding.root.background =
                    activity?.resources?.getDrawable(R.color.white, null)
                binding.pointInfoSeparatorTop.setBackground(activity?.resources?.getDrawable(R.color.vissel_white_line, null))
                binding.pointInfoSeparatorBottom.setBackground(activity?.resources?.getDrawable(R.color.vissel_white_line, null))
                binding.pointInfoSeparatorRakutenReward.setBackground(activity?.resources?.getDrawable(R.color.vissel_white_line, null))
                // Text colors
                binding.textPointClub.setTextColor(activity!!.resources.getColor(R.color.vissel_white_text, null))
                binding.textTodayPointSubTitle.setTextColor(activity!!.resources.getColor(R.color.vissel_white_text, null))
                binding.textTodayPointTitle.setTextColor(activity!!.resources.getColor(R.color.vissel_white_text, null))
                binding.textRakutenRewardTitle.setTextColor(activity!!.resources.getColor(R.color.vissel_white_text, null))
                binding.textRakutenRewardDesc.setTextColor(activity!!.resources.getColor(R.color.vissel_white_text, null))
                // Arrow icons
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled), intArrayOf(
                            -android.R.attr.state_enabled
                        ), intArrayOf(
                            -android.R.attr.state_checked
                        ), intArrayOf(android.R.attr.state_pressed)
                    ), intArrayOf(
                        activity!!.resources.getColor(R.color.vissel_white_text, null),
                        activity!!.resources.getColor(R.color.vissel_white_text, null),
                        activity!!.resources.getColor(R.color.vissel_white_text, null),
                        activity!!.resources.getColor(R.color.vissel_white_text, null)
                    )
                )
                val imageViewsList: MutableList<ImageView> = ArrayList()
                imageViewsList.add(binding.iconArrorRight)
                imageViewsList.add(binding.iconArrorRightReward)
                // The ColorStateList above has four state specs that all map to one color. Any
                // view is either enabled or not, so one of the first two specs always matches, and
                // the arrows keep that color in every state.
                for (imageView in imageViewsList) imageView.imageTintList = colorStateList

                //ButtonProgressView
                val buttonProgressView = binding.buttonDetails
                // The VISSEL branch reuses the text color for the details button's text and
                // checked color, and the line color for its outline.
                buttonProgressView.setColorText(activity!!.resources.getColor(R.color.vissel_white_text, null))
                buttonProgressView.setColorOuter(activity!!.resources.getColor(R.color.vissel_white_line, null))
                buttonProgressView.setCheckedColor(activity!!.resources.getColor(R.color.vissel_white_text, null))
            }

            ThemeType.EAGLE.ordinal -> {
                val buttonBackground = binding.buttonDetails.background.mutate()
                buttonBackground.setTint(activity!!.resources.getColor(R.color.white, null))
                binding.textTodayPointTitle.background =
                    activity?.resources?.getDrawable(R.color.eagle_red_history, null)
                binding.root.background = activity?.resources?.getDrawable(R.color.white, null)
                binding.pointInfoSeparatorTop.setBackground(activity?.resources?.getDrawable(R.color.eagle_red_line, null))
                binding.pointInfoSeparatorBottom.setBackground(activity?.resources?.getDrawable(R.color.eagle_red_line, null))
                binding.pointInfoSeparatorRakutenReward.setBackground(activity?.resources?.getDrawable(R.color.eagle_red_line, null))
                // Text colors
                binding.textPointClub.setTextColor(activity!!.resources.getColor(R.color.eagle_red_text, null))
                binding.textTodayPointSubTitle.setTextColor(activity!!.resources.getColor(R.color.eagle_red_text, null))
                binding.textTodayPointTitle.setTextColor(activity!!.resources.getColor(R.color.eagle_red_text, null))
                binding.textRakutenRewardTitle.setTextColor(activity!!.resources.getColor(R.color.eagle_red_text, null))
                binding.textRakutenRewardDesc.setTextColor(activity!!.resources.getColor(R.color.eagle_red_text, null))
                // Arrow icons
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled), intArrayOf(
                            -android.R.attr.state_enabled
                        ), intArrayOf(
                            -android.R.attr.state_checked
                        ), intArrayOf(android.R.attr.state_pressed)
                    ), intArrayOf(
                        activity!!.resources.getColor(R.color.eagle_red_text, null),
                        activity!!.resources.getColor(R.color.eagle_red_text, null),
                        activity!!.resources.getColor(R.color.eagle_red_text, null),
                        activity!!.resources.getColor(R.color.eagle_red_text, null)
                    )
                )
                val imageViewsList: MutableList<ImageView> = ArrayList()
                imageViewsList.add(binding.iconArrorRight)
                imageViewsList.add(binding.iconArrorRightReward)
                for (imageView in imageViewsList) imageView.imageTintList = colorStateList

                //ButtonProgressView
                val buttonProgressView = binding.buttonDetails
                // The EAGLE branch has the same layout of colors as VISSEL, with red text and line
                // colors in place of VISSEL's.
                buttonProgressView.setColorText(activity!!.resources.getColor(R.color.eagle_red_text, null))
                buttonProgressView.setColorOuter(activity!!.resources.getColor(R.color.eagle_red_line, null))
                buttonProgressView.setCheckedColor(activity!!.resources.getColor(R.color.eagle_red_text, null))
            }

            ThemeType.SIMPLE.ordinal -> {
                val buttonBackground = binding.buttonDetails.background.mutate()
                buttonBackground.setTint(activity!!.resources.getColor(R.color.white, null))
                //ButtonProgressView
                val buttonProgressView = binding.buttonDetails
                // The SIMPLE branch sets no checked color, so the button keeps the checked color
                // it already had.
                buttonProgressView.setColorText(activity!!.resources.getColor(R.color.gray1, null))
                buttonProgressView.setColorOuter(activity!!.resources.getColor(R.color.gray5, null))

                // Text colors
                binding.textPointClub.setTextColor(activity!!.resources.getColor(R.color.gray1, null))
                binding.textTodayPointSubTitle.setTextColor(activity!!.resources.getColor(R.color.gray1, null))
                binding.textTodayPointTitle.setTextColor(activity!!.resources.getColor(R.color.gray1, null))
                binding.textRakutenRewardTitle.setTextColor(activity!!.resources.getColor(R.color.gray1, null))
                binding.textRakutenRewardDesc.setTextColor(activity!!.resources.getColor(R.color.gray1, null))

                // Arrow icons
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled), intArrayOf(
                            -android.R.attr.state_enabled
                        ), intArrayOf(
                            -android.R.attr.state_checked
                        ), intArrayOf(android.R.attr.state_pressed)
                    ), intArrayOf(
                        activity!!.resources.getColor(R.color.gray1, null),
                        activity!!.resources.getColor(R.color.gray1, null),
                        activity!!.resources.getColor(R.color.gray1, null),
                        activity!!.resources.getColor(R.color.gray1, null)
                    )
                )
                val imageViewsList: MutableList<ImageView> = ArrayList()
                imageViewsList.add(binding.iconArrorRight)
                imageViewsList.add(binding.iconArrorRightReward)
                for (imageView in imageViewsList) imageView.imageTintList = colorStateList

                // Backgrounds
                binding.textTodayPointTitle.setBackground(activity?.resources?.getDrawable(R.color.gray4, null))
                binding.pointInfoSeparatorTop.setBackground(activity?.resources?.getDrawable(R.color.gray6, null))
                binding.pointInfoSeparatorRakutenReward.setBackground(activity?.resources?.getDrawable(R.color.gray6, null))
                binding.pointInfoSeparatorBottom.setBackground(activity?.resources?.getDrawable(R.color.gray6, null))
                // SIMPLE is the only light theme that also sets the point club frame background.
                binding.framePointClub.setBackground(activity?.resources?.getDrawable(R.color.white, null))
            }

            // DARK is the only branch that swaps drawables (point club button, close button) and
            // recolors the point icon and the point value.
            ThemeType.DARK.ordinal -> {
                // binding.root
                binding.root.background = activity?.resources?.getDrawable(R.color.dark_background_dark_bg, null)
                // textTodayPointTitle background
                binding.textTodayPointTitle.setBackgroundColor(activity!!.resources.getColor(R.color.dark_background_dark_bg, null))
                // buttonPointClub = pink
                binding.buttonPointClub.setImageDrawable(activity!!.resources.getDrawable(R.drawable.button_point_club_pink, null))
                // pointIcon setColorFilter
                binding.pointIcon.setColorFilter(activity!!.resources.getColor(R.color.dark_theme_pink, null))
                // textTodayPointValue
                binding.textTodayPointValue.setTextColor(activity!!.resources.getColor(R.color.dark_theme_pink, null))
                // textTodayPointSubTitle
                binding.textTodayPointSubTitle.setTextColor(activity!!.resources.getColor(R.color.dark_theme_pink, null))
                // framePointClub = dark background.
                binding.framePointClub.setBackgroundColor(activity!!.resources.getColor(R.color.dark_background_dark_bg, null))
                // buttonDetails background
                val buttonBackground = binding.buttonDetails.background.mutate()
                // The tint is applied to the mutated copy, and it is set back as the background so
                // the button uses that copy.
                buttonBackground.setTint(resources.getColor(R.color.dark_color_pt_hist_bg_btn, null))
                binding.buttonDetails.setBackground(buttonBackground)
                // buttonDetails text view color white
                binding.buttonDetails.textView.setTextColor(activity!!.resources.getColor(R.color.white, null))
                // btnClose = dark pink
                binding.btnClose.setImageDrawable(activity!!.resources.getDrawable(R.drawable.btn_tab_close_darkcolor_pink, null))
                // Separators
                binding.pointInfoSeparatorTop.setBackground(activity?.resources?.getDrawable(R.color.dark_color_point_history_separator, null))
                binding.pointInfoSeparatorBottom.setBackground(activity?.resources?.getDrawable(R.color.dark_color_point_history_separator, null))
                binding.pointInfoSeparatorRakutenReward.setBackground(activity?.resources?.getDrawable(R.color.dark_color_point_history_separator, null))
                // Text colors
                binding.textPointClub.setTextColor(activity!!.resources.getColor(R.color.white, null))
                binding.textTodayPointSubTitle.setTextColor(activity!!.resources.getColor(R.color.white, null))
                binding.textTodayPointTitle.setTextColor(activity!!.resources.getColor(R.color.white, null))
                binding.textRakutenRewardTitle.setTextColor(activity!!.resources.getColor(R.color.white, null))
                binding.textRakutenRewardDesc.setTextColor(activity!!.resources.getColor(R.color.white, null))
                // Arrow icons
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled), intArrayOf(
                            -android.R.attr.state_enabled
                        ), intArrayOf(
                            -android.R.attr.state_checked
                        ), intArrayOf(android.R.attr.state_pressed)
                    ), intArrayOf(
                        activity!!.resources.getColor(R.color.dark_color_nonactive_slider_color, null),
                        activity!!.resources.getColor(R.color.dark_color_nonactive_slider_color, null),
                        activity!!.resources.getColor(R.color.dark_color_nonactive_slider_color, null),
                        activity!!.resources.getColor(R.color.dark_color_nonactive_slider_color, null)
                    )
                )
                val imageViewsList: MutableList<ImageView> = ArrayList()
                imageViewsList.add(binding.iconArrorRight)
                imageViewsList.add(binding.iconArrorRightReward)
                for (imageView in imageViewsList) imageView.imageTintList = colorStateList

                //ButtonProgressView
                val buttonProgressView = binding.buttonDetails
                buttonProgressView.setColorText(activity!!.resources.getColor(R.color.white, null))
                // Separators and the button outline share one color in the dark theme, and pink
                // marks the checked state.
                buttonProgressView.setColorOuter(activity!!.resources.getColor(R.color.dark_color_point_history_separator, null))
                buttonProgressView.setCheckedColor(activity!!.resources.getColor(R.color.dark_theme_pink, null))
            }
        }


        // On every non-null emission the favorite list is replaced in full. Null entries are
        // dropped, and only models whose adFilterType is FAVORITE are kept. A null list leaves the
        // adapter unchanged.
        mAdViewModel.favoriteAdsWithLocalStatus.observe(
            viewLifecycleOwner,
            Observer { favoritedAdModels: List<SlideAdModel?>? ->
                if (favoritedAdModels != null) {
                    // For example, an emission of [fav, null, history] sets the list to [fav]
                    // only.
                    horizontalListAdapter.setFavoriteList(
                        favoritedAdModels.filterNotNull().filter { adModel -> adModel.adFilterType == AdFilterType.FAVORITE }
                    )
                }
            })
        // Unlike favorites, history keeps every non-null model whatever its adFilterType. A null
        // list leaves the adapter unchanged.
        mAdViewModel.historyAds.observe(
            viewLifecycleOwner,
            Observer { visitedAdModels: List<SlideAdModel?>? ->
                if (visitedAdModels != null) {
                    // History is rebuilt from scratch on each non-null emission, the same way as
                    // favorites.
                    // AdFilterType has no CLICKED entry, so no visited model is dropped.
                    horizontalListAdapter.setHistoryList(visitedAdModels.filterNotNull())
                }
            })
        rakutenRewardBadge = BadgeDrawable.create(view.context)
        // With a limit of two characters the badge shows at most two digits for a count.
        rakutenRewardBadge.setMaxCharacterCount(2)
        rakutenRewardBadge.setBackgroundColor(activity!!.resources.getColor(R.color.rakuten_red, null))
        // Runs once the reward icon has been measured
        binding.icRakutenReward.viewTreeObserver.addOnGlobalLayoutListener(
            BadgePositionListener(
                binding.icRakutenReward, this
            )
        )
    }

    override fun onAdClick(ad: Ad) {
        // A tap on an item with no adModel is ignored before any connectivity check or tracking.
        val slideAdModel = ad.adModel ?: return
        if (!networkConnectivityChecker.isConnected()) {
            showNoInternetDialog()
            return
        }
        // If the lock screen helper reports that it handled the tap, nothing more happens and the
        // ad is not marked as clicked.
        if (lockScreenPopupsHelper.handleLockScreenState(false)) {
            return
        }
        // The model is marked clicked locally before the route is chosen, so both the Shorts route
        // and the web view route record the click.
        mAdViewModel.setLocalSlideAdModelClick(slideAdModel, true)
        val aid: String? = slideAdModel.adDetail.landingPageUrl
        // A landing page URL that contains this redirect fragment opens ShortsActivity directly
        // instead of a web view, and the method returns there.
        if (aid != null && aid.contains("redirect.html?redirect=superpointscreen%3A%2F%2FShorts")) {
            val startIntent = Intent(requireActivity(), ShortsActivity::class.java)
            requireActivity().startActivity(startIntent)
            return
        }
        // A model tagged FAVORITE whose user action no longer says favorite is passed on as a copy
        // tagged NONE. Any other model goes through unchanged. For example, adFilterType FAVORITE
        // with favorite false becomes NONE, and with favorite true it stays FAVORITE.
        val tempAdModel = slideAdModel.run {
            if (adFilterType == AdFilterType.FAVORITE && !adStatus.userAction.favorite) {
                copy(adFilterType = AdFilterType.NONE)
            } else this
        }
        // The web view is opened with this screen's label, "0" as the fixed second string argument
        // and ScreenType.CONTENT.
        val intent = WebViewHelper.newIntent(
            context,
            tempAdModel,
            "Point History", "0", ScreenType.CONTENT
        )
        requireActivity().startActivity(intent)
    }
}
